/*
 * Binds a list layout with a PullRefreshLayout, a RecyclerView, a LoadingView and an EmptyView
 * under a root ConstraintLayout. inflate loads comm_base_list_v3 and hands the root to bind. bind
 * checks each required child in turn, reuses the cast root as rootLayout, and fails with the first
 * missing id's name.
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
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class CommBaseListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * bind assigns this from the cast root, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  public CommBaseListBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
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
  public static CommBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds params from parent without attaching. Any attaching then goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_base_list_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommBaseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from cn.dorlalin.rtc.R and cn.lannenia.im.R. The layout must carry exactly those
      // ids.
      id = cn.dorlalin.rtc.R.id.empty_view;
      // The empty, loading and refresh views are all required. A layout that omits any one of them
      // cannot be bound, even on a screen that never shows it.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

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

      // The root doubles as rootLayout. The cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.rv_list;
      // rv_list is checked last. A layout missing only the list reports rv_list, while one also
      // missing empty_view reports empty_view instead.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new CommBaseListBinding((ConstraintLayout) rootView, emptyView, loadView, pullRefresh,
          rootLayout, rvList);
    }
    // id keeps the library id whose lookup failed, so the message carries its resource name rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
