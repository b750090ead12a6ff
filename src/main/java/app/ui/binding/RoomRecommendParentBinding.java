/*
 * Binds the v3_fragment_room_recommend_parent layout. inflate builds the tree unattached and
 * always goes through bind, which looks up thirteen required children in a fixed order and stops
 * at the first one missing. One child is an included row: its root is found by id and handed to
 * RoomRecommendSearchRowBinding.bind, and the resulting nested binding is kept as a field instead
 * of a bare view. All fields are final and set once by the constructor.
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

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RoomRecommendParentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomTabImageView bgIvFix;

  @NonNull
  public final FrameLayout exclusiveRootFl;

  @NonNull
  public final LinearLayout recommendNetworkFailLl;

  @NonNull
  public final ConstraintLayout redCl;

  @NonNull
  public final TextView redPacketTimeTv;

  @NonNull
  public final ImageView redPacketsPendingIv;

  @NonNull
  public final TextView roomParentV3RetryTxt;

  @NonNull
  public final EmptyView roomRecommendEmptyView;

  @NonNull
  public final MagicIndicator roomRecommendIndicator;

  @NonNull
  public final LoadingView roomRecommendLoadingView;

  /**
   * A nested binding rather than a View, built in bind from the view found under
   * R.id.roomRecommendSearchInclude; callers reach the included row's children through it.
   */
  @NonNull
  public final RoomRecommendSearchRowBinding roomRecommendSearchInclude;

  @NonNull
  public final HackyViewPager roomRecommendViewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * Takes already-resolved views and the nested binding and only stores them. It performs no
   * lookup, so a caller bypassing bind must pass views from the same tree.
   */
  public RoomRecommendParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomTabImageView bgIvFix,
      @NonNull FrameLayout exclusiveRootFl, @NonNull LinearLayout recommendNetworkFailLl,
      @NonNull ConstraintLayout redCl, @NonNull TextView redPacketTimeTv,
      @NonNull ImageView redPacketsPendingIv, @NonNull TextView roomParentV3RetryTxt,
      @NonNull EmptyView roomRecommendEmptyView, @NonNull MagicIndicator roomRecommendIndicator,
      @NonNull LoadingView roomRecommendLoadingView,
      @NonNull RoomRecommendSearchRowBinding roomRecommendSearchInclude,
      @NonNull HackyViewPager roomRecommendViewPager, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.bgIvFix = bgIvFix;
    this.exclusiveRootFl = exclusiveRootFl;
    this.recommendNetworkFailLl = recommendNetworkFailLl;
    this.redCl = redCl;
    this.redPacketTimeTv = redPacketTimeTv;
    this.redPacketsPendingIv = redPacketsPendingIv;
    this.roomParentV3RetryTxt = roomParentV3RetryTxt;
    this.roomRecommendEmptyView = roomRecommendEmptyView;
    this.roomRecommendIndicator = roomRecommendIndicator;
    this.roomRecommendLoadingView = roomRecommendLoadingView;
    this.roomRecommendSearchInclude = roomRecommendSearchInclude;
    this.roomRecommendViewPager = roomRecommendViewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRecommendParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRecommendParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root for bind. When attachToParent is
    // true, the root is then added to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v3_fragment_room_recommend_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRecommendParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters for the error: id is overwritten before each lookup, so after a break it holds
    // the first missing id. For example, with both redCl and roomRecommendViewPager absent, the
    // message names redCl.
    missingId: {
      id = R.id.bg_iv_fix;
      BottomTabImageView bgIvFix = ViewBindings.findChildViewById(rootView, id);
      if (bgIvFix == null) {
        break missingId;
      }

      id = R.id.exclusiveRootFl;
      FrameLayout exclusiveRootFl = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRootFl == null) {
        break missingId;
      }

      id = R.id.recommendNetworkFailLl;
      LinearLayout recommendNetworkFailLl = ViewBindings.findChildViewById(rootView, id);
      if (recommendNetworkFailLl == null) {
        break missingId;
      }

      id = R.id.redCl;
      ConstraintLayout redCl = ViewBindings.findChildViewById(rootView, id);
      if (redCl == null) {
        break missingId;
      }

      id = R.id.redPacketTimeTv;
      TextView redPacketTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTimeTv == null) {
        break missingId;
      }

      id = R.id.redPacketsPendingIv;
      ImageView redPacketsPendingIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketsPendingIv == null) {
        break missingId;
      }

      id = R.id.roomParentV3RetryTxt;
      TextView roomParentV3RetryTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomParentV3RetryTxt == null) {
        break missingId;
      }

      id = R.id.roomRecommendEmptyView;
      EmptyView roomRecommendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendEmptyView == null) {
        break missingId;
      }

      id = R.id.roomRecommendIndicator;
      MagicIndicator roomRecommendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendIndicator == null) {
        break missingId;
      }

      id = R.id.roomRecommendLoadingView;
      LoadingView roomRecommendLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendLoadingView == null) {
        break missingId;
      }

      // The include's root view is located like any other child, and only a null from this lookup
      // reaches the missing-id message below.
      id = R.id.roomRecommendSearchInclude;
      View roomRecommendSearchInclude = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendSearchInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // roomRecommendViewPager and the status bar view are checked. id still holds the include's
      // id here but is read only after a break.
      RoomRecommendSearchRowBinding binding_roomRecommendSearchInclude = RoomRecommendSearchRowBinding.bind(roomRecommendSearchInclude);

      id = R.id.roomRecommendViewPager;
      HackyViewPager roomRecommendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendViewPager == null) {
        break missingId;
      }

      // This id is declared in another module's R class; the search is still limited to this
      // root's descendants.
      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a root of another type fails
      // with a ClassCastException rather than a missing-view message.
      return new RoomRecommendParentBinding((ConstraintLayout) rootView, bgIvFix,
          exclusiveRootFl, recommendNetworkFailLl, redCl, redPacketTimeTv, redPacketsPendingIv,
          roomParentV3RetryTxt, roomRecommendEmptyView, roomRecommendIndicator,
          roomRecommendLoadingView, binding_roomRecommendSearchInclude, roomRecommendViewPager,
          viewStatusBar);
    }
    // getResourceName yields the package:type/entry form for the message and throws its own
    // exception if id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
