/*
 * Binds a layout whose root is a ConstraintLayout holding a text view for content, a text view for
 * time, and a voice area. The voice area is a LinearLayout holding a play ImageView and a
 * LottieAnimationView. Both inflate overloads inflate without attaching, optionally add the view
 * to the parent, and pass the root to bind. bind checks the five ids in order and stops at the
 * first one missing, throwing with that id's resource name. A binding is returned only when all
 * five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for the layout include_new_trend_content.xml.
 */
public final class NewTrendContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  /**
   * bind requires the view with id voice_cl to be a LinearLayout. If it is some other type, the
   * assignment in bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * Both this image and voicePlayAnimation are required, so a layout must carry both views even if
   * only one is shown at a time.
   */
  @NonNull
  public final ImageView voicePlayImage;

  @NonNull
  public final LottieAnimationView voicePlayAnimation;

  public NewTrendContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull LinearLayout voiceLayout,
      @NonNull ImageView voicePlayImage, @NonNull LottieAnimationView voicePlayAnimation) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.timeText = timeText;
    this.voiceLayout = voiceLayout;
    this.voicePlayImage = voicePlayImage;
    this.voicePlayAnimation = voicePlayAnimation;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static NewTrendContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the parent is dereferenced
    // without a check.
    View root = inflater.inflate(R.layout.include_new_trend_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in layout-independent order: content, time, voice area, play image, play
    // animation. The first null decides the id in the error. For example, a layout lacking both
    // time_tv and voice_play_iv reports time_tv.
    missingId: {
      id = R.id.new_content_tv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voice_cl;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayImage = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayImage == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayAnimation == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrongly typed root surfaces as
      // ClassCastException here.
      return new NewTrendContentBinding((ConstraintLayout) rootView, contentText, timeText,
          voiceLayout, voicePlayImage, voicePlayAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
