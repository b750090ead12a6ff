/*
 * Binds layout item_trend_model_video, a ConstraintLayout root with two rounded images and a plain
 * view, to typed fields. bind finds the three children in order and throws, naming the first ID
 * not found. Otherwise it builds the binding around the cast root.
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

public final class TrendModelVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView selectImage;

  @NonNull
  public final RoundedImageView trendModelAutoImage;

  /**
   * Bound from the ID view and typed as plain View, so any view type with that ID matches.
   */
  @NonNull
  public final View overlayView;

  public TrendModelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView selectImage, @NonNull RoundedImageView trendModelAutoImage,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.trendModelAutoImage = trendModelAutoImage;
    this.overlayView = overlayView;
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

  /**
   * No parent means the root's layout attributes are not applied as layout params.
   */
  @NonNull
  public static TrendModelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params. Attaching is a separate step and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_trend_model_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendModelVideoBinding bind(@NonNull View rootView) {
    // If selectIv is present but trendModelAutoIv is not, the second check breaks with id set to
    // trendModelAutoIv, and view is never looked up.
    int id;
    missingId: {
      id = R.id.selectIv;
      RoundedImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.trendModelAutoIv;
      RoundedImageView trendModelAutoImage = ViewBindings.findChildViewById(rootView, id);
      if (trendModelAutoImage == null) {
        break missingId;
      }

      id = R.id.view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new TrendModelVideoBinding((ConstraintLayout) rootView, selectImage,
          trendModelAutoImage, overlayView);
    }
    // Reached only by a break. The resolved resource name identifies the missing child in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
