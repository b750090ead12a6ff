/*
 * Holds typed references to the views of the gift-send dialog content layout, so callers can reach
 * each view without searching the tree again. The static inflate methods build a view tree from
 * R.layout.gift_send_dialog_content_experiment and pass its root to bind. bind looks up each
 * required child by ID, hands one child to a nested binding, and then calls the constructor with
 * everything it found. All references are final and set once, so one instance belongs to exactly
 * one inflated tree, and a new inflation needs a new binding. bind either returns a fully filled
 * binding or throws at the first absent view, so it never returns a partly filled one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftPanelCountScrollView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftPanelTabIndicator;
import cn.lannenia.peanut.view.gift.GiftPanelBalanceTextView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

/**
 * Implements ViewBinding, so shared code can reach the root through getRoot without knowing this
 * class. Each public field below is filled by the constructor with what bind found, and none of
 * them can change afterwards.
 */
public final class GiftSendDialogContentBinding implements ViewBinding {
  /**
   * The root of the tree, cast from the View given to bind. getRoot and getRootLayout both return
   * this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView auctionRecipientAvatarIv;

  @NonNull
  public final ConstraintLayout auctionRecipientCl;

  @NonNull
  public final TextView auctionRecipientHintTxt;

  @NonNull
  public final TextView auctionRecipientSendToTxt;

  @NonNull
  public final ImageView auctionRecipientTagIv;

  @NonNull
  public final FrameLayout auctionRecipientUserFl;

  @NonNull
  public final NetImageView bannerIv;

  @NonNull
  public final ConstraintLayout bannerView;

  @NonNull
  public final DorlalinWebView bannerWebview;

  @NonNull
  public final TextView buttonLevelTv;

  @NonNull
  public final FrameLayout commFrameLayout;

  @NonNull
  public final GiftAllSeatsView csAllSeats;

  @NonNull
  public final TextView expireBt;

  @NonNull
  public final TextView expireTv;

  @NonNull
  public final LinearLayoutCompat expireView;

  @NonNull
  public final GiftPanelCountScrollView giftCountSelector;

  @NonNull
  public final LinearLayout giftCountSelectorOptions;

  /**
   * Unlike the other fields, this one holds a nested binding and not a view. bind builds it from
   * the view it finds under R.id.giftWelviLioEntry, so the nested views are reached through this
   * object.
   */
  @NonNull
  public final GiftSendDialogContentWelviLioBinding giftWelviLioEntry;

  @NonNull
  public final Space giftPanelBodySpace;

  @NonNull
  public final FrameLayout giftPanelClickCountTip;

  @NonNull
  public final TextView giftPanelClickCountTipText;

  @NonNull
  public final LinearLayoutCompat giftPanelContentLl;

  /**
   * Guideline and Barrier are ConstraintLayout helper views. They still carry IDs, so bind
   * requires them just as it requires visible views.
   */
  @NonNull
  public final Guideline giftPanelFooterCenterGuide;

  @NonNull
  public final Barrier giftPanelRecipientBottomBarrier;

  /**
   * bind looks this up under rootView by its own ID, so it is a separate view from rootView, not
   * another name for the tree's top.
   */
  @NonNull
  public final ConstraintLayout giftPanelRoot;

  @NonNull
  public final TextView giftRechargePromotionCountdownTxt;

  @NonNull
  public final ConstraintLayout giftRechargePromotionEntryFl;

  @NonNull
  public final NetImageView giftRechargePromotionEntryIv;

  @NonNull
  public final FrameLayout giftSendImpressionGiftFl;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final NetImageView iconLevelIv;

  @NonNull
  public final ImageView ivSurprise;

  /**
   * The ID for this view comes from another package's R class, not the R imported in this package.
   * See the matching lookup in bind.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView llCharge;

  @NonNull
  public final FrameLayout newComerSendFl;

  @NonNull
  public final TextView notLightButton;

  @NonNull
  public final LinearLayoutCompat priceGroupView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout scanLightGiftView;

  /**
   * Typed as a plain View, unlike giftPanelBodySpace, which is a Space. Only View methods are
   * available here without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView switchTv;

  @NonNull
  public final LinearLayoutCompat switchUiStyleBt;

  @NonNull
  public final GiftPanelTabIndicator titleIndicator;

  /**
   * tvBeanCount and tvDiamondCount share the same type, so the compiler cannot tell them apart if
   * their positions are swapped in the constructor call.
   */
  @NonNull
  public final GiftPanelBalanceTextView tvBeanCount;

  @NonNull
  public final GiftPanelBalanceTextView tvDiamondCount;

  @NonNull
  public final ConstraintLayout unionBottomHintCl;

  @NonNull
  public final TextView unionHintBtn;

  @NonNull
  public final TextView unionHintTv;

  @NonNull
  public final HackyViewPager viewPagerGiftTab;

  @NonNull
  public final ConstraintLayout viewProgressGrade;

  /**
   * Only stores references and checks nothing. Anyone who calls it directly instead of using bind
   * must supply non-null views from the same tree. The 51 parameters are positional and must match
   * the argument order in bind's return statement. Many share a type, such as TextView or
   * FrameLayout, so a swapped pair would still compile and bind views to the wrong fields.
   */
  public GiftSendDialogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView auctionRecipientAvatarIv, @NonNull ConstraintLayout auctionRecipientCl,
      @NonNull TextView auctionRecipientHintTxt, @NonNull TextView auctionRecipientSendToTxt,
      @NonNull ImageView auctionRecipientTagIv, @NonNull FrameLayout auctionRecipientUserFl,
      @NonNull NetImageView bannerIv, @NonNull ConstraintLayout bannerView,
      @NonNull DorlalinWebView bannerWebview, @NonNull TextView buttonLevelTv,
      @NonNull FrameLayout commFrameLayout, @NonNull GiftAllSeatsView csAllSeats,
      @NonNull TextView expireBt, @NonNull TextView expireTv, @NonNull LinearLayoutCompat expireView,
      @NonNull GiftPanelCountScrollView giftCountSelector,
      @NonNull LinearLayout giftCountSelectorOptions,
      @NonNull GiftSendDialogContentWelviLioBinding giftWelviLioEntry,
      @NonNull Space giftPanelBodySpace, @NonNull FrameLayout giftPanelClickCountTip,
      @NonNull TextView giftPanelClickCountTipText, @NonNull LinearLayoutCompat giftPanelContentLl,
      @NonNull Guideline giftPanelFooterCenterGuide, @NonNull Barrier giftPanelRecipientBottomBarrier,
      @NonNull ConstraintLayout giftPanelRoot, @NonNull TextView giftRechargePromotionCountdownTxt,
      @NonNull ConstraintLayout giftRechargePromotionEntryFl,
      @NonNull NetImageView giftRechargePromotionEntryIv,
      @NonNull FrameLayout giftSendImpressionGiftFl, @NonNull ImageView iconHelp,
      @NonNull NetImageView iconLevelIv, @NonNull ImageView ivSurprise, @NonNull ImageView line,
      @NonNull TextView llCharge, @NonNull FrameLayout newComerSendFl,
      @NonNull TextView notLightButton, @NonNull LinearLayoutCompat priceGroupView,
      @NonNull ProgressBar progressbar, @NonNull FrameLayout scanLightGiftView, @NonNull View space,
      @NonNull TextView switchTv, @NonNull LinearLayoutCompat switchUiStyleBt,
      @NonNull GiftPanelTabIndicator titleIndicator, @NonNull GiftPanelBalanceTextView tvBeanCount,
      @NonNull GiftPanelBalanceTextView tvDiamondCount,
      @NonNull ConstraintLayout unionBottomHintCl, @NonNull TextView unionHintBtn,
      @NonNull TextView unionHintTv, @NonNull HackyViewPager viewPagerGiftTab,
      @NonNull ConstraintLayout viewProgressGrade) {
    // Each argument goes into its same-named final field. This constructor is the only place these
    // fields are ever assigned.
    this.rootView = rootView;
    this.auctionRecipientAvatarIv = auctionRecipientAvatarIv;
    this.auctionRecipientCl = auctionRecipientCl;
    this.auctionRecipientHintTxt = auctionRecipientHintTxt;
    this.auctionRecipientSendToTxt = auctionRecipientSendToTxt;
    this.auctionRecipientTagIv = auctionRecipientTagIv;
    this.auctionRecipientUserFl = auctionRecipientUserFl;
    this.bannerIv = bannerIv;
    this.bannerView = bannerView;
    this.bannerWebview = bannerWebview;
    this.buttonLevelTv = buttonLevelTv;
    this.commFrameLayout = commFrameLayout;
    this.csAllSeats = csAllSeats;
    this.expireBt = expireBt;
    this.expireTv = expireTv;
    this.expireView = expireView;
    this.giftCountSelector = giftCountSelector;
    this.giftCountSelectorOptions = giftCountSelectorOptions;
    this.giftWelviLioEntry = giftWelviLioEntry;
    this.giftPanelBodySpace = giftPanelBodySpace;
    this.giftPanelClickCountTip = giftPanelClickCountTip;
    this.giftPanelClickCountTipText = giftPanelClickCountTipText;
    this.giftPanelContentLl = giftPanelContentLl;
    this.giftPanelFooterCenterGuide = giftPanelFooterCenterGuide;
    this.giftPanelRecipientBottomBarrier = giftPanelRecipientBottomBarrier;
    this.giftPanelRoot = giftPanelRoot;
    this.giftRechargePromotionCountdownTxt = giftRechargePromotionCountdownTxt;
    this.giftRechargePromotionEntryFl = giftRechargePromotionEntryFl;
    this.giftRechargePromotionEntryIv = giftRechargePromotionEntryIv;
    this.giftSendImpressionGiftFl = giftSendImpressionGiftFl;
    this.iconHelp = iconHelp;
    this.iconLevelIv = iconLevelIv;
    this.ivSurprise = ivSurprise;
    this.line = line;
    this.llCharge = llCharge;
    this.newComerSendFl = newComerSendFl;
    this.notLightButton = notLightButton;
    this.priceGroupView = priceGroupView;
    this.progressbar = progressbar;
    this.scanLightGiftView = scanLightGiftView;
    this.space = space;
    this.switchTv = switchTv;
    this.switchUiStyleBt = switchUiStyleBt;
    this.titleIndicator = titleIndicator;
    this.tvBeanCount = tvBeanCount;
    this.tvDiamondCount = tvDiamondCount;
    this.unionBottomHintCl = unionBottomHintCl;
    this.unionHintBtn = unionHintBtn;
    this.unionHintTv = unionHintTv;
    this.viewPagerGiftTab = viewPagerGiftTab;
    this.viewProgressGrade = viewProgressGrade;
  }

  /**
   * Returns rootView with its ConstraintLayout type. This spares callers the cast they would need
   * on getRoot, which returns a View. Both methods return the same object.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Implements the ViewBinding contract by returning the same rootView, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static GiftSendDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation even when attachToParent is false.
   * If attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static GiftSendDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards. This way root is the
    // layout's own top view. LayoutInflater would return the parent instead if asked to attach,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.gift_send_dialog_content_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while
    // root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static GiftSendDialogContentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A labeled block. Each check assigns id before its lookup, so when a lookup returns null and
    // break leaves the block, id still holds the ID that failed. The code after the block is
    // reached only through a break, because success returns from inside. For example, if both
    // banner_iv and expire_tv are absent, the scan stops at banner_iv because it is checked first,
    // and only that name is reported.
    missingId: {
      id = R.id.auctionRecipientAvatarIv;
      // findChildViewById searches the views under rootView and returns its result through a
      // generic type. If a view has the right ID but a different class, the assignment throws
      // ClassCastException here instead of treating it as missing.
      RoundedImageView auctionRecipientAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionRecipientAvatarIv == null) {
        break missingId;
      }

      id = R.id.auctionRecipientCl;
      ConstraintLayout auctionRecipientCl = ViewBindings.findChildViewById(rootView, id);
      if (auctionRecipientCl == null) {
        break missingId;
      }

      id = R.id.auctionRecipientHintTxt;
      TextView auctionRecipientHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRecipientHintTxt == null) {
        break missingId;
      }

      id = R.id.auctionRecipientSendToTxt;
      TextView auctionRecipientSendToTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRecipientSendToTxt == null) {
        break missingId;
      }

      id = R.id.auctionRecipientTagIv;
      ImageView auctionRecipientTagIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionRecipientTagIv == null) {
        break missingId;
      }

      id = R.id.auctionRecipientUserFl;
      FrameLayout auctionRecipientUserFl = ViewBindings.findChildViewById(rootView, id);
      if (auctionRecipientUserFl == null) {
        break missingId;
      }

      id = R.id.banner_iv;
      // NetImageView comes from an imported package. The lookup only needs the view with this ID
      // to be of that type.
      NetImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.banner_view;
      ConstraintLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.banner_webview;
      DorlalinWebView bannerWebview = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebview == null) {
        break missingId;
      }

      id = R.id.button_level_tv;
      TextView buttonLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonLevelTv == null) {
        break missingId;
      }

      id = R.id.commFrameLayout;
      FrameLayout commFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (commFrameLayout == null) {
        break missingId;
      }

      id = R.id.csAllSeats;
      GiftAllSeatsView csAllSeats = ViewBindings.findChildViewById(rootView, id);
      if (csAllSeats == null) {
        break missingId;
      }

      id = R.id.expire_bt;
      TextView expireBt = ViewBindings.findChildViewById(rootView, id);
      if (expireBt == null) {
        break missingId;
      }

      id = R.id.expire_tv;
      TextView expireTv = ViewBindings.findChildViewById(rootView, id);
      if (expireTv == null) {
        break missingId;
      }

      id = R.id.expire_view;
      LinearLayoutCompat expireView = ViewBindings.findChildViewById(rootView, id);
      if (expireView == null) {
        break missingId;
      }

      id = R.id.giftCountSelector;
      GiftPanelCountScrollView giftCountSelector = ViewBindings.findChildViewById(rootView, id);
      if (giftCountSelector == null) {
        break missingId;
      }

      id = R.id.giftCountSelectorOptions;
      LinearLayout giftCountSelectorOptions = ViewBindings.findChildViewById(rootView, id);
      if (giftCountSelectorOptions == null) {
        break missingId;
      }

      id = R.id.giftWelviLioEntry;
      // Looked up as a plain View, because the nested binding applies its own types to the views
      // inside it.
      View giftWelviLioEntry = ViewBindings.findChildViewById(rootView, id);
      if (giftWelviLioEntry == null) {
        break missingId;
      }
      // The nested binding's bind receives this view as its root. The outer binding keeps the
      // returned binding object, not the raw view, and passes it to the constructor in
      // giftWelviLioEntry's position.
      GiftSendDialogContentWelviLioBinding giftWelviLioEntryBinding = GiftSendDialogContentWelviLioBinding.bind(giftWelviLioEntry);

      id = R.id.giftPanelBodySpace;
      Space giftPanelBodySpace = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelBodySpace == null) {
        break missingId;
      }

      id = R.id.giftPanelClickCountTip;
      FrameLayout giftPanelClickCountTip = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelClickCountTip == null) {
        break missingId;
      }

      id = R.id.giftPanelClickCountTipText;
      TextView giftPanelClickCountTipText = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelClickCountTipText == null) {
        break missingId;
      }

      id = R.id.giftPanelContentLl;
      LinearLayoutCompat giftPanelContentLl = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelContentLl == null) {
        break missingId;
      }

      id = R.id.giftPanelFooterCenterGuide;
      // Guideline and Barrier take part in the same required-ID check as visible views. Removing
      // either from the layout makes bind throw.
      Guideline giftPanelFooterCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelFooterCenterGuide == null) {
        break missingId;
      }

      id = R.id.giftPanelRecipientBottomBarrier;
      Barrier giftPanelRecipientBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelRecipientBottomBarrier == null) {
        break missingId;
      }

      id = R.id.gift_panel_root;
      // Uses the underscore-style ID gift_panel_root, while other IDs in this block use camelCase.
      // The ID constant must match the layout exactly, whatever the style.
      ConstraintLayout giftPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelRoot == null) {
        break missingId;
      }

      id = R.id.giftRechargePromotionCountdownTxt;
      TextView giftRechargePromotionCountdownTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftRechargePromotionCountdownTxt == null) {
        break missingId;
      }

      id = R.id.giftRechargePromotionEntryFl;
      ConstraintLayout giftRechargePromotionEntryFl = ViewBindings.findChildViewById(rootView, id);
      if (giftRechargePromotionEntryFl == null) {
        break missingId;
      }

      id = R.id.giftRechargePromotionEntryIv;
      NetImageView giftRechargePromotionEntryIv = ViewBindings.findChildViewById(rootView, id);
      if (giftRechargePromotionEntryIv == null) {
        break missingId;
      }

      id = R.id.giftSendImpressionGiftFl;
      FrameLayout giftSendImpressionGiftFl = ViewBindings.findChildViewById(rootView, id);
      if (giftSendImpressionGiftFl == null) {
        break missingId;
      }

      id = R.id.iconHelp;
      ImageView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.icon_level_iv;
      NetImageView iconLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (iconLevelIv == null) {
        break missingId;
      }

      id = R.id.iv_surprise;
      ImageView ivSurprise = ViewBindings.findChildViewById(rootView, id);
      if (ivSurprise == null) {
        break missingId;
      }

      // The only lookup whose ID constant comes from a different package's R class. Every other
      // lookup here uses the imported R.
      id = cn.lannenia.im.R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.newComerSendFl;
      FrameLayout newComerSendFl = ViewBindings.findChildViewById(rootView, id);
      if (newComerSendFl == null) {
        break missingId;
      }

      id = R.id.not_light_button;
      TextView notLightButton = ViewBindings.findChildViewById(rootView, id);
      if (notLightButton == null) {
        break missingId;
      }

      id = R.id.price_group_view;
      LinearLayoutCompat priceGroupView = ViewBindings.findChildViewById(rootView, id);
      if (priceGroupView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scan_light_gift_view;
      FrameLayout scanLightGiftView = ViewBindings.findChildViewById(rootView, id);
      if (scanLightGiftView == null) {
        break missingId;
      }

      id = R.id.space;
      // Found as a plain View. The layout can declare any view type under this ID without failing
      // the cast.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      id = R.id.switch_ui_style_bt;
      LinearLayoutCompat switchUiStyleBt = ViewBindings.findChildViewById(rootView, id);
      if (switchUiStyleBt == null) {
        break missingId;
      }

      id = R.id.title_indicator;
      GiftPanelTabIndicator titleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (titleIndicator == null) {
        break missingId;
      }

      id = R.id.tv_bean_count;
      // tvBeanCount and tvDiamondCount are looked up with separate IDs, so each balance view must
      // exist under its own ID.
      GiftPanelBalanceTextView tvBeanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanCount == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      GiftPanelBalanceTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.unionBottomHintCl;
      ConstraintLayout unionBottomHintCl = ViewBindings.findChildViewById(rootView, id);
      if (unionBottomHintCl == null) {
        break missingId;
      }

      id = R.id.unionHintBtn;
      TextView unionHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (unionHintBtn == null) {
        break missingId;
      }

      id = R.id.unionHintTv;
      TextView unionHintTv = ViewBindings.findChildViewById(rootView, id);
      if (unionHintTv == null) {
        break missingId;
      }

      id = R.id.view_pager_gift_tab;
      HackyViewPager viewPagerGiftTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGiftTab == null) {
        break missingId;
      }

      id = R.id.view_progress_grade;
      // The last check. Reaching the return below means all 50 child lookups succeeded.
      ConstraintLayout viewProgressGrade = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressGrade == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout only after every child is found. If the layout's top
      // element is some other type, ClassCastException is thrown here even though all children
      // were present. The arguments are positional and must follow the constructor's parameter
      // order exactly.
      return new GiftSendDialogContentBinding((ConstraintLayout) rootView, auctionRecipientAvatarIv,
          auctionRecipientCl, auctionRecipientHintTxt, auctionRecipientSendToTxt,
          auctionRecipientTagIv, auctionRecipientUserFl, bannerIv, bannerView, bannerWebview,
          buttonLevelTv, commFrameLayout, csAllSeats, expireBt, expireTv, expireView,
          giftCountSelector, giftCountSelectorOptions, giftWelviLioEntryBinding, giftPanelBodySpace,
          giftPanelClickCountTip, giftPanelClickCountTipText, giftPanelContentLl,
          giftPanelFooterCenterGuide, giftPanelRecipientBottomBarrier, giftPanelRoot,
          giftRechargePromotionCountdownTxt, giftRechargePromotionEntryFl,
          giftRechargePromotionEntryIv, giftSendImpressionGiftFl, iconHelp, iconLevelIv, ivSurprise,
          line, llCharge, newComerSendFl, notLightButton, priceGroupView, progressbar,
          scanLightGiftView, space, switchTv, switchUiStyleBt, titleIndicator, tvBeanCount,
          tvDiamondCount, unionBottomHintCl, unionHintBtn, unionHintTv, viewPagerGiftTab,
          viewProgressGrade);
    }
    // id holds the value assigned just before the break, which is the ID that failed.
    // getResourceName turns that integer into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so bind's @NonNull return holds.
    // Callers see the resource name of the first absent view in check order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
