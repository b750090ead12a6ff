/*
 * Wraps an inflated pull-to-refresh list layout and exposes the root and its list as typed fields.
 * Either inflate overload builds the view tree and hands it to bind, which resolves the list child
 * and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class CommGuardListBinding implements ViewBinding {
  @NonNull
  public final PullRefreshLayout rootView;

  /**
   * When built through bind, this is always the same object as rootView, so either field reaches
   * the same layout.
   */
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvList;

  public CommGuardListBinding(@NonNull PullRefreshLayout rootView,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommGuardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it then receives
   * addView.
   */
  @NonNull
  public static CommGuardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only shapes the root's layout
    // params. The explicit addView below does the attaching, and inflate returns the layout's own
    // root for bind.
    View root = inflater.inflate(R.layout.fragment_comm_guard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommGuardListBinding bind(@NonNull View rootView) {
    // The root itself is the pull-to-refresh layout; only the list is looked up as a child.
    PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) rootView;

    int id;
    missingId: {
      // This ID comes from cn.dorlalin.rtc.R, not the app's R. The list in fragment_comm_guard_list
      // must carry that same ID, or bind throws.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new CommGuardListBinding((PullRefreshLayout) rootView, pullRefreshLayout, rvList);
    }
    // Reached only through the break, so id still holds the list's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
