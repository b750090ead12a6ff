/*
 * Wraps the item_default_holder layout, whose root FrameLayout is the only view the binding keeps,
 * so bind does no child lookups and only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class DefaultHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public DefaultHolderBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  /**
   * getRootLayout and getRoot return the same FrameLayout; only the static type differs.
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
  public static DefaultHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultHolderBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout fails this cast with ClassCastException.
    return new DefaultHolderBinding((FrameLayout) rootView);
  }
}
