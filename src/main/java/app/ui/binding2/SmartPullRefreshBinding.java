/*
 * Binds a layout whose root is a CustomSmartRefreshLayout and exposes that root twice, as rootView
 * and as refreshLayout, which are the same object. bind does no id lookups, only a null check and
 * a cast, so it fails only on a null or wrongly typed root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.R;
import cn.lannenia.common.pullrefresh.CustomSmartRefreshLayout;

public final class SmartPullRefreshBinding implements ViewBinding {
  @NonNull
  public final CustomSmartRefreshLayout rootView;

  @NonNull
  public final CustomSmartRefreshLayout refreshLayout;

  public SmartPullRefreshBinding(@NonNull CustomSmartRefreshLayout rootView,
      @NonNull CustomSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public CustomSmartRefreshLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPullRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPullRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the refresh layout root is returned. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_smart_pull_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPullRefreshBinding bind(@NonNull View rootView) {
    // Guards against a null root at runtime, since @NonNull alone does not stop one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The refresh layout is the root itself, so no id lookup is done and it cannot be missing. A
    // root of another type throws ClassCastException here.
    CustomSmartRefreshLayout refreshLayout = (CustomSmartRefreshLayout) rootView;

    return new SmartPullRefreshBinding((CustomSmartRefreshLayout) rootView, refreshLayout);
  }
}
