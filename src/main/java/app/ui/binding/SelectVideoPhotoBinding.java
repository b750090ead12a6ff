/*
 * Holds typed references to the views of the video and photo selection screen layout. The inflate
 * overloads create the layout and pass its root to bind. Bind looks up ten children by id in a
 * fixed order and either builds an instance with every field set or throws an exception naming the
 * first missing id. Here container is a FrameLayout found by id, not the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class SelectVideoPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * A FrameLayout child found under fl_container; it is a different object from rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as LoadingView; the view with id loading must be that class, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView photoText;

  @NonNull
  public final TextView selectVideoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View photoView;

  @NonNull
  public final View selectPhotoView;

  @NonNull
  public final View statusBarView;

  public SelectVideoPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout container,
      @NonNull ImageView closeIcon, @NonNull LoadingView loadingView, @NonNull TextView photoText,
      @NonNull TextView selectVideoText, @NonNull TextView titleText, @NonNull View photoView,
      @NonNull View selectPhotoView, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.closeIcon = closeIcon;
    this.loadingView = loadingView;
    this.photoText = photoText;
    this.selectVideoText = selectVideoText;
    this.titleText = titleText;
    this.photoView = photoView;
    this.selectPhotoView = selectPhotoView;
    this.statusBarView = statusBarView;
  }

  /**
   * Same object that getRoot returns, typed as ConstraintLayout for callers that need
   * layout-specific calls.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVideoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVideoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the item's own root; when attachToParent is
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_video_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVideoPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks here to the throw, with id holding the missing view's id; if
    // tv_photo is absent, for example, cs_bottom, fl_container, iv_close and loading have been
    // found, but tv_select_video and the lookups after it never run.
    missingId: {
      id = R.id.cs_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView photoText = ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      id = R.id.tv_select_video;
      TextView selectVideoText = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoText == null) {
        break missingId;
      }

      // tv_title and view_status_bar come from other R classes, yet they must still be children of
      // this root.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_photo;
      View photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.view_select_photo;
      View selectPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SelectVideoPhotoBinding((ConstraintLayout) rootView, bottomLayout, container,
          closeIcon, loadingView, photoText, selectVideoText, titleText, photoView,
          selectPhotoView, statusBarView);
    }
    // Resolves the failed id to its full resource name; a missing view is reported only through
    // this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
