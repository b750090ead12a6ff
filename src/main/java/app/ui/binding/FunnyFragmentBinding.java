/*
 * Gives typed, non-null handles to the root ConstraintLayout and fourteen child views of the
 * funny_v2_fragment layout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id in a fixed order and calls the constructor only after every
 * lookup succeeds, so a binding made this way never has an unset field. If a view is absent, bind
 * throws NullPointerException naming the resource of the first id that failed and returns no
 * partial binding. getRoot and getRootLayout return the same field, typed as View for the
 * ViewBinding interface and as ConstraintLayout for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FunnyFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind fills it by casting the view it receives to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bannerBottomContainer;

  @NonNull
  public final LinearLayout bannerConfigLayout;

  @NonNull
  public final CollapsingToolbarLayout collapse;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView feedsSexTypeTxt;

  @NonNull
  public final PullRefreshLayout homePullRefresh;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final NetImageView matchEnhanceIv;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final LinearLayout vgTabs;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores the views exactly as given, with no checks. The NonNull annotations are not enforced at
   * run time, so code other than bind that calls this must pass real views itself.
   */
  public FunnyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bannerBottomContainer,
      @NonNull LinearLayout bannerConfigLayout, @NonNull CollapsingToolbarLayout collapse,
      @NonNull EmptyView emptyView, @NonNull TextView feedsSexTypeTxt,
      @NonNull PullRefreshLayout homePullRefresh, @NonNull LinearLayout leftContainer,
      @NonNull NetImageView matchEnhanceIv, @NonNull LinearLayout rightContainer,
      @NonNull RecyclerView rvTabs, @NonNull TextView tvCreateRoom, @NonNull LinearLayout vgTabs,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerBottomContainer = bannerBottomContainer;
    this.bannerConfigLayout = bannerConfigLayout;
    this.collapse = collapse;
    this.emptyView = emptyView;
    this.feedsSexTypeTxt = feedsSexTypeTxt;
    this.homePullRefresh = homePullRefresh;
    this.leftContainer = leftContainer;
    this.matchEnhanceIv = matchEnhanceIv;
    this.rightContainer = rightContainer;
    this.rvTabs = rvTabs;
    this.tvCreateRoom = tvCreateRoom;
    this.vgTabs = vgTabs;
    this.vp = vp;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can skip a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FunnyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent is used only to build the root's
    // LayoutParams and the add is done by hand below. With attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.funny_v2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before every lookup, so on break it holds exactly the id whose lookup returned
    // null. For example, if collapse is missing, the first three views were found, id is
    // R.id.collapse, and the ten later lookups never run.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerBottomContainer;
      LinearLayout bannerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottomContainer == null) {
        break missingId;
      }

      id = R.id.bannerConfigLayout;
      LinearLayout bannerConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerConfigLayout == null) {
        break missingId;
      }

      id = R.id.collapse;
      CollapsingToolbarLayout collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R, so the view in the layout must carry
      // that class's id value.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedsSexTypeTxt;
      TextView feedsSexTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedsSexTypeTxt == null) {
        break missingId;
      }

      id = R.id.homePullRefresh;
      PullRefreshLayout homePullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePullRefresh == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.matchEnhanceIv;
      NetImageView matchEnhanceIv = ViewBindings.findChildViewById(rootView, id);
      if (matchEnhanceIv == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.tv_create_room;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.vg_tabs;
      LinearLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast comes last, so a root that
      // is not a ConstraintLayout throws ClassCastException only after every id was found.
      return new FunnyFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          bannerBottomContainer, bannerConfigLayout, collapse, emptyView, feedsSexTypeTxt,
          homePullRefresh, leftContainer, matchEnhanceIv, rightContainer, rvTabs, tvCreateRoom,
          vgTabs, vp);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. It
    // throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
