/*
 * Binds the braridex_dialog_user_image_item layout, whose root view is a RoundedImageView and is
 * also its only bound view. The inflate overloads build the view tree and pass its root to bind.
 * bind casts that root and stores the same object in both rootView and imageView, so the two
 * fields refer to one view.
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

public final class BraridexUserImageItemBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView imageView;

  public BraridexUserImageItemBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public RoundedImageView root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BraridexUserImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraridexUserImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root instead of parent, and bind needs
    // that root. parent still supplies layout parameters, and addView attaches the root
    // afterwards. Passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.braridex_dialog_user_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraridexUserImageItemBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time. Without this test a null would pass the cast
    // below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if braridex_dialog_user_image_item's root is no longer a
    // RoundedImageView.
    RoundedImageView imageView = (RoundedImageView) rootView;

    return new BraridexUserImageItemBinding(imageView, imageView);
  }
}
