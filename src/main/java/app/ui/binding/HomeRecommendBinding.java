/*
 * Gives typed access to the fragment_home_recommend layout: a ConstraintLayout root with an app
 * bar, banner, empty view, hot-room RecyclerView, a more-text TextView, a pull-refresh layout and
 * an ImageView. The inflate overloads build the tree and pass it to bind. bind checks seven
 * descendants in declaration order and constructs the holder only when all are present. The
 * constructor takes the root once and stores it in both rootView and rootLayout, so code may use
 * either name for the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.google.android.material.appbar.AppBarLayout;
import com.lannenia.base.view.banner.Banner;

public final class HomeRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final EmptyView recommendEmptyView;

  @NonNull
  public final RecyclerView recommendHotRoomRv;

  @NonNull
  public final TextView recommendMoreTxt;

  @NonNull
  public final PullRefreshLayout recommendPullRefresh;

  @NonNull
  public final ImageView recommendTitleTxt;

  public HomeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner homeBanner,
      @NonNull EmptyView recommendEmptyView, @NonNull RecyclerView recommendHotRoomRv,
      @NonNull TextView recommendMoreTxt, @NonNull PullRefreshLayout recommendPullRefresh,
      @NonNull ImageView recommendTitleTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.homeBanner = homeBanner;
    this.recommendEmptyView = recommendEmptyView;
    this.recommendHotRoomRv = recommendHotRoomRv;
    this.recommendMoreTxt = recommendMoreTxt;
    this.recommendPullRefresh = recommendPullRefresh;
    this.recommendTitleTxt = recommendTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to create the root's layout params.
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so a layout missing several
      // ids reports only the earliest one checked. For example, with home_banner and
      // recommend_more_txt both gone, the error names home_banner.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.home_banner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.recommend_empty_view;
      EmptyView recommendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (recommendEmptyView == null) {
        break missingId;
      }

      id = R.id.recommend_hot_room_rv;
      RecyclerView recommendHotRoomRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendHotRoomRv == null) {
        break missingId;
      }

      id = R.id.recommend_more_txt;
      TextView recommendMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (recommendMoreTxt == null) {
        break missingId;
      }

      id = R.id.recommend_pull_refresh;
      PullRefreshLayout recommendPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recommendPullRefresh == null) {
        break missingId;
      }

      id = R.id.recommend_title_txt;
      // The view found under recommend_title_txt must be an ImageView. A view of another class
      // makes the generic assignment throw ClassCastException rather than the missing-view
      // NullPointerException.
      ImageView recommendTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleTxt == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The root cast still throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new HomeRecommendBinding((ConstraintLayout) rootView, appBarLayout, homeBanner,
          recommendEmptyView, recommendHotRoomRv, recommendMoreTxt, recommendPullRefresh,
          recommendTitleTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
