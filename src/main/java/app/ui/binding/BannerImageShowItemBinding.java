/*
 * Holds typed references to the views of a banner image item layout: a constraint-layout root, two
 * plain mask views and three network image views. Callers either call inflate, which builds the
 * layout and hands the new root to bind, or pass a root they inflated themselves straight to bind.
 * bind looks up every child by id and builds the object only when all five are found, so a
 * returned binding has every field filled.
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

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class BannerImageShowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bgMaskView;

  @NonNull
  public final View contentMaskView;

  @NonNull
  public final CommonNetImageView imageShowBgIv;

  @NonNull
  public final CommonNetImageView imageShowTagIv;

  @NonNull
  public final CommonNetImageView videoImgShow;

  /**
   * Stores the views exactly as given. The constructor does no lookup and no checks, so callers
   * that skip bind must supply views from the same layout themselves.
   */
  public BannerImageShowItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bgMaskView, @NonNull View contentMaskView,
      @NonNull CommonNetImageView imageShowBgIv, @NonNull CommonNetImageView imageShowTagIv,
      @NonNull CommonNetImageView videoImgShow) {
    this.rootLayout = rootLayout;
    this.bgMaskView = bgMaskView;
    this.contentMaskView = contentMaskView;
    this.imageShowBgIv = imageShowBgIv;
    this.imageShowTagIv = imageShowTagIv;
    this.videoImgShow = videoImgShow;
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
  public static BannerImageShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own top view rather
    // than the parent. The parent, if any, only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_banner_image_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageShowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the id that failed.
      // For example, if contentMaskView is absent, id equals R.id.contentMaskView when control
      // reaches the error path.
      id = R.id.bgMaskView;
      View bgMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bgMaskView == null) {
        break missingId;
      }

      id = R.id.contentMaskView;
      View contentMaskView = ViewBindings.findChildViewById(rootView, id);
      if (contentMaskView == null) {
        break missingId;
      }

      id = R.id.imageShowBgIv;
      CommonNetImageView imageShowBgIv = ViewBindings.findChildViewById(rootView, id);
      if (imageShowBgIv == null) {
        break missingId;
      }

      id = R.id.imageShowTagIv;
      CommonNetImageView imageShowTagIv = ViewBindings.findChildViewById(rootView, id);
      if (imageShowTagIv == null) {
        break missingId;
      }

      id = R.id.video_img_show;
      CommonNetImageView videoImgShow = ViewBindings.findChildViewById(rootView, id);
      if (videoImgShow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new BannerImageShowItemBinding((ConstraintLayout) rootView, bgMaskView,
          contentMaskView, imageShowBgIv, imageShowTagIv, videoImgShow);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
