/*
 * Inflates the activity_tree_hole_home layout and holds its background image, background video,
 * fragment container and included title bar in final fields. Both inflate overloads end in bind.
 * bind looks up each child under the root, stops at the first id it cannot find, and only calls
 * the constructor once every lookup has succeeded, so every returned instance holds a reference
 * for each field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class DraveNoHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final VideoView backgroundVideo;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds the binding built from the included title bar view, not the raw view, so the bar's own
   * children are reached through that binding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  public DraveNoHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull VideoView backgroundVideo,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundVideo = backgroundVideo;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /** The background video, under its view id's name (R.id.bgVideo). */
  @NonNull
  public VideoView getBgVideo() {
    return backgroundVideo;
  }

  @NonNull
  public static DraveNoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the root's layout_ attributes resolve against the
   * parent's layout params without attaching it. The root is then added by addView only when
   * attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static DraveNoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tree_hole_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraveNoHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. The block otherwise ends in a return, so code after it runs only on a miss.
    missingId: {
      id = R.id.bgImg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bgVideo;
      VideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound only after its view was found, so an absent bar is reported here by
      // its own id before TitleBarBinding.bind runs.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new DraveNoHomeBinding((ConstraintLayout) rootView, backgroundImage, backgroundVideo,
          fragmentContainer, binding_titleBar);
    }
    // Example: if the video view is absent, id is still R.id.bgVideo at the break, and the message
    // ends with its resource name in package:id/bgVideo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
