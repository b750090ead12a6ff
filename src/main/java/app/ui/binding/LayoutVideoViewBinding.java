/*
 * Binds a layout made of a single VideoView: inflate creates it, and bind casts the root and wraps
 * it. There are no child lookups, so the only failures are a null root or a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  public final VideoView rootView;

  /**
   * The same object as rootView, the layout's one view, under the name the players use.
   */
  @NonNull
  public final VideoView videoView;

  public LayoutVideoViewBinding(@NonNull VideoView rootView) {
    this.rootView = rootView;
    this.videoView = rootView;
  }

  @NonNull
  public VideoView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the VideoView itself; addView then attaches it when
    // asked.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a VideoView; the constructor
    // then stores this one object in both fields.
    return new LayoutVideoViewBinding((VideoView) rootView);
  }
}
