/*
 * Binds a layout whose root is a FrameLayout containing an exomedia VideoView. bind casts the
 * root, finds the VideoView by an id from another module, and throws with that id's name if it is
 * absent. The root is kept both as rootLayout and as contentLayout, and the inflate methods build
 * the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class RoomDynamicBgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Same object as getRoot, with its FrameLayout type kept.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomDynamicBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDynamicBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_dynamic_bg, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDynamicBgBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-view check.
    FrameLayout contentLayout = (FrameLayout) rootView;

    // The id comes from cn.lannenia.im.R, not the app's R, so the layout must declare that id for the
    // lookup to succeed.
    VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.video_view);
    if (videoView == null) {
      String missingId = rootView.getResources().getResourceName(cn.lannenia.im.R.id.video_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed both as the root and as contentLayout, so the two fields refer to one
    // view.
    return new RoomDynamicBgBinding((FrameLayout) rootView, contentLayout, videoView
    );
  }

  public RoomDynamicBgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull VideoView videoView) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.videoView = videoView;
  }

  /**
   * Although declared after the constructor, these final fields are still assigned there; their
   * position in the text has no effect.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final VideoView videoView;
}
