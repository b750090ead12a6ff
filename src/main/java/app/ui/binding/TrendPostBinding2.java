/*
 * Binds the activity_trend_post layout: a title bar with back button, post action and title text
 * views, a frame container, a loading view, a pop-up text view, a status-bar view and a nested
 * generate-status section. The inflate methods create the tree and pass its root to bind, which
 * resolves twelve children by id in a fixed order. For generateStatusLl, bind builds an
 * ItemMvGenerateStatusBinding over that subtree and stores the binding rather than the view. The
 * first id that is not found ends the lookups and is reported by resource name in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class TrendPostBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the nested binding built from the generateStatusLl view, not that view itself.
   */
  @NonNull
  public final ItemMvGenerateStatusBinding statusLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView musicTrendTitleTv;

  @NonNull
  public final TextView newTrendPopTv;

  @NonNull
  public final TextView normalTrendTitleTv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  @NonNull
  public final ImageView trendPostBackIv;

  @NonNull
  public final TextView trendPostTxt;

  @NonNull
  public final LinearLayout trendTitleLl;

  @NonNull
  public final TextView trendTitleTv;

  /**
   * Typed as plain View, so a view of any class may carry view_status_bar in the layout.
   */
  @NonNull
  public final View viewStatusBar;

  public TrendPostBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ItemMvGenerateStatusBinding statusLayout,
      @NonNull LoadingView loadingView, @NonNull TextView musicTrendTitleTv,
      @NonNull TextView newTrendPopTv, @NonNull TextView normalTrendTitleTv,
      @NonNull ConstraintLayout titleBarCl, @NonNull ImageView trendPostBackIv,
      @NonNull TextView trendPostTxt, @NonNull LinearLayout trendTitleLl,
      @NonNull TextView trendTitleTv, @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.statusLayout = statusLayout;
    this.loadingView = loadingView;
    this.musicTrendTitleTv = musicTrendTitleTv;
    this.newTrendPopTv = newTrendPopTv;
    this.normalTrendTitleTv = normalTrendTitleTv;
    this.titleBarCl = titleBarCl;
    this.trendPostBackIv = trendPostBackIv;
    this.trendPostTxt = trendPostTxt;
    this.trendTitleLl = trendTitleLl;
    this.trendTitleTv = trendTitleTv;
    this.viewStatusBar = viewStatusBar;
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
  public static TrendPostBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendPostBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; the view is added
    // by hand afterwards. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_trend_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches rootView's children and
   * their subtrees, never rootView itself. Typed locals mean a wrong view class under a matching
   * id raises ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static TrendPostBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.generateStatusLl;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its root view is found and before loading_view is looked
      // up. If it throws, none of the later ids in this method are checked.
      ItemMvGenerateStatusBinding binding_statusLayout = ItemMvGenerateStatusBinding.bind(statusLayout);

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.music_trend_title_tv;
      TextView musicTrendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (musicTrendTitleTv == null) {
        break missingId;
      }

      id = R.id.new_trend_pop_tv;
      TextView newTrendPopTv = ViewBindings.findChildViewById(rootView, id);
      if (newTrendPopTv == null) {
        break missingId;
      }

      id = R.id.normal_trend_title_tv;
      TextView normalTrendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (normalTrendTitleTv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = R.id.trendPostBackIv;
      ImageView trendPostBackIv = ViewBindings.findChildViewById(rootView, id);
      if (trendPostBackIv == null) {
        break missingId;
      }

      id = R.id.trend_post_txt;
      TextView trendPostTxt = ViewBindings.findChildViewById(rootView, id);
      if (trendPostTxt == null) {
        break missingId;
      }

      id = R.id.trend_title_ll;
      LinearLayout trendTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (trendTitleLl == null) {
        break missingId;
      }

      id = R.id.trend_title_tv;
      TextView trendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trendTitleTv == null) {
        break missingId;
      }

      // This id is read from cn.lannenia.im.R rather than the app's R. The lookup is still a search
      // under rootView.
      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all twelve lookups, so a root of
      // another class fails with ClassCastException at this point.
      return new TrendPostBinding2((ConstraintLayout) rootView, frameLayout,
          binding_statusLayout, loadingView, musicTrendTitleTv, newTrendPopTv, normalTrendTitleTv,
          titleBarCl, trendPostBackIv, trendPostTxt, trendTitleLl, trendTitleTv, viewStatusBar);
    }
    // Example: if trend_post_txt is missing, id still holds that id, the message ends with its
    // package:id/trend_post_txt name, and the trend_title_ll, trend_title_tv and view_status_bar
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
