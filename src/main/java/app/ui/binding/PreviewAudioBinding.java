/*
 * Wraps layout_preview_audio and holds its root FrameLayout, a cover image and a play icon. The
 * inflate overloads create the tree and hand it to bind. bind finds the two children by id, cover
 * first, and builds the holder only if both exist. If one is missing, it throws an exception
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PreviewAudioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final ImageView playIcon;

  public PreviewAudioBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView coverImg,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.playIcon = playIcon;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preview_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAudioBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a failed lookup breaks out with the name of the missing view.
    // If coverImg is absent, playIcon is never looked up.
    missingId: {
      id = R.id.coverImg;
      RoundedImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new PreviewAudioBinding((FrameLayout) rootView, coverImg, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
