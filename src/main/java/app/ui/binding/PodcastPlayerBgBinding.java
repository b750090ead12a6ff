/*
 * Binds the view_stub_podcast_player_bg layout, whose root is a LinearLayout, to one
 * RoundedImageView child and to the root itself under two field names. bind performs a single id
 * lookup, so a missing image is the only missing-view case that reaches the error path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PodcastPlayerBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView bgImageView;

  /**
   * Refers to the same LinearLayout as rootLayout.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public PodcastPlayerBgBinding(@NonNull LinearLayout rootLayout,
      @NonNull RoundedImageView bgImageView, @NonNull LinearLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.bgImageView = bgImageView;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PodcastPlayerBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_podcast_player_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_podcast_player_bg;
      RoundedImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is needed. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new PodcastPlayerBgBinding((LinearLayout) rootView, bgImageView, containerLayout);
    }
    // Reached only when the image lookup fails, so id always holds R.id.iv_podcast_player_bg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
