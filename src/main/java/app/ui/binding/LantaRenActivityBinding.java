/*
 * Gives the voice room screen typed, non-null handles to its views, so callers need no
 * findViewById calls or casts of their own. inflate loads activity_voice_room, attaches it to a
 * parent if asked and hands the root to bind. bind finds each child by ID in a fixed order, checks
 * it against its declared type and passes them all to the private constructor. A child that cannot
 * be found ends bind with a NullPointerException naming that ID, so an instance exists only when
 * every field could be filled. The object keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import com.lannenia.base.view.banner.Banner;
import com.opensource.svgaplayer.SVGAImageView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import cn.lannenia.sweet.R;

/**
 * Holds one reference to every view of activity_voice_room, the voice room screen, all looked up
 * once by bind(). The root is the screen's ConstraintLayout, rootLayout, to which the room's
 * helpers add and remove their own views.
 */
public final class LantaRenActivityBinding implements ViewBinding {
  /**
   * Private handle returned by getRoot. bind passes the same cast root for this field and for
   * rootLayout, so the two always name one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public alias of rootView, holding the identical object. Changing constraints or children
   * through either one changes the same layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A ViewStub is a one-shot placeholder. Its inflate() removes the stub from its parent and puts
   * the stub's layout in its place. After that, this field points at a detached stub, and a second
   * inflate() throws IllegalStateException because the stub has no parent. Keep the view returned
   * by inflate() to reach the inflated content.
   */
  @NonNull
  public final ViewStub clBottomStub;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout bottomApplyList;

  @NonNull
  public final ConstraintLayout groupBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerCloseIv;

  @NonNull
  public final Banner roomBottomDynamicBanner;

  @NonNull
  public final ImageView barrageButton;

  @NonNull
  public final ImageView bgH5GameFullscreen;

  @NonNull
  public final ImageView ivRoomBg;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final CommonNetImageView costumeUserAnimationIv;

  @NonNull
  public final LinearLayout danmuGameGiftList;

  @NonNull
  public final FrameLayout danmuGameGiftView;

  @NonNull
  public final FrameLayout flGiftAnimContainer;

  @NonNull
  public final FrameLayout flOwnerView;

  @NonNull
  public final FrameLayout gameOperatorFl;

  @NonNull
  public final FrameLayout gameSeatGroupMiniFl;

  @NonNull
  public final ImageView gameShrinkMicIv;

  /**
   * ViewFlipper shows one child at a time. Nothing here starts it, so it only cycles if it is
   * started in code or set to auto-start in the layout.
   */
  @NonNull
  public final ViewFlipper giftExhibitionViewFlipper;

  @NonNull
  public final FrameLayout roomMessageLayout;

  @NonNull
  public final FrameLayout worldMessageLayout;

  @NonNull
  public final FrameLayout groupMessageLayout;

  @NonNull
  public final LinearLayout groupRightBottomView;

  /**
   * The binding sets no adapter on this or any other RecyclerView it holds. A RecyclerView shows
   * no items until it has both an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final RecyclerView lantaRenMessageWorldRv;

  @NonNull
  public final RecyclerView lantaRenMessageGroupRv;

  /**
   * The indicator and lantaRenMessageViewPager are found separately and not linked in this class.
   * The indicator follows page changes only once the pager's scroll and selection events are
   * forwarded to it.
   */
  @NonNull
  public final MagicIndicator lantaRenMessageIndicator;

  @NonNull
  public final ViewPager lantaRenMessageViewPager;

  @NonNull
  public final FrameLayout lantaRenWorldHeadFl;

  @NonNull
  public final TextView newMessageTipView;

  @NonNull
  public final FrameLayout marketChannelEnterFl;

  @NonNull
  public final ConstraintLayout modelContentCl;

  @NonNull
  public final LinearLayout networkLl;

  @NonNull
  public final ImageView networkIv;

  @NonNull
  public final TextView networkTv;

  @NonNull
  public final FrameLayout petTopView;

  /**
   * Same one-shot rule as clBottomStub. bind also expects the stub itself, so bind must run before
   * this stub is inflated, while it is still in the tree.
   */
  @NonNull
  public final ViewStub redPacketClStub;

  @NonNull
  public final ImageView redPacketRainBg;

  /**
   * Declared as plain View, so the lookup accepts any view class with this ID. Only View methods
   * are available without a cast.
   */
  @NonNull
  public final View redPacketRainBlackBg;

  /**
   * This class loads and starts no animation on either SVGAImageView. It only finds them.
   */
  @NonNull
  public final SVGAImageView redPacketRainCountDownSvga;

  @NonNull
  public final SVGAImageView redPacketRainSvga;

  @NonNull
  public final FrameLayout seatAreaFl;

  @NonNull
  public final FrameLayout unionJoinGuideFl;

  @NonNull
  public final TextView unionJoinTv;

  /**
   * Another ViewStub. After its inflate() the reference stays on the detached stub and not on the
   * new content.
   */
  @NonNull
  public final ViewStub viewStubSingList;

  @NonNull
  public final ViewStub vsDressUpGift;

  @NonNull
  public final ViewStub vsPodcastBg;

  /**
   * Like the other stubs here, it can be inflated once, and a second inflate() throws.
   */
  @NonNull
  public final ViewStub viewStubBgmusic;

  @NonNull
  public final LinearLayout pkMatchLayout;

  /**
   * A Chronometer shows the time elapsed since its base, set with setBase() on the
   * SystemClock.elapsedRealtime() clock. It only ticks between start() and stop(), and the binding
   * calls neither.
   */
  @NonNull
  public final Chronometer pkMatchChronometer;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final FrameLayout tipContainer;

  /**
   * Private, so bind is the only way to get an instance. bind returns only after every lookup
   * succeeded, so no field of a returned binding is null. The arguments are stored as given, with
   * no checks of their own.
   */
  private LantaRenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clTop,
      @NonNull ViewStub clBottomStub,
      @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout bottomApplyList,
      @NonNull ConstraintLayout groupBanner,
      @NonNull Banner banner,
      @NonNull ImageView bannerCloseIv,
      @NonNull Banner roomBottomDynamicBanner,
      @NonNull ImageView barrageButton,
      @NonNull ImageView bgH5GameFullscreen,
      @NonNull ImageView ivRoomBg,
      @NonNull ImageView roomBg,
      @NonNull CommonNetImageView costumeUserAnimationIv,
      @NonNull LinearLayout danmuGameGiftList,
      @NonNull FrameLayout danmuGameGiftView,
      @NonNull FrameLayout flGiftAnimContainer,
      @NonNull FrameLayout flOwnerView,
      @NonNull FrameLayout gameOperatorFl,
      @NonNull FrameLayout gameSeatGroupMiniFl,
      @NonNull ImageView gameShrinkMicIv,
      @NonNull ViewFlipper giftExhibitionViewFlipper,
      @NonNull FrameLayout roomMessageLayout,
      @NonNull FrameLayout worldMessageLayout,
      @NonNull FrameLayout groupMessageLayout,
      @NonNull LinearLayout groupRightBottomView,
      @NonNull RecyclerView rvMessage,
      @NonNull RecyclerView lantaRenMessageWorldRv,
      @NonNull RecyclerView lantaRenMessageGroupRv,
      @NonNull MagicIndicator lantaRenMessageIndicator,
      @NonNull ViewPager lantaRenMessageViewPager,
      @NonNull FrameLayout lantaRenWorldHeadFl,
      @NonNull TextView newMessageTipView,
      @NonNull FrameLayout marketChannelEnterFl,
      @NonNull ConstraintLayout modelContentCl,
      @NonNull LinearLayout networkLl,
      @NonNull ImageView networkIv,
      @NonNull TextView networkTv,
      @NonNull FrameLayout petTopView,
      @NonNull ViewStub redPacketClStub,
      @NonNull ImageView redPacketRainBg,
      @NonNull View redPacketRainBlackBg,
      @NonNull SVGAImageView redPacketRainCountDownSvga,
      @NonNull SVGAImageView redPacketRainSvga,
      @NonNull FrameLayout seatAreaFl,
      @NonNull FrameLayout unionJoinGuideFl,
      @NonNull TextView unionJoinTv,
      @NonNull ViewStub viewStubSingList,
      @NonNull ViewStub vsDressUpGift,
      @NonNull ViewStub vsPodcastBg,
      @NonNull ViewStub viewStubBgmusic,
      @NonNull LinearLayout pkMatchLayout,
      @NonNull Chronometer pkMatchChronometer,
      @NonNull RecyclerView rvSeat,
      @NonNull FrameLayout tipContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.clTop = clTop;
    this.clBottomStub = clBottomStub;
    this.rootContainer = rootContainer;
    this.bottomApplyList = bottomApplyList;
    this.groupBanner = groupBanner;
    this.banner = banner;
    this.bannerCloseIv = bannerCloseIv;
    this.roomBottomDynamicBanner = roomBottomDynamicBanner;
    this.barrageButton = barrageButton;
    this.bgH5GameFullscreen = bgH5GameFullscreen;
    this.ivRoomBg = ivRoomBg;
    this.roomBg = roomBg;
    this.costumeUserAnimationIv = costumeUserAnimationIv;
    this.danmuGameGiftList = danmuGameGiftList;
    this.danmuGameGiftView = danmuGameGiftView;
    this.flGiftAnimContainer = flGiftAnimContainer;
    this.flOwnerView = flOwnerView;
    this.gameOperatorFl = gameOperatorFl;
    this.gameSeatGroupMiniFl = gameSeatGroupMiniFl;
    this.gameShrinkMicIv = gameShrinkMicIv;
    this.giftExhibitionViewFlipper = giftExhibitionViewFlipper;
    this.roomMessageLayout = roomMessageLayout;
    this.worldMessageLayout = worldMessageLayout;
    this.groupMessageLayout = groupMessageLayout;
    this.groupRightBottomView = groupRightBottomView;
    this.rvMessage = rvMessage;
    this.lantaRenMessageWorldRv = lantaRenMessageWorldRv;
    this.lantaRenMessageGroupRv = lantaRenMessageGroupRv;
    this.lantaRenMessageIndicator = lantaRenMessageIndicator;
    this.lantaRenMessageViewPager = lantaRenMessageViewPager;
    this.lantaRenWorldHeadFl = lantaRenWorldHeadFl;
    this.newMessageTipView = newMessageTipView;
    this.marketChannelEnterFl = marketChannelEnterFl;
    this.modelContentCl = modelContentCl;
    this.networkLl = networkLl;
    this.networkIv = networkIv;
    this.networkTv = networkTv;
    this.petTopView = petTopView;
    this.redPacketClStub = redPacketClStub;
    this.redPacketRainBg = redPacketRainBg;
    this.redPacketRainBlackBg = redPacketRainBlackBg;
    this.redPacketRainCountDownSvga = redPacketRainCountDownSvga;
    this.redPacketRainSvga = redPacketRainSvga;
    this.seatAreaFl = seatAreaFl;
    this.unionJoinGuideFl = unionJoinGuideFl;
    this.unionJoinTv = unionJoinTv;
    this.viewStubSingList = viewStubSingList;
    this.vsDressUpGift = vsDressUpGift;
    this.vsPodcastBg = vsPodcastBg;
    this.viewStubBgmusic = viewStubBgmusic;
    this.pkMatchLayout = pkMatchLayout;
    this.pkMatchChronometer = pkMatchChronometer;
    this.rvSeat = rvSeat;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast. The
    // result is the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static LantaRenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // own layout_ attributes are dropped. Nothing is attached; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching is deliberate: the parent only turns the root's
    // layout_ attributes into matching LayoutParams. With true, inflate would return the parent
    // rather than the inflated root. The add is done explicitly below instead.
    View root = inflater.inflate(R.layout.activity_voice_room, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only inside root, so attaching first does not change what the lookups find.
    return bind(root);
  }

  @NonNull
  public static LantaRenActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failure one exit. Each break skips the return and lands after
    // the block, while id still holds the ID just tried, so no extra flag is needed.
    missingId: {
      id = R.id.clTop;
      // ViewBindings.findChildViewById searches the root's descendants but never the root itself.
      // If rootView is not a ViewGroup, every lookup returns null and this first one fails. The
      // result is checked against the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException before the null check.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clBottomStub;
      // If two views share an ID, the search returns the first match in child order, and that view
      // is the one bound.
      ViewStub clBottomStub = ViewBindings.findChildViewById(rootView, id);
      if (clBottomStub == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.bottomApplyList;
      FrameLayout bottomApplyList = ViewBindings.findChildViewById(rootView, id);
      if (bottomApplyList == null) {
        break missingId;
      }

      id = R.id.groupBanner;
      ConstraintLayout groupBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerCloseIv;
      ImageView bannerCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloseIv == null) {
        break missingId;
      }

      id = R.id.roomBottomDynamicBanner;
      Banner roomBottomDynamicBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomDynamicBanner == null) {
        break missingId;
      }

      id = R.id.barrageButton;
      ImageView barrageButton = ViewBindings.findChildViewById(rootView, id);
      if (barrageButton == null) {
        break missingId;
      }

      id = R.id.bgH5GameFullscreen;
      ImageView bgH5GameFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (bgH5GameFullscreen == null) {
        break missingId;
      }

      id = R.id.ivRoomBg;
      ImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.roomBg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.costumeUserAnimationIv;
      CommonNetImageView costumeUserAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserAnimationIv == null) {
        break missingId;
      }

      id = R.id.danmuGameGiftList;
      LinearLayout danmuGameGiftList = ViewBindings.findChildViewById(rootView, id);
      if (danmuGameGiftList == null) {
        break missingId;
      }

      id = R.id.danmuGameGiftView;
      FrameLayout danmuGameGiftView = ViewBindings.findChildViewById(rootView, id);
      if (danmuGameGiftView == null) {
        break missingId;
      }

      id = R.id.flGiftAnimContainer;
      FrameLayout flGiftAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGiftAnimContainer == null) {
        break missingId;
      }

      id = R.id.flOwnerView;
      FrameLayout flOwnerView = ViewBindings.findChildViewById(rootView, id);
      if (flOwnerView == null) {
        break missingId;
      }

      id = R.id.gameOperatorFl;
      FrameLayout gameOperatorFl = ViewBindings.findChildViewById(rootView, id);
      if (gameOperatorFl == null) {
        break missingId;
      }

      id = R.id.gameSeatGroupMiniFl;
      FrameLayout gameSeatGroupMiniFl = ViewBindings.findChildViewById(rootView, id);
      if (gameSeatGroupMiniFl == null) {
        break missingId;
      }

      id = R.id.gameShrinkMicIv;
      ImageView gameShrinkMicIv = ViewBindings.findChildViewById(rootView, id);
      if (gameShrinkMicIv == null) {
        break missingId;
      }

      id = R.id.giftExhibitionViewFlipper;
      ViewFlipper giftExhibitionViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (giftExhibitionViewFlipper == null) {
        break missingId;
      }

      id = R.id.roomMessageLayout;
      FrameLayout roomMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomMessageLayout == null) {
        break missingId;
      }

      id = R.id.worldMessageLayout;
      FrameLayout worldMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageLayout == null) {
        break missingId;
      }

      id = R.id.groupMessageLayout;
      FrameLayout groupMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageLayout == null) {
        break missingId;
      }

      id = R.id.groupRightBottomView;
      LinearLayout groupRightBottomView = ViewBindings.findChildViewById(rootView, id);
      if (groupRightBottomView == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.lantaRenMessageWorldRv;
      RecyclerView lantaRenMessageWorldRv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageWorldRv == null) {
        break missingId;
      }

      id = R.id.lantaRenMessageGroupRv;
      RecyclerView lantaRenMessageGroupRv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageGroupRv == null) {
        break missingId;
      }

      id = R.id.lantaRenMessageIndicator;
      MagicIndicator lantaRenMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageIndicator == null) {
        break missingId;
      }

      id = R.id.lantaRenMessageViewPager;
      ViewPager lantaRenMessageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageViewPager == null) {
        break missingId;
      }

      id = R.id.lantaRenWorldHeadFl;
      FrameLayout lantaRenWorldHeadFl = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenWorldHeadFl == null) {
        break missingId;
      }

      id = R.id.newMessageTipView;
      TextView newMessageTipView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTipView == null) {
        break missingId;
      }

      id = R.id.marketChannelEnterFl;
      FrameLayout marketChannelEnterFl = ViewBindings.findChildViewById(rootView, id);
      if (marketChannelEnterFl == null) {
        break missingId;
      }

      id = R.id.modelContentCl;
      ConstraintLayout modelContentCl = ViewBindings.findChildViewById(rootView, id);
      if (modelContentCl == null) {
        break missingId;
      }

      id = R.id.networkLl;
      LinearLayout networkLl = ViewBindings.findChildViewById(rootView, id);
      if (networkLl == null) {
        break missingId;
      }

      id = R.id.networkIv;
      ImageView networkIv = ViewBindings.findChildViewById(rootView, id);
      if (networkIv == null) {
        break missingId;
      }

      id = R.id.networkTv;
      TextView networkTv = ViewBindings.findChildViewById(rootView, id);
      if (networkTv == null) {
        break missingId;
      }

      id = R.id.petTopView;
      FrameLayout petTopView = ViewBindings.findChildViewById(rootView, id);
      if (petTopView == null) {
        break missingId;
      }

      // This finds the stub only while it is still uninflated; inflating it first would make this
      // lookup fail.
      id = R.id.redPacketClStub;
      ViewStub redPacketClStub = ViewBindings.findChildViewById(rootView, id);
      if (redPacketClStub == null) {
        break missingId;
      }

      id = R.id.redPacketRainBg;
      ImageView redPacketRainBg = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainBg == null) {
        break missingId;
      }

      id = R.id.redPacketRainBlackBg;
      // Because the variable is a plain View, any class passes this step, unlike the typed lookups
      // around it.
      View redPacketRainBlackBg = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainBlackBg == null) {
        break missingId;
      }

      id = R.id.redPacketRainCountDownSvga;
      SVGAImageView redPacketRainCountDownSvga = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainCountDownSvga == null) {
        break missingId;
      }

      id = R.id.redPacketRainSvga;
      SVGAImageView redPacketRainSvga = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainSvga == null) {
        break missingId;
      }

      id = R.id.seatAreaFl;
      FrameLayout seatAreaFl = ViewBindings.findChildViewById(rootView, id);
      if (seatAreaFl == null) {
        break missingId;
      }

      id = R.id.unionJoinGuideFl;
      FrameLayout unionJoinGuideFl = ViewBindings.findChildViewById(rootView, id);
      if (unionJoinGuideFl == null) {
        break missingId;
      }

      id = R.id.unionJoinTv;
      TextView unionJoinTv = ViewBindings.findChildViewById(rootView, id);
      if (unionJoinTv == null) {
        break missingId;
      }

      id = R.id.viewStubSingList;
      ViewStub viewStubSingList = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSingList == null) {
        break missingId;
      }

      id = R.id.vsDressUpGift;
      ViewStub vsDressUpGift = ViewBindings.findChildViewById(rootView, id);
      if (vsDressUpGift == null) {
        break missingId;
      }

      id = R.id.vsPodcastBg;
      ViewStub vsPodcastBg = ViewBindings.findChildViewById(rootView, id);
      if (vsPodcastBg == null) {
        break missingId;
      }

      // This is the last ViewStub checked. A failure here means every lookup above it already
      // succeeded.
      id = R.id.viewStubBgmusic;
      ViewStub viewStubBgmusic = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBgmusic == null) {
        break missingId;
      }

      id = R.id.pkMatchLayout;
      LinearLayout pkMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkMatchLayout == null) {
        break missingId;
      }

      id = R.id.pkMatchChronometer;
      Chronometer pkMatchChronometer = ViewBindings.findChildViewById(rootView, id);
      if (pkMatchChronometer == null) {
        break missingId;
      }

      id = R.id.rvSeat;
      RecyclerView rvSeat = ViewBindings.findChildViewById(rootView, id);
      if (rvSeat == null) {
        break missingId;
      }

      // This is the final lookup; only when it succeeds does the return below run.
      id = R.id.tipContainer;
      FrameLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for rootLayout. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all child lookups have passed.
      return new LantaRenActivityBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, clTop, clBottomStub, rootContainer, bottomApplyList, groupBanner, banner, bannerCloseIv, roomBottomDynamicBanner, barrageButton, bgH5GameFullscreen, ivRoomBg, roomBg, costumeUserAnimationIv, danmuGameGiftList, danmuGameGiftView, flGiftAnimContainer, flOwnerView, gameOperatorFl, gameSeatGroupMiniFl, gameShrinkMicIv, giftExhibitionViewFlipper, roomMessageLayout, worldMessageLayout, groupMessageLayout, groupRightBottomView, rvMessage, lantaRenMessageWorldRv, lantaRenMessageGroupRv, lantaRenMessageIndicator, lantaRenMessageViewPager, lantaRenWorldHeadFl, newMessageTipView, marketChannelEnterFl, modelContentCl, networkLl, networkIv, networkTv, petTopView, redPacketClStub, redPacketRainBg, redPacketRainBlackBg, redPacketRainCountDownSvga, redPacketRainSvga, seatAreaFl, unionJoinGuideFl, unionJoinTv, viewStubSingList, vsDressUpGift, vsPodcastBg, viewStubBgmusic, pkMatchLayout, pkMatchChronometer, rvSeat, tipContainer);
    }
    // getResourceName turns the numeric ID into a "package:type/entry" string. Example: if
    // networkIv and rvSeat are both absent, the lookups stop at networkIv. The message names only
    // networkIv, and rvSeat is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // exception is unchecked, so callers are not made to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
