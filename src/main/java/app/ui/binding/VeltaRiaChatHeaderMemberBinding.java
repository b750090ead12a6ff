/*
 * Binds a layout whose root is itself a RoundedImageView, so there are no children to look up.
 * bind casts the root and uses that one view for both fields.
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

public final class VeltaRiaChatHeaderMemberBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  /**
   * Same instance as rootView; the layout's only view serves as both the root and the avatar
   * border.
   */
  @NonNull
  public final RoundedImageView avatarBorder;

  public VeltaRiaChatHeaderMemberBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView avatarBorder) {
    this.rootView = rootView;
    this.avatarBorder = avatarBorder;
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
  public static VeltaRiaChatHeaderMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaChatHeaderMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_assistants_view_chat_header_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaChatHeaderMemberBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. No missing-view report exists here
    // because nothing else is looked up.
    RoundedImageView avatarBorder = (RoundedImageView) rootView;

    return new VeltaRiaChatHeaderMemberBinding(avatarBorder, avatarBorder);
  }
}
