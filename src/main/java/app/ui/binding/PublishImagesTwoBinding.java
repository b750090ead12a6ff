/*
 * Collects the two image views of the publish_images_two layout, whose top view must be a
 * ConstraintLayout. bind looks up image_1 then image_2 and throws a NullPointerException naming
 * the first one it cannot find. The root fills both rootLayout and imageContainer.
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

import cn.lannenia.peanut.module.trend.ui.TrendImageView;
import cn.lannenia.sweet.R;

public final class PublishImagesTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TrendImageView image1;

  @NonNull
  public final TrendImageView image2;

  /**
   * The same object as rootLayout, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  public PublishImagesTwoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TrendImageView image1, @NonNull TrendImageView image2,
      @NonNull ConstraintLayout imageContainer) {
    this.rootLayout = rootLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.imageContainer = imageContainer;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PublishImagesTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImagesTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.publish_images_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImagesTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_1;
      TrendImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      TrendImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // Taken by cast from the root, so it cannot fail the missing-view check; a root of another
      // type throws ClassCastException here.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      return new PublishImagesTwoBinding((ConstraintLayout) rootView, image1, image2,
          imageContainer);
    }
    // Only reached via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
