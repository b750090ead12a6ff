/*
 * Binds the fragment_trend_tab layout, a ConstraintLayout root containing a tab area with a
 * MagicIndicator, a TrendTabViewPager, notice and post images, text views and a status-bar view.
 * bind checks ten child ids in a fixed order and builds an instance only if all are present.
 * Otherwise it throws a NullPointerException naming the first absent id. Two of the ids are taken
 * from other modules' R classes, yet every lookup searches this layout's own tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.module.trend.ui.TrendTabViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TrendTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomTabImageView bgIv;

  @NonNull
  public final ConstraintLayout clTabLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final TrendTabViewPager trendListViewPager;

  @NonNull
  public final LinearLayout trendPopRoot;

  @NonNull
  public final ImageView trendPostIv;

  @NonNull
  public final TextView tvNoticeCount;

  @NonNull
  public final TextView tvTrendPop;

  /**
   * Typed as plain View, so a view of any class with the view_status_bar id satisfies bind.
   */
  @NonNull
  public final View viewStatusBar;

  public TrendTabBinding(@NonNull ConstraintLayout rootView, @NonNull BottomTabImageView bgIv,
      @NonNull ConstraintLayout clTabLayout, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivNotice, @NonNull TrendTabViewPager trendListViewPager,
      @NonNull LinearLayout trendPopRoot, @NonNull ImageView trendPostIv,
      @NonNull TextView tvNoticeCount, @NonNull TextView tvTrendPop,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.clTabLayout = clTabLayout;
    this.indicator = indicator;
    this.ivNotice = ivNotice;
    this.trendListViewPager = trendListViewPager;
    this.trendPopRoot = trendPopRoot;
    this.trendPostIv = trendPostIv;
    this.tvNoticeCount = tvNoticeCount;
    this.tvTrendPop = tvTrendPop;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the view is added once, below. parent still
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is inferred, so a view with bg_iv whose class is not BottomTabImageView throws
      // ClassCastException here rather than being reported as missing.
      id = R.id.bg_iv;
      BottomTabImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cl_tab_layout;
      ConstraintLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      // This id comes from another module's R class, not the app's. The integer is still searched
      // for in this layout's tree, so the layout must contain a view carrying it.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.trend_list_view_pager;
      TrendTabViewPager trendListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trendListViewPager == null) {
        break missingId;
      }

      id = R.id.trend_pop_root;
      LinearLayout trendPopRoot = ViewBindings.findChildViewById(rootView, id);
      if (trendPopRoot == null) {
        break missingId;
      }

      id = R.id.trend_post_iv;
      ImageView trendPostIv = ViewBindings.findChildViewById(rootView, id);
      if (trendPostIv == null) {
        break missingId;
      }

      id = R.id.tv_notice_count;
      TextView tvNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeCount == null) {
        break missingId;
      }

      id = R.id.tv_trend_pop;
      TextView tvTrendPop = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendPop == null) {
        break missingId;
      }

      // Also taken from another module's R class. As with indicator, the view must still exist
      // inside this layout.
      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast last. A root of another class throws ClassCastException only after all
      // ten lookups have passed.
      return new TrendTabBinding((ConstraintLayout) rootView, bgIv, clTabLayout, indicator, ivNotice,
          trendListViewPager, trendPopRoot, trendPostIv, tvNoticeCount, tvTrendPop, viewStatusBar);
    }
    // getResourceName turns the failing id into its full name, so the error names the first
    // missing view, including ids from other modules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
