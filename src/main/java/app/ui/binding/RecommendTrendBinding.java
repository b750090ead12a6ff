/*
 * Inflates fragment_recommend_trend and binds its root and twelve descendants to typed final
 * fields. One of these fields is itself a nested binding for an included view. Control runs from
 * inflate through bind to the constructor. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id, so a binding is either complete or never created. The
 * nested bind can also throw on its own children. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

public final class RecommendTrendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivTordevelNotifyClose;

  @NonNull
  public final LinearLayout topicListCl;

  /**
   * Holds the nested binding for the view found under R.id.tree_hole_entrance, not the View
   * itself. Callers reach that include's children through this object.
   */
  @NonNull
  public final ViewDraveNoEnterAnimBinding draveNoEntrance;

  @NonNull
  public final AppBarLayout trendAppBarAbl;

  @NonNull
  public final CoordinatorLayout trendCl;

  @NonNull
  public final PullRefreshLayout trendPullRefresh;

  @NonNull
  public final RecyclerView trendTopicRv;

  @NonNull
  public final TextView tvTordevelCheck;

  @NonNull
  public final TextView tvTordevelNotify;

  @NonNull
  public final FrameLayout vgTordevelNotify;

  /**
   * Assigns every argument as passed, without validation. Non-null values are guaranteed only when
   * the instance comes from bind, since direct callers could pass anything.
   */
  public RecommendTrendBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivTordevelNotifyClose,
      @NonNull LinearLayout topicListCl, @NonNull ViewDraveNoEnterAnimBinding draveNoEntrance,
      @NonNull AppBarLayout trendAppBarAbl, @NonNull CoordinatorLayout trendCl,
      @NonNull PullRefreshLayout trendPullRefresh, @NonNull RecyclerView trendTopicRv,
      @NonNull TextView tvTordevelCheck, @NonNull TextView tvTordevelNotify,
      @NonNull FrameLayout vgTordevelNotify) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.frameLayout = frameLayout;
    this.ivTordevelNotifyClose = ivTordevelNotifyClose;
    this.topicListCl = topicListCl;
    this.draveNoEntrance = draveNoEntrance;
    this.trendAppBarAbl = trendAppBarAbl;
    this.trendCl = trendCl;
    this.trendPullRefresh = trendPullRefresh;
    this.trendTopicRv = trendTopicRv;
    this.tvTordevelCheck = tvTordevelCheck;
    this.tvTordevelNotify = tvTordevelNotify;
    this.vgTordevelNotify = vgTordevelNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when a parent is given. The parent then serves
    // only to build the root's layout params. Adding the root happens separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recommend_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTrendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore reaches the error path with
    // the id that just failed, and later lookups are skipped.
    missingId: {
      // This id comes from cn.dorlalin.rtc.R rather than the app's R. The layout must tag the view
      // with that same id or this lookup fails.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_tordevel_notify_close;
      ImageView ivTordevelNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTordevelNotifyClose == null) {
        break missingId;
      }

      id = R.id.topic_list_cl;
      LinearLayout topicListCl = ViewBindings.findChildViewById(rootView, id);
      if (topicListCl == null) {
        break missingId;
      }

      id = R.id.tree_hole_entrance;
      // A missing include is still caught here and reported under tree_hole_entrance, before the
      // nested bind is attempted.
      View draveNoEntrance = ViewBindings.findChildViewById(rootView, id);
      if (draveNoEntrance == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to ViewDraveNoEnterAnimBinding.bind,
      // which checks its own children. If one of them is missing, that bind throws by itself. The
      // error then bypasses the label below and does not report the id held here.
      ViewDraveNoEnterAnimBinding binding_draveNoEntrance = ViewDraveNoEnterAnimBinding.bind(draveNoEntrance);

      id = R.id.trend_app_bar_abl;
      AppBarLayout trendAppBarAbl = ViewBindings.findChildViewById(rootView, id);
      if (trendAppBarAbl == null) {
        break missingId;
      }

      id = R.id.trend_cl;
      CoordinatorLayout trendCl = ViewBindings.findChildViewById(rootView, id);
      if (trendCl == null) {
        break missingId;
      }

      id = R.id.trend_pull_refresh;
      PullRefreshLayout trendPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (trendPullRefresh == null) {
        break missingId;
      }

      id = R.id.trendTopicRv;
      RecyclerView trendTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (trendTopicRv == null) {
        break missingId;
      }

      id = R.id.tv_tordevel_check;
      TextView tvTordevelCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvTordevelCheck == null) {
        break missingId;
      }

      id = R.id.tv_tordevel_notify;
      TextView tvTordevelNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTordevelNotify == null) {
        break missingId;
      }

      id = R.id.vg_tordevel_notify;
      FrameLayout vgTordevelNotify = ViewBindings.findChildViewById(rootView, id);
      if (vgTordevelNotify == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      // Every child lookup has already succeeded by this point.
      return new RecommendTrendBinding((ConstraintLayout) rootView, emptyView, frameLayout,
          ivTordevelNotifyClose, topicListCl, binding_draveNoEntrance, trendAppBarAbl, trendCl,
          trendPullRefresh, trendTopicRv, tvTordevelCheck, tvTordevelNotify, vgTordevelNotify);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // identifies the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
