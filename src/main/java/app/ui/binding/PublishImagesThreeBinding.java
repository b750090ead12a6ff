/*
 * Binds publish_images_three, a ConstraintLayout holding three TrendImageView children. bind finds
 * image_1, image_2 and image_3 in that order and then reuses the root itself as clRoot, so no
 * lookup is done for it.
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

public final class PublishImagesThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TrendImageView image1;

  @NonNull
  public final TrendImageView image2;

  @NonNull
  public final TrendImageView image3;

  /**
   * Parameter order differs from field order: clRoot comes last, after the three images, so direct
   * callers must pass it in that position.
   */
  public PublishImagesThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrendImageView image1, @NonNull TrendImageView image2,
      @NonNull TrendImageView image3, @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishImagesThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImagesThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and attached afterwards only if attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.publish_images_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImagesThreeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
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

      id = R.id.image_3;
      TrendImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The cast comes after the three image lookups, so a root that is not a ConstraintLayout
      // fails here only if every image was found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      return new PublishImagesThreeBinding(clRoot, image1, image2, image3,
          clRoot);
    }
    // After a break, id names the first image lookup that returned null, for example image_2 when
    // image_1 exists but image_2 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
