/*
 * Base fragment that inflates a layout by id, records its context on attach, logs lifecycle steps
 * and tracks whether the page is shown to the user. Visibility comes from two places. onResume and
 * onPause report it when the fragment and every ancestor are visible, and onHiddenChanged reports
 * it for itself, then pushes the same state down through resumed BaseFragment children. Subclasses
 * override onPageVisible and onPageInVisible and should call super to keep isPageVisible in step.
 * The BaseView loading, empty and network-error hooks are empty here, so showing those states is
 * left to subclasses.
 */
package com.lannenia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import lifecycle.LifecycleProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lannenia.base.activity.BaseActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.util.Logger3;

import app.toast.ToastUtils;

import java.util.List;

import mvp.BaseView;

public abstract class BaseFragment extends RxFragment implements BaseView<FragmentEvent> {
	public final String TAG = getClass().getSimpleName();

	/**
	 * Set in both onAttach overloads, so it holds the host context from attach onward.
	 */
	protected Context mContext;

	/**
	 * Written only by onPageVisible and onPageInVisible; an override that skips super leaves it
	 * stale.
	 */
	private boolean mPageVisible = false;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		mContext = context;
		Logger3.log(TAG, "onAttach");
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A layoutId of 0 falls back to the Fragment default; any other id is inflated without
		// attaching to the container, since the fragment manager adds the view itself.
		return layoutId() == 0 ? super.onCreateView(inflater, container, savedInstanceState) : inflater.inflate(layoutId(), container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger3.log(TAG, "onPause");
		// Guarded so a fragment that is hidden, or sits inside a hidden parent, reports no
		// visibility change on pause or resume.
		if (isEffectivelyVisible()) {
			onPageInVisible();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger3.log(TAG, "onResume");
		if (isEffectivelyVisible()) {
			onPageVisible();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger3.log(TAG, "onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger3.log(TAG, "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger3.log(TAG, "onDetach");
	}

	public void onPageVisible() {
		mPageVisible = true;
	}

	public void onPageInVisible() {
		mPageVisible = false;
	}

	@NonNull
	@Override
	public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
		// The fragment itself serves as the provider of FragmentEvent lifecycle events.
		return this;
	}

	public boolean isPageVisible() {
		return mPageVisible;
	}

	@Override
	public void showNetWorkError() {

	}

	@Override
	public void hideNetWorkError() {

	}

	/**
	 * Subclasses return a layout resource id; 0 keeps the default view creation in onCreateView.
	 */
	public int layoutId() {
		return 0;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void hideEmpty() {

	}

	@Override
	public void showToast(@NonNull String text) {
		// Shown centred on screen with no x or y offset.
		ToastUtils.showTextAtPosition(getContext(), text, Gravity.CENTER, 0, 0);
	}

	/**
	 * 设置沉浸式
	 */
	public void setStatusBarIconColor(Boolean isDark) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(isDark, 0.2f);
		FragmentActivity context = getActivity();
		// Only a BaseActivity host supplies the navigation bar colour and icon tone; with other
		// hosts those settings are left untouched.
		if (context instanceof BaseActivity) {
			immersionBar.navigationBarColorInt(((BaseActivity) context).getNavigationBarColor());
			immersionBar.navigationBarDarkIcon(((BaseActivity) context).navigationBarDarkIcon());
		}
		immersionBar.init();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		//页面活跃判断分发
		if (isAdded()) {
			if (hidden) {
				onPageInVisible();
			} else {
				onPageVisible();
			}
			// Passing this as both source and start makes every descendant follow this fragment's
			// own hidden flag.
			dispatchPageVisibility(this, this);
		}
	}

	public static void dispatchPageVisibility(Fragment source, Fragment target) {
		List<Fragment> fragments = target.getChildFragmentManager().getFragments();
		if (fragments == null || fragments.isEmpty()) {
			return;
		}
		for (Fragment fragment : fragments) {
			// A child that is not resumed is skipped together with its whole subtree, which gets
			// no state from this call.
			if (!fragment.isResumed()) {
				continue;
			}
			// Non-BaseFragment children are not descended into, so any BaseFragments nested below
			// them miss the update.
			if (fragment instanceof BaseFragment) {
				//每个子fragment展示状态依赖父容器
				if (source.isHidden()) {
					((BaseFragment) fragment).onPageInVisible();
				} else {
					((BaseFragment) fragment).onPageVisible();
				}
				//向下递归
				dispatchPageVisibility(source, fragment);
			}
		}
	}

	/**
	 * 判断自身及所有父 Fragment 是否都可见
	 *
	 * @return 是否可见
	 */
	public final boolean isEffectivelyVisible() {
		// Walks up the parent chain, returning false at the first fragment that is not visible and
		// true on reaching the top; for example, a visible child in a hidden parent fails the
		// parent check and returns false.
		Fragment fragment = this;
		while (true) {
			if (!fragment.isVisible()) {
				return false;
			}
			fragment = fragment.getParentFragment();
			if (fragment != null && !fragment.isVisible()) {
				return false;
			}
			if (null == fragment) {
				return true;
			}
			if (null == getParentFragment()) {
				return false;
			}
		}
	}
}
