/*
 * Wraps the button_sud_push layout, whose root LinearLayout is also its only bound view. inflate
 * builds the view, and bind casts the root and stores it in both rootView and containerLl. bind
 * does no child lookups, so it never fails on a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * Binding 类，用于访问布局文件中的视图。
 */
public final class SudPushButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLl;

  public SudPushButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLl) {
    this.rootView = rootView;
    this.containerLl = containerLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudPushButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudPushButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_sud_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudPushButtonBinding bind(@NonNull View rootView) {
    // An explicit null check, since no lookup runs that would fail first; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout; the layout needs nothing else.
    LinearLayout containerLl = (LinearLayout) rootView;

    return new SudPushButtonBinding(containerLl, containerLl);
  }
}
