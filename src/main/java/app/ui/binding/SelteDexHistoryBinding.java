/*
 * Binds the dispatch_hall_history_page_fragment layout: a ConstraintLayout root with a
 * PullRefreshLayout, a RecyclerView and a LoadingView, each required. inflate creates the tree,
 * and bind resolves the three views in order, failing on the first absent id, before casting the
 * root and constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class SelteDexHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public static SelteDexHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the layout's own root is returned; parent only supplies
    // layout params, and addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.dispatch_hall_history_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order: refresh layout, list, loading view. With the list and the loading
      // view both absent, the message names historyListRv.
      id = R.id.historyListRefresh;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.historyListRv;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.historyLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast happens after all three lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new SelteDexHistoryBinding((ConstraintLayout) rootView, refreshLayout, historyList, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public SelteDexHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout refreshLayout, @NonNull RecyclerView historyList,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.historyList = historyList;
    this.loadingView = loadingView;
  }

  /**
   * Typed accessor for the same root that getRoot returns.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
