/*
 * Binds layout item_referee_matercher_image, a ConstraintLayout root holding one TrendImageView.
 * The root also serves as the container layout, so bind needs only one ID lookup. It throws,
 * naming refereeImageIv, when that view is absent.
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

public final class RefereeMatercherImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is the cast root, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TrendImageView refereeImage;

  public RefereeMatercherImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TrendImageView refereeImage) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.refereeImage = refereeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RefereeMatercherImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefereeMatercherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_referee_matercher_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefereeMatercherImageBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when refereeImageIv is present. The cast in the constructor call below then cannot
    // fail.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.refereeImageIv;
      TrendImageView refereeImage = ViewBindings.findChildViewById(rootView, id);
      if (refereeImage == null) {
        break missingId;
      }

      return new RefereeMatercherImageBinding((ConstraintLayout) rootView, containerLayout,
          refereeImage);
    }
    // Reached only when refereeImageIv is missing, since that is the only break in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
