/*
 * Binds the fragment_voice_room_recommend layout to typed, final view fields. inflate builds the
 * view tree and hands its root to bind. bind looks up seventeen required views by ID in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name. When all
 * are found, the constructor stores them, and they never change afterwards. The root must be a
 * ConstraintLayout because bind casts it, and getRoot and getRootLayout both return that same root
 * object.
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

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 语音房推荐页
 */
public final class FragmentLantaRenRecommendBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind fills it by casting rootView rather than by lookup, so it is
   * the only field not found through findChildViewById.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomTabImageView bgImage;

  /**
   * 创建房间
   */
  @NonNull
  public final ImageView createRoomImage;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout exclusiveRootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final ImageView rankListImage;

  @NonNull
  public final ConstraintLayout redLayout;

  @NonNull
  public final TextView redPacketTimeText;

  /**
   * 红包待领取
   */
  @NonNull
  public final ImageView redPacketsPendingImage;

  @NonNull
  public final LinearLayout roomOperatorLayout;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CollapsingToolbarLayout topParentLayout;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentLantaRenRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantaRenRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent's type, while the attach is left to the step below.
    View root = inflater.inflate(R.layout.fragment_voice_room_recommend, parent, false);
    // Attaching here, after inflating, means bind always receives the layout's own root. With
    // attachToRoot true, the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantaRenRecommendBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that when a break leaves the labeled block it
    // still names the view that was not found.
    int id;
    // Each lookup below breaks out of this block on null. Only if every lookup succeeds does the
    // return inside run; leaving the block always reaches the throw after it.
    missingId: {
      // findChildViewById searches inside each of rootView's children in child order and returns
      // the first match. The root itself is never matched, and a duplicated ID yields the earliest
      // one found.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      BottomTabImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.createRoomIv;
      ImageView createRoomImage = ViewBindings.findChildViewById(rootView, id);
      if (createRoomImage == null) {
        break missingId;
      }

      // This ID constant comes from another module's R class. The lookup only uses its integer
      // value, which must equal the ID given to the view in the inflated layout.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.exclusiveRootFl;
      FrameLayout exclusiveRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRootLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rankListIv;
      ImageView rankListImage = ViewBindings.findChildViewById(rootView, id);
      if (rankListImage == null) {
        break missingId;
      }

      id = R.id.redCl;
      ConstraintLayout redLayout = ViewBindings.findChildViewById(rootView, id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.redPacketTimeTv;
      TextView redPacketTimeText = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTimeText == null) {
        break missingId;
      }

      id = R.id.redPacketsPendingIv;
      ImageView redPacketsPendingImage = ViewBindings.findChildViewById(rootView, id);
      if (redPacketsPendingImage == null) {
        break missingId;
      }

      id = R.id.roomOperatorLl;
      LinearLayout roomOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomOperatorLayout == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.top_ll;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_parent_view;
      CollapsingToolbarLayout topParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (topParentLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLantaRenRecommendBinding((ConstraintLayout) rootView, appBar, bgImage,
          createRoomImage, emptyView, exclusiveRootLayout, indicator, pullRefresh, rankListImage,
          redLayout, redPacketTimeText, redPacketsPendingImage, roomOperatorLayout, searchImage,
          topLayout, topParentLayout, viewPager, viewStatusBar);
    }
    // id still holds the first ID whose lookup failed. For example, if both redCl and searchIv are
    // missing, the fixed order stops at redCl, so only its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Because every field is required, a missing view fails here at bind time with its name,
    // instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores each view as given, in the same order as the fields. bind is the path that guarantees
   * none of them is null.
   */
  public FragmentLantaRenRecommendBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull BottomTabImageView bgImage,
      @NonNull ImageView createRoomImage, @NonNull EmptyView emptyView,
      @NonNull FrameLayout exclusiveRootLayout, @NonNull MagicIndicator indicator,
      @NonNull PullRefreshLayout pullRefresh, @NonNull ImageView rankListImage,
      @NonNull ConstraintLayout redLayout, @NonNull TextView redPacketTimeText,
      @NonNull ImageView redPacketsPendingImage, @NonNull LinearLayout roomOperatorLayout,
      @NonNull ImageView searchImage, @NonNull ConstraintLayout topLayout,
      @NonNull CollapsingToolbarLayout topParentLayout, @NonNull HackyViewPager viewPager,
      @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.bgImage = bgImage;
    this.createRoomImage = createRoomImage;
    this.emptyView = emptyView;
    this.exclusiveRootLayout = exclusiveRootLayout;
    this.indicator = indicator;
    this.pullRefresh = pullRefresh;
    this.rankListImage = rankListImage;
    this.redLayout = redLayout;
    this.redPacketTimeText = redPacketTimeText;
    this.redPacketsPendingImage = redPacketsPendingImage;
    this.roomOperatorLayout = roomOperatorLayout;
    this.searchImage = searchImage;
    this.topLayout = topLayout;
    this.topParentLayout = topParentLayout;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Typed access to the root without a cast; it is the same object getRoot returns.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the root as a plain View for code that only knows the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
