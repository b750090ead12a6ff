/*
 * Binds the fragment_home layout: a ConstraintLayout root with eleven required children, among
 * them a header, a tab indicator, a pager and a status-bar view. inflate builds the tree and
 * passes it to bind, which resolves the children by ID in field order and stops at the first
 * absent one, throwing with its resource name. Ten of the IDs come from cn.lannenia.sweet.R and
 * one from cn.lannenia.im.R, so the layout must use IDs from both. The finished binding holds only
 * these references and no other state.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomTabImageView bgIv;

  @NonNull
  public final LinearLayout cpFilterLayout;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final LinearLayoutCompat homeHeaderCl;

  @NonNull
  public final ImageView homeSearchIv;

  @NonNull
  public final MagicIndicator homeTabIndicator;

  @NonNull
  public final HackyViewPager homeViewPager;

  @NonNull
  public final ImageView rankListIv;

  /**
   * Typed as plain View, so callers needing anything beyond View methods must cast it themselves.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and carries no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here; the binding is
      // built only after the view is added.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_iv;
      // The found view is cast to BottomTabImageView at this assignment, so a view with the bg_iv
      // ID but another class throws ClassCastException instead of breaking out.
      BottomTabImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cpFilterLayout;
      LinearLayout cpFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpFilterLayout == null) {
        break missingId;
      }

      id = R.id.filterIv;
      ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filterTv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      id = R.id.home_header_cl;
      LinearLayoutCompat homeHeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderCl == null) {
        break missingId;
      }

      id = R.id.home_search_iv;
      ImageView homeSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchIv == null) {
        break missingId;
      }

      id = R.id.home_tab_indicator;
      // This is the eighth lookup. If home_tab_indicator is missing, the seven before it succeed
      // and id holds its ID on breaking out. The last three views are never searched, so only this
      // one is reported even when several are absent.
      MagicIndicator homeTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeTabIndicator == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      HackyViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.rankListIv;
      ImageView rankListIv = ViewBindings.findChildViewById(rootView, id);
      if (rankListIv == null) {
        break missingId;
      }

      // This ID comes from cn.lannenia.im's R class. Typed as plain View, so any view type with that
      // ID passes and only its absence fails.
      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups pass; a root of another class fails here
      // with ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bgIv, cpFilterLayout, filterIv, filterTv, flTopView,
          homeHeaderCl, homeSearchIv, homeTabIndicator, homeViewPager, rankListIv, viewStatusBar);
    }
    // getResourceName resolves id against the root's Resources, giving a name of the form
    // package:id/entry, and throws Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BottomTabImageView bgIv,
      @NonNull LinearLayout cpFilterLayout, @NonNull ImageView filterIv, @NonNull TextView filterTv,
      @NonNull FrameLayout flTopView, @NonNull LinearLayoutCompat homeHeaderCl,
      @NonNull ImageView homeSearchIv, @NonNull MagicIndicator homeTabIndicator,
      @NonNull HackyViewPager homeViewPager, @NonNull ImageView rankListIv,
      @NonNull View viewStatusBar) {
    this.rootLayout = rootView;
    this.bgIv = bgIv;
    this.cpFilterLayout = cpFilterLayout;
    this.filterIv = filterIv;
    this.filterTv = filterTv;
    this.flTopView = flTopView;
    this.homeHeaderCl = homeHeaderCl;
    this.homeSearchIv = homeSearchIv;
    this.homeTabIndicator = homeTabIndicator;
    this.homeViewPager = homeViewPager;
    this.rankListIv = rankListIv;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
    return rootLayout;
  }
}
