/*
 * Gives typed access to the hide-gift-album fragment layout: a ConstraintLayout root plus eleven
 * more references to a title bar, an indicator, a pull-to-refresh container, a pager and text
 * views. inflate always inflates fragment_hide_gift_album and passes the root to bind, which finds
 * ten children in a fixed order and throws on the first that is absent. The rootView field is not
 * looked up; it is the root itself cast again, so it and rootLayout hold the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the hide-gift-album screen. Its ids come from the app R and also from cn.dorlalin.rtc.R
 * and cn.lannenia.im.R. The inflated layout must carry views with all of them.
 */
public final class HideGiftAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView hideGiftAlbumTv;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * Same object as rootLayout; bind passes the root under both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView timesTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View statusBarView;

  @NonNull
  public static HideGiftAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideGiftAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hide_gift_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public HideGiftAlbumBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backBtn,
      @NonNull TextView descTv, @NonNull TextView hideGiftAlbumTv,
      @NonNull ConstraintLayout titleBarLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull PullRefreshLayout pullRefresh, @NonNull ConstraintLayout rootView,
      @NonNull TextView timesTv, @NonNull TextView titleTv, @NonNull HackyViewPager viewPager,
      @NonNull View statusBarView) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.descTv = descTv;
    this.hideGiftAlbumTv = hideGiftAlbumTv;
    this.titleBarLayout = titleBarLayout;
    this.magicIndicator = magicIndicator;
    this.pullRefresh = pullRefresh;
    this.rootView = rootView;
    this.timesTv = timesTv;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
    this.statusBarView = statusBarView;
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
  public static HideGiftAlbumBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that could not be
    // found.
    int id;
    missingId: {
      // btn_back and tv_title come from cn.dorlalin.rtc.R. pull_refresh and view_status_bar come from
      // cn.lannenia.im.R.
      id = cn.dorlalin.rtc.R.id.btn_back;
      // findChildViewById searches below the root only, so an id carried by the root itself is not
      // matched here.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.hideGiftAlbumTv;
      TextView hideGiftAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (hideGiftAlbumTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // The result is assigned straight to ConstraintLayout, so a view under include_title_bar of
      // another type throws ClassCastException instead of reaching the null check.
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // No lookup here: the root is cast to ConstraintLayout at this point, so a root of another
      // type throws ClassCastException before the remaining ids are checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.timesTv;
      TextView timesTv = ViewBindings.findChildViewById(rootView, id);
      if (timesTv == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, so both fields end up referring to the same
      // view.
      return new HideGiftAlbumBinding((ConstraintLayout) rootView, backBtn, descTv,
          hideGiftAlbumTv, titleBarLayout, magicIndicator, pullRefresh, rootView1, timesTv,
          titleTv, viewPager, statusBarView);
    }
    // For example, if view_pager is absent after the eight earlier lookups succeed, id holds
    // R.id.view_pager and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
