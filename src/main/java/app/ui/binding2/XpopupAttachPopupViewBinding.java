/*
 * Binds a layout whose FrameLayout root is exposed twice, as rootView and as frameLayout, which
 * are the same object. inflate passes the root to bind, which checks only for null and casts.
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

public final class XpopupAttachPopupViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  public XpopupAttachPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the root. addView does any attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout._xpopup_attach_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAttachPopupViewBinding bind(@NonNull View rootView) {
    // Guards against a null root at runtime, since the @NonNull annotation alone does not reject
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The frame layout is the root itself, not a child found by id. A root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new XpopupAttachPopupViewBinding((FrameLayout) rootView, frameLayout);
  }
}
