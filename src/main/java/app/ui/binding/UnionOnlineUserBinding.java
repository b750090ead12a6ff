/*
 * Binds the union_item_online_user layout, whose root is a single RoundedImageView, so there are
 * no children to find and bind only checks and casts the root.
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

public final class UnionOnlineUserBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final RoundedImageView firstImage;

  public UnionOnlineUserBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView firstImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
  }

  @NonNull
  public RoundedImageView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding to it is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.union_item_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionOnlineUserBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than with a lookup error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is any other type.
    RoundedImageView firstImage = (RoundedImageView) rootView;

    return new UnionOnlineUserBinding((RoundedImageView) rootView, firstImage);
  }
}
