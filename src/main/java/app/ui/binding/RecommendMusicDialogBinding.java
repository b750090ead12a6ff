/*
 * Wraps the recommend-music dialog layout: a ConstraintLayout root with an empty-state view, a
 * pull-to-refresh container, a RecyclerView list, a title TextView and a top indicator View.
 * inflate creates the layout detached, attaches it to the parent only on request and passes the
 * root to bind, which fills the fields or throws on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class RecommendMusicDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topIndicator;

  public RecommendMusicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView titleText,
      @NonNull View topIndicator) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.topIndicator = topIndicator;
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
  public static RecommendMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent, while parent still
    // provides layout params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_recommend_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids come from three R classes: this app's, cn.dorlalin.rtc and cn.lannenia.im. The layout must
   * carry views under exactly these ids, or bind throws naming the first one not found.
   */
  @NonNull
  public static RecommendMusicDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, skipping the return below. Lookups
    // run in the order empty_view, pull_refresh, rv_list, tvTitle, viewTopIndicator, so when
    // several views are absent only the earliest is reported.
    missingId: {
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewTopIndicator;
      View topIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      // The root is cast only here; a root of another type throws ClassCastException even though
      // all five children were found.
      return new RecommendMusicDialogBinding((ConstraintLayout) rootView, emptyView, refreshLayout,
          recyclerList, titleText, topIndicator);
    }
    // id always comes from a generated R class here, and getResourceName turns it, for example the
    // rv_list id, into a qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
