/*
 * Gives typed access to ktv_random_song_no_singer_view, whose only bound view is its FrameLayout
 * root. inflate builds that root and bind wraps it without any child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.ktv_random_song_no_singer_view, the KTV page shown when a random song has no singer.
 */
public final class KtvRandomSongNoSingerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private KtvRandomSongNoSingerViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvRandomSongNoSingerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvRandomSongNoSingerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by hand after inflating with attach off, so the returned view
    // stays the layout root. Calling with true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.ktv_random_song_no_singer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvRandomSongNoSingerViewBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView before the FrameLayout
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new KtvRandomSongNoSingerViewBinding((FrameLayout) rootView);
  }
}
