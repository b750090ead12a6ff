/*
 * Binds a layout whose root is itself the only bound view, a RoundedImageView. Because of that,
 * rootView, avatarPrimary and getAvatarPrimary all refer to one object. inflate creates the view
 * and bind casts it, with no child lookups and therefore no missing-id error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FamilyItemMemberAvatarBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView avatarPrimary;

  public FamilyItemMemberAvatarBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView avatarPrimary) {
    this.rootView = rootView;
    this.avatarPrimary = avatarPrimary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyItemMemberAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyItemMemberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_item_member_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyItemMemberAvatarBinding bind(@NonNull View rootView) {
    // Rejects a null argument despite the annotation; a non-null root of another class fails on
    // the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedImageView avatarPrimary = (RoundedImageView) rootView;

    return new FamilyItemMemberAvatarBinding(avatarPrimary, avatarPrimary);
  }

  /**
   * Returns rootView, which bind sets to the same object as avatarPrimary.
   */
  @NonNull
  public RoundedImageView getAvatarPrimary() {
    return rootView;
  }
}
