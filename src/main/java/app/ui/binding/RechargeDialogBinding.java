/*
 * Binds the layout_recharge_dialog layout, whose root is a FrameLayout that also serves as the
 * content frame. Both inflate overloads build the view and pass it to bind, which performs no id
 * lookups and only checks for null and casts.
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

/**
 * ViewBinding for R.layout.layout_recharge_dialog
 */
public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is the FrameLayout root, not parent; a manual
    // addView follows and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RechargeDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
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
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is searched by id, so any FrameLayout root binds successfully; rootView and
    // contentFrame end up as the same object.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new RechargeDialogBinding(contentFrame, contentFrame);
  }
}
