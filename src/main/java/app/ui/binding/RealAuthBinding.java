/*
 * Binds the activity_real_auth layout: a back button, a texture preview, a loading view, example
 * and action sections, an image, several text views and a cover view. inflate builds the view tree
 * and passes its root to bind. bind finds the fifteen required children in a fixed order, stops at
 * the first missing one to throw a NullPointerException with its resource name, and passes only a
 * complete set to the constructor. Some ids come from other modules' R classes, mixed freely with
 * this module's own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.camera.ClipTextureView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class RealAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButtonTextView backButton;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout exampleLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ClipTextureView previewTexture;

  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView notice1Text;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView takePhotoText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View coverView;

  public RealAuthBinding(@NonNull ConstraintLayout rootView, @NonNull IconButtonTextView backButton,
      @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout exampleLayout,
      @NonNull RoundedImageView image, @NonNull LoadingView loadingView,
      @NonNull ClipTextureView previewTexture, @NonNull TextView authText,
      @NonNull TextView noticeText, @NonNull TextView notice1Text, @NonNull TextView okText,
      @NonNull TextView retryText, @NonNull TextView takePhotoText, @NonNull TextView tipsText,
      @NonNull TextView titleText, @NonNull View coverView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionLayout = actionLayout;
    this.exampleLayout = exampleLayout;
    this.image = image;
    this.loadingView = loadingView;
    this.previewTexture = previewTexture;
    this.authText = authText;
    this.noticeText = noticeText;
    this.notice1Text = notice1Text;
    this.okText = okText;
    this.retryText = retryText;
    this.takePhotoText = takePhotoText;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.coverView = coverView;
  }

  /**
   * A typed alternative to getRoot; it returns the same root object.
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

  /**
   * Convenience form with no parent: no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static RealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterward, so bind always gets the layout's
    // own root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return; any break falls through to the throw. For
    // example, if tv_ok is absent, the nine earlier lookups succeed, id is left at R.id.tv_ok, and
    // the message names that view.
    missingId: {
      // btn_back, iv_image and tv_title use one other module's R class and load_view uses another.
      // All are still searched under this layout's root.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cs_action;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cs_example;
      ConstraintLayout exampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (exampleLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.iv_image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rtv_preview;
      ClipTextureView previewTexture = ViewBindings.findChildViewById(rootView, id);
      if (previewTexture == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_notice_1;
      TextView notice1Text = ViewBindings.findChildViewById(rootView, id);
      if (notice1Text == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root must be a ConstraintLayout for this
      // cast to pass.
      return new RealAuthBinding((ConstraintLayout) rootView, backButton, actionLayout,
          exampleLayout, image, loadingView, previewTexture, authText, noticeText, notice1Text,
          okText, retryText, takePhotoText, tipsText, titleText, coverView);
    }
    // The numeric id is turned into its package:type/entry name so the exception says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
