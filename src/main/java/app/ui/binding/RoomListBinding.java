/*
 * Binds layout_room_list, a FrameLayout root holding a LoadingView, a PullRefreshLayout and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind resolves each of the three
 * children once and stores them in final fields. It throws with the resource name of the first
 * child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class RoomListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public RoomListBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadView,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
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
  public static RoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root with addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These child ids come from the R classes of other modules rather than cn.lannenia.sweet.R.
      // The layout must still give its views these ids for the lookups to succeed.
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

      // The FrameLayout cast happens only after all three children are found, so a root of another
      // type throws ClassCastException.
      return new RoomListBinding((FrameLayout) rootView, loadView, pullRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
