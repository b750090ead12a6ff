/*
 * Binds a layout whose only view is its root, an ExoMedia VideoView, so the binding has no child
 * fields and bind needs no id lookups.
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

public final class TextureVideoViewBinding implements ViewBinding {
  @NonNull
  public final VideoView rootView;

  public TextureVideoViewBinding(@NonNull VideoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextureVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextureVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_texture__video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextureVideoViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the cast below,
    // which throws ClassCastException if the root is not a VideoView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextureVideoViewBinding((VideoView) rootView);
  }
}
