/*
 * Wraps a seat view whose layout exposes no child ids, so the binding holds only the FrameLayout
 * root. bind does no lookups and only guards against a null root.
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
 * Typed references to the views of R.layout.chorus_seat_item, a seat of the chorus room's seat column.
 */
public final class ChorusSeatItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ChorusSeatItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chorus_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusSeatItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no children to look up; the exception
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails with ClassCastException.
    return new ChorusSeatItemBinding((FrameLayout) rootView);
  }
}
