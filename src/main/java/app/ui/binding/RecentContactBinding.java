/*
 * Binds the layout_recentent_contact layout: an AppBarLayout, a header FrameLayout and header
 * RecyclerView, a LoadingView, a PullRefreshLayout, an ImageView and the main RecyclerView list.
 * The inflate overloads create the layout and call bind, which needs all seven children and throws
 * on the first one absent. Its ids come from three resource classes, the app's own, the im
 * module's and the rtc module's, so the layout must use ids declared in each.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.google.android.material.appbar.AppBarLayout;

public final class RecentContactBinding implements ViewBinding {
  /**
   * Unlike several sibling bindings, this one has no rootLayout alias; the root is reached only
   * through rootView or getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout headViewFl;

  @NonNull
  public final RecyclerView headerSmallCommRv;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final ImageView braridexEntryIv;

  @NonNull
  public final RecyclerView rvList;

  public RecentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout headViewFl,
      @NonNull RecyclerView headerSmallCommRv, @NonNull LoadingView loadView,
      @NonNull PullRefreshLayout pullRefresh, @NonNull ImageView braridexEntryIv,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headViewFl = headViewFl;
    this.headerSmallCommRv = headerSmallCommRv;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.braridexEntryIv = braridexEntryIv;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the parent only lends layout parameters;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recentent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break id holds the first id not found,
    // and the thrown message names it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.headViewFl;
      FrameLayout headViewFl = ViewBindings.findChildViewById(rootView, R.id.headViewFl);
      if (headViewFl == null) {
        break missingId;
      }

      id = R.id.headerSmallCommRv;
      RecyclerView headerSmallCommRv = ViewBindings.findChildViewById(rootView, R.id.headerSmallCommRv);
      if (headerSmallCommRv == null) {
        break missingId;
      }

      // load_view and pull_refresh are resolved through the im module's R class, so these lookups
      // depend on ids declared in that module.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.pull_refresh);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.braridexEntryIv;
      ImageView braridexEntryIv = ViewBindings.findChildViewById(rootView, R.id.braridexEntryIv);
      if (braridexEntryIv == null) {
        break missingId;
      }

      // rv_list is resolved through the rtc module's R class.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported even if the
      // root is not a ConstraintLayout.
      return new RecentContactBinding((ConstraintLayout) rootView, appBarLayout, headViewFl,
          headerSmallCommRv, loadView, pullRefresh, braridexEntryIv, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
