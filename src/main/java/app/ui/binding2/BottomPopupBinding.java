/*
 * Wraps the bottom popup layout, whose root is itself the drag container, in a holder. inflate
 * builds the tree and bind takes the root as it is, with no child lookup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.SmartDragLayout;

public final class BottomPopupBinding implements ViewBinding {
  @NonNull
  public final SmartDragLayout rootView;

  @NonNull
  public final SmartDragLayout contentLayout;

  public BottomPopupBinding(@NonNull SmartDragLayout rootView,
      @NonNull SmartDragLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public SmartDragLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._xpopup_bottom_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopupBinding bind(@NonNull View rootView) {
    // The check still guards callers that ignore the annotation and pass null, failing with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root itself, so both fields point to one SmartDragLayout. A root of
    // another type throws ClassCastException.
    SmartDragLayout contentLayout = (SmartDragLayout) rootView;

    return new BottomPopupBinding((SmartDragLayout) rootView, contentLayout);
  }
}
