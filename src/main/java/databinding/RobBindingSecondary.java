/*
 * Wraps the root of the rob view secondary layout without resolving any children, so getRoot,
 * typed as FrameLayout, is all it exposes. The inflate methods create the view and hand it to
 * bind, which rejects null and casts. Its structure matches RobBindingPrimary, and only the layout
 * it inflates differs.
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
 * Typed references to the views of R.layout.ktv_rob_view_secondary, the KTV rob view's secondary layout (loot button and countdown).
 */
public final class RobBindingSecondary implements ViewBinding {
  /**
   * Sole field. Child views have to be found on this root by callers.
   */
  @NonNull
  private final FrameLayout rootView;

  private RobBindingSecondary(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobBindingSecondary inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobBindingSecondary inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attaching happens in the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ktv_rob_view_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobBindingSecondary bind(@NonNull View rootView) {
    // Explicit null guard. The exception message is the parameter name, rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException for a root of another view class.
    return new RobBindingSecondary((FrameLayout) rootView);
  }
}
