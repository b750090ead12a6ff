/*
 * Wraps an inflated item_certification_activity layout in typed fields: the ConstraintLayout root
 * plus five required descendants, namely a background image, two text views, an icon and a
 * watermark image. Callers either use one of the inflate methods, which always end in bind, or
 * call bind on a view they already hold. bind looks up each ID in a fixed order and throws as soon
 * as one view is absent, so a binding built by bind holds every view non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class CertificationActivityBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RoundedImageView bgIv;

  @NonNull public final TextView desc1Tv;

  @NonNull public final TextView desc2Tv;

  @NonNull public final ImageView iconIv;

  @NonNull public final ImageView watermark;

  /**
   * Stores the views as given, with no checks; bind is the path that verifies they exist before
   * calling this.
   */
  public CertificationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgIv, @NonNull TextView desc1Tv, @NonNull TextView desc2Tv,
      @NonNull ImageView iconIv, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.desc1Tv = desc1Tv;
    this.desc2Tv = desc2Tv;
    this.iconIv = iconIv;
    this.watermark = watermark;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root sits outside any view tree and
   * gets no layout params from a parent.
   */
  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; a non-null parent is still
    // used to build layout params for the root, and attaching happens just below, only when
    // requested.
    View root = inflater.inflate(R.layout.item_certification_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so leaving the block early keeps id on the view that was
    // not found; with this order, a layout missing both des1_tv and watermark reports only
    // des1_tv.
    missingId: {
      id = R.id.bg_iv;
      RoundedImageView bgIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.des1_tv;
      TextView desc1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc1Tv == null) {
        break missingId;
      }

      id = R.id.des2_tv;
      TextView desc2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc2Tv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CertificationActivityBinding((ConstraintLayout) rootView, bgIv, desc1Tv, desc2Tv,
          iconIv, watermark);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, so the
    // exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
