/*
 * Holds the center popup layout, whose FrameLayout root also serves as the content container.
 * inflate creates the tree and bind wraps the root without searching for children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.R;

public final class CenterPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  public CenterPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached first, so it is added to the parent only once, below, and
    // only if requested.
    View root = inflater.inflate(R.layout._xpopup_center_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterPopupBinding bind(@NonNull View rootView) {
    // An explicit null check gives a clear message for callers that pass null despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference the same FrameLayout, so content added through contentLayout lands
    // directly in the root.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new CenterPopupBinding((FrameLayout) rootView, contentLayout);
  }
}
