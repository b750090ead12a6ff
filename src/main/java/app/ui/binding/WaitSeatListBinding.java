/*
 * Binds the wait seat list dialog: a ConstraintLayout root containing an inner content
 * ConstraintLayout, an EmptyView, a PullRefreshLayout, a RecyclerView and three TextViews for
 * action, title and wait count. inflate produces the tree, and bind walks seven IDs in a fixed
 * order and constructs the binding only when every one resolves. Fields are final and set once, so
 * a binding built by bind refers to one inflated tree for its whole life.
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

public final class WaitSeatListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Not the root: looked up by csContent among the root's children rather than taken from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView waitCountText;

  public WaitSeatListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView list,
      @NonNull TextView actionText, @NonNull TextView titleText, @NonNull TextView waitCountText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.pullRefresh = pullRefresh;
    this.list = list;
    this.actionText = actionText;
    this.titleText = titleText;
    this.waitCountText = waitCountText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WaitSeatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitSeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wait_seat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitSeatListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // The IDs come from three R classes: the app's, cn.lannenia.im's and cn.dorlalin.rtc's. Whichever
    // lookup fails first sets id, and the message names that resource.
    missingId: {
      id = R.id.csContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Because pull_refresh, rv_list and tv_title come from other modules' R classes, the layout
      // XML must reference those exact resource IDs; a same-named ID declared only in the app
      // would not match and the lookup would return null.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Checks run in this order, so if both tv_action and tv_title are missing, tv_action is the
      // one reported.
      id = R.id.tv_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_wait_count;
      TextView waitCountText = ViewBindings.findChildViewById(rootView, id);
      if (waitCountText == null) {
        break missingId;
      }

      return new WaitSeatListBinding((ConstraintLayout) rootView, contentLayout, emptyView,
          pullRefresh, list, actionText, titleText, waitCountText);
    }
    // Raised as NullPointerException rather than an inflation exception, so catch that type when
    // binding a layout that may lack these views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
