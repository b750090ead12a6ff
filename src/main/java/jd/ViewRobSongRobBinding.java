/*
 * Binds a layout whose binding keeps no child views by id, only the root, which must be a
 * FrameLayout.
 */
package jd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.view_rob_song_rob, the grab-song phase's rob button: countdown, progress ring, loot button and result animation.
 */
public final class ViewRobSongRobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewRobSongRobBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRobSongRobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRobSongRobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree comes from the layout resource; attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.view_rob_song_rob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRobSongRobBinding bind(@NonNull View rootView) {
    // Nothing else is checked, so any FrameLayout is accepted; only a null root fails, with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails on this cast with ClassCastException.
    return new ViewRobSongRobBinding((FrameLayout) rootView);
  }
}
