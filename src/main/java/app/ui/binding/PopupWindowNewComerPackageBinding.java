/*
 * Binds a layout's root and two required child images to final fields. inflate creates the tree
 * and passes its root to bind. bind looks up the close image first and then the second image. If
 * either is absent, it throws a NullPointerException naming the missing id; otherwise it casts the
 * root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PopupWindowNewComerPackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView newComerImage;

  /**
   * Holds the same root object as rootLayout; bind passes one cast value for both.
   */
  @NonNull
  public final ConstraintLayout container;

  public PopupWindowNewComerPackageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ImageView newComerImage,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.newComerImage = newComerImage;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopupWindowNewComerPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowNewComerPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params, while false leaves attaching
    // to the explicit call below.
    View root = inflater.inflate(R.layout.popup_window_new_comer_package, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowNewComerPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the close image is absent, id stays R.id.iv_close and the second image is never looked
      // up, so only this id is reported.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView newComerImage = ViewBindings.findChildViewById(rootView, id);
      if (newComerImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PopupWindowNewComerPackageBinding(container, closeImage,
          newComerImage, container);
    }
    // id names whichever lookup broke out of the block, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
