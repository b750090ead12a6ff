/*
 * Binds the popup_sigle_img_banner layout: a ConstraintLayout root and one RoundedImageView.
 * inflate builds the tree and passes the root to bind. bind looks up the image by an id from
 * another module's R class and throws a NullPointerException naming that id if the view is absent.
 * Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SingleImgBannerPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  public SingleImgBannerPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImgBannerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleImgBannerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that inflate returns it rather than parent. It is
    // added afterwards, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_sigle_img_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImgBannerPopupBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      // The id comes from cn.dorlalin.rtc.R, not this module's R, so renaming it there breaks this
      // lookup.
      id = cn.dorlalin.rtc.R.id.iv_image;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.iv_image);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after the image view is found. A root of another type raises
      // ClassCastException instead of the missing-view error.
      return new SingleImgBannerPopupBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
