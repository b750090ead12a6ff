/*
 * Gives typed access to the layout_mine_fragment views: a loading view, a pull-to-refresh
 * container, a list, two image views and a status-bar view. inflate builds the layout and
 * delegates to bind. bind resolves the six children in order and throws on the first one missing.
 * Several ids come from other modules' R classes rather than this module's, so the layout must use
 * those same id resources for the lookups to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView editFl;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView settingIv;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  public MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editFl,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList, @NonNull ImageView settingIv, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.editFl = editFl;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.settingIv = settingIv;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root is neither attached nor given parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_fl;
      ImageView editFl = ViewBindings.findChildViewById(rootView, id);
      if (editFl == null) {
        break missingId;
      }

      // This id, like pull_refresh, rv_list and view_status_bar, comes from another module's R
      // class, so the layout must reference that same id resource for the lookup to match.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new MineFragmentBinding((ConstraintLayout) rootView, editFl, loadView, pullRefresh,
          rvList, settingIv, viewStatusBar);
    }
    // id still holds the last value assigned, which belongs to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
