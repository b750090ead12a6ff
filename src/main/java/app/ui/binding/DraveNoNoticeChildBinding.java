/*
 * Binds fragment_tree_hole_notice_child, a ConstraintLayout root that must hold a RecyclerView
 * with ID contentRv and a PullRefreshLayout with ID pullRefresh. Both inflate overloads build the
 * view tree and pass it to bind. bind fetches both views and throws a NullPointerException naming
 * the first one it cannot find.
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
import cn.lannenia.sweet.R;

public final class DraveNoNoticeChildBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView contentRv;

  @NonNull public final PullRefreshLayout pullRefresh;

  /**
   * Plain assignment with no checks; instances made by bind are the ones known to hold both views.
   */
  public DraveNoNoticeChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRv, @NonNull PullRefreshLayout pullRefresh) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.pullRefresh = pullRefresh;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DraveNoNoticeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoNoticeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a parent, if given, only provides layout params
    // until addView runs below.
    View root = inflater.inflate(R.layout.fragment_tree_hole_notice_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraveNoNoticeChildBinding bind(@NonNull View rootView) {
    int id;
    // contentRv is checked before pullRefresh, so when both are missing the error names contentRv.
    missingId: {
      id = R.id.contentRv;
      RecyclerView contentRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.pullRefresh;
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a ConstraintLayout or ClassCastException is
      // thrown.
      return new DraveNoNoticeChildBinding((ConstraintLayout) rootView, contentRv, pullRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
