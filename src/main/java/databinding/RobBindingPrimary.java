/*
 * Wraps the root of the rob view primary layout and looks up no child views. The binding only
 * offers that root, typed as FrameLayout. Both inflate methods end in bind, which checks for null
 * and casts.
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
 * Typed references to the views of R.layout.ktv_rob_view_primary, the KTV rob view's primary layout (loot button and countdown).
 */
public final class RobBindingPrimary implements ViewBinding {
  /**
   * The only reference held. Any child is reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  private RobBindingPrimary(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobBindingPrimary inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobBindingPrimary inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView attaches only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ktv_rob_view_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobBindingPrimary bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new RobBindingPrimary((FrameLayout) rootView);
  }
}
