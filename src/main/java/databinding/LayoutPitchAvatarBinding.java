/*
 * Wraps layout_pitch_avatar, whose root is itself an ImageView, so there are no children to look
 * up and bind only checks and casts the given view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.layout_pitch_avatar, a small avatar that rides the
 * chorus pitch line.
 */
public final class LayoutPitchAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutPitchAvatarBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPitchAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPitchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the ImageView comes back instead of parent. It is added to parent
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pitch_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPitchAvatarBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view passed in is not an ImageView.
    return new LayoutPitchAvatarBinding((ImageView) rootView);
  }
}
