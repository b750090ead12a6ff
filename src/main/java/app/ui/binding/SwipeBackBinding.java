/*
 * Wraps the layout_swipe_back layout, whose root must be a SwipeBackLayout and which exposes no
 * child views; inflate builds the tree and bind only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.peanut.view.swipeback.SwipeBackLayout;
import cn.lannenia.sweet.R;

public final class SwipeBackBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  public SwipeBackBinding(@NonNull SwipeBackLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root as SwipeBackLayout; getRoot returns the same object as a View.
   */
  @NonNull
  public SwipeBackLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeBackBinding bind(@NonNull View rootView) {
    // This check gives a clear NullPointerException, since there are no child lookups that would
    // fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SwipeBackLayout.
    return new SwipeBackBinding((SwipeBackLayout) rootView);
  }
}
