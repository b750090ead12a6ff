/*
 * Binds include_home_slide_card_video, a ConstraintLayout root that must contain one ExoMedia
 * VideoView with ID slide_card_vv. bind, reached directly or through inflate, looks up that single
 * view and throws a NullPointerException naming slide_card_vv if it is absent.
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

import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class HomeSlideCardVideoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Typed as the ExoMedia VideoView from the import, not android.widget.VideoView.
   */
  @NonNull public final VideoView slideCardVideo;

  public HomeSlideCardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView slideCardVideo) {
    this.rootView = rootView;
    this.slideCardVideo = slideCardVideo;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSlideCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSlideCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies layout params unless
    // attachToParent adds the root below.
    View root = inflater.inflate(R.layout.include_home_slide_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSlideCardVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure can only ever report slide_card_vv.
      id = R.id.slide_card_vv;
      VideoView slideCardVideo = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (slideCardVideo == null) {
        break missingId;
      }

      // The root is cast, not searched, and must be a ConstraintLayout or ClassCastException is
      // thrown.
      return new HomeSlideCardVideoBinding((ConstraintLayout) rootView, slideCardVideo);
    }
    // Resolves the full resource name of slide_card_vv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
