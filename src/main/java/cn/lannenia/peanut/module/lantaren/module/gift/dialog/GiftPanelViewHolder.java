/*
 * Gives the gift panel code one set of view references, whichever of two layout bindings it was
 * inflated from. Each constructor copies views from its binding into the same fields, maps
 * differently named ids onto one name, and sets to null the fields its layout lacks.
 * fromContentBinding also clips the progress grade view to a rounded outline before building the
 * holder, while fromContentBinding2 builds it as it is. Callers must null-check the @Nullable
 * fields, because which ones are null depends on the binding used.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.GiftSendDialogContentBinding;
import app.ui.binding.GiftSendDialogContentBinding2;
import app.ui.binding.GiftSendDialogContentWelviLioBinding;

public final class GiftPanelViewHolder {

    /**
     * Root of whichever binding built the holder; getRootView returns it.
     */
    public final View rootView;

    public final ImageView auctionRecipientAvatar;

    public final View auctionRecipientContainer;

    public final ImageView bannerIv;

    public final View bannerView;

    public final DorlalinWebView bannerWebview;

    public final TextView buttonLevelTv;

    /**
     * Null when built from GiftSendDialogContentBinding, as are couponTipIv, descTv, goToGraffiti,
     * sendImpressionGiftTv, sendImpressionGiftView and unionBackgroundView.
     */
    @Nullable
    public final CommonNetImageView clickGuideIv;

    public final FrameLayout commFrameLayout;

    @Nullable
    public final ImageView couponTipIv;

    /**
     * Comes from csAllSeats in one binding and allSeats in the other; several fields map onto
     * differently named binding views like this, so a renamed id must be updated in the matching
     * constructor.
     */
    public final GiftAllSeatsView allSeats;

    @Nullable
    public final TextView descTv;

    public final View expireBt;

    public final TextView expireTv;

    public final View expireView;

    public final View giftPanelRoot;

    public final GiftSendDialogContentWelviLioBinding giftWelviLioEntry;

    public final FrameLayout giftContainer;

    /**
     * Null when built from GiftSendDialogContentBinding2, as are giftPanelClickCountTipText and
     * giftCountSelector.
     */
    @Nullable
    public final View giftPanelClickCountTip;

    @Nullable
    public final TextView giftPanelClickCountTipText;

    @Nullable
    public final View giftCountSelector;

    /**
     * Filled from giftRechargePromotionCountdownTxt in GiftSendDialogContentBinding and from
     * rechargePromotionCountdown in the other binding.
     */
    public final TextView rechargePromotionCountdown;

    public final View rechargePromotionEntry;

    public final ImageView rechargePromotionEntryIv;

    @Nullable
    public final View goToGraffiti;

    public final ImageView iconLevelIv;

    /**
     * Marked nullable, but both constructors copy it from their binding; the same holds for space,
     * switchTv and switchUiStyleBt.
     */
    @Nullable
    public final ImageView surpriseIv;

    public final View line;

    /**
     * Filled from llCharge in GiftSendDialogContentBinding and from chargeTv in the other binding.
     */
    public final TextView chargeTv;

    /**
     * Comes from newComerSend or newComerSendFl, depending on the binding.
     */
    public final FrameLayout newComerSendFl;

    public final View notLightButton;

    public final View priceGroupView;

    public final ProgressBar progressBar;

    public final View scanLightGiftView;

    @Nullable
    public final TextView sendImpressionGiftTv;

    @Nullable
    public final View sendImpressionGiftView;

    @Nullable
    public final View space;

    @Nullable
    public final TextView switchTv;

    @Nullable
    public final View switchUiStyleBt;

    public final View iconHelp;

    public final MagicIndicator titleIndicator;

    public final TextView beanCountTv;

    public final TextView diamondCountTv;

    @Nullable
    public final View unionBackgroundView;

    public final View unionBottomHintCl;

    public final TextView unionHintBtn;

    public final TextView unionHintTv;

    public final ViewPager giftTabPager;

    /**
     * With GiftSendDialogContentBinding, this view is clipped to a rounded outline by
     * fromContentBinding.
     */
    public final View viewProgressGrade;

    /**
     * This layout lacks the click count tip, its text and the count selector, so those three
     * fields are set to null.
     */
    public GiftPanelViewHolder(@NonNull GiftSendDialogContentBinding2 giftSendDialogContentBinding2) {
        this.rootView = giftSendDialogContentBinding2.rootView;
        this.auctionRecipientAvatar = giftSendDialogContentBinding2.auctionRecipientAvatar;
        this.auctionRecipientContainer = giftSendDialogContentBinding2.auctionRecipientContainer;
        this.bannerIv = giftSendDialogContentBinding2.bannerIv;
        this.bannerView = giftSendDialogContentBinding2.bannerView;
        this.bannerWebview = giftSendDialogContentBinding2.bannerWebview;
        this.buttonLevelTv = giftSendDialogContentBinding2.buttonLevelTv;
        this.clickGuideIv = giftSendDialogContentBinding2.clickGuideIv;
        this.commFrameLayout = giftSendDialogContentBinding2.commFrameLayout;
        this.couponTipIv = giftSendDialogContentBinding2.couponTipIv;
        this.allSeats = giftSendDialogContentBinding2.allSeats;
        this.descTv = giftSendDialogContentBinding2.descTv;
        this.expireBt = giftSendDialogContentBinding2.expireBt;
        this.expireTv = giftSendDialogContentBinding2.expireTv;
        this.expireView = giftSendDialogContentBinding2.expireView;
        this.giftPanelRoot = giftSendDialogContentBinding2.giftPanelRoot;
        this.giftWelviLioEntry = giftSendDialogContentBinding2.giftWelviLioEntry;
        this.giftContainer = giftSendDialogContentBinding2.giftContainer;
        this.giftPanelClickCountTip = null;
        this.giftPanelClickCountTipText = null;
        this.giftCountSelector = null;
        this.rechargePromotionCountdown = giftSendDialogContentBinding2.rechargePromotionCountdown;
        this.rechargePromotionEntry = giftSendDialogContentBinding2.rechargePromotionEntry;
        this.rechargePromotionEntryIv = giftSendDialogContentBinding2.rechargePromotionEntryIv;
        this.goToGraffiti = giftSendDialogContentBinding2.goToGraffiti;
        this.iconLevelIv = giftSendDialogContentBinding2.iconLevelIv;
        this.surpriseIv = giftSendDialogContentBinding2.surpriseIv;
        this.line = giftSendDialogContentBinding2.line;
        this.chargeTv = giftSendDialogContentBinding2.chargeTv;
        this.newComerSendFl = giftSendDialogContentBinding2.newComerSend;
        this.notLightButton = giftSendDialogContentBinding2.notLightButton;
        this.priceGroupView = giftSendDialogContentBinding2.priceGroupView;
        this.progressBar = giftSendDialogContentBinding2.progressBar;
        this.scanLightGiftView = giftSendDialogContentBinding2.scanLightGift;
        this.sendImpressionGiftTv = giftSendDialogContentBinding2.sendImpressionGiftTv;
        this.sendImpressionGiftView = giftSendDialogContentBinding2.sendImpressionGiftView;
        this.space = giftSendDialogContentBinding2.space;
        this.switchTv = giftSendDialogContentBinding2.switchTv;
        this.switchUiStyleBt = giftSendDialogContentBinding2.switchUiStyleBt;
        this.iconHelp = giftSendDialogContentBinding2.iconHelp;
        this.titleIndicator = giftSendDialogContentBinding2.titleIndicator;
        this.beanCountTv = giftSendDialogContentBinding2.tvBeanCount;
        this.diamondCountTv = giftSendDialogContentBinding2.tvDiamondCount;
        this.unionBackgroundView = giftSendDialogContentBinding2.unionBackgroundView;
        this.unionBottomHintCl = giftSendDialogContentBinding2.unionBottomHintCl;
        this.unionHintBtn = giftSendDialogContentBinding2.unionHintBtn;
        this.unionHintTv = giftSendDialogContentBinding2.unionHintTv;
        this.giftTabPager = giftSendDialogContentBinding2.viewPagerGiftTab;
        this.viewProgressGrade = giftSendDialogContentBinding2.viewProgressGrade;
    }

    /**
     * This layout lacks the click guide, coupon tip, description, graffiti, impression gift and
     * union background views, which are set to null; several other fields come from ids with an
     * Iv, Cl, Fl or Txt suffix.
     */
    public GiftPanelViewHolder(@NonNull GiftSendDialogContentBinding giftSendDialogContentBinding) {
        this.rootView = giftSendDialogContentBinding.rootView;
        this.auctionRecipientAvatar = giftSendDialogContentBinding.auctionRecipientAvatarIv;
        this.auctionRecipientContainer = giftSendDialogContentBinding.auctionRecipientCl;
        this.bannerIv = giftSendDialogContentBinding.bannerIv;
        this.bannerView = giftSendDialogContentBinding.bannerView;
        this.bannerWebview = giftSendDialogContentBinding.bannerWebview;
        this.buttonLevelTv = giftSendDialogContentBinding.buttonLevelTv;
        this.clickGuideIv = null;
        this.commFrameLayout = giftSendDialogContentBinding.commFrameLayout;
        this.couponTipIv = null;
        this.allSeats = giftSendDialogContentBinding.csAllSeats;
        this.descTv = null;
        this.expireBt = giftSendDialogContentBinding.expireBt;
        this.expireTv = giftSendDialogContentBinding.expireTv;
        this.expireView = giftSendDialogContentBinding.expireView;
        this.giftPanelRoot = giftSendDialogContentBinding.giftPanelRoot;
        this.giftWelviLioEntry = giftSendDialogContentBinding.giftWelviLioEntry;
        this.giftContainer = giftSendDialogContentBinding.giftContainer;
        this.giftPanelClickCountTip = giftSendDialogContentBinding.giftPanelClickCountTip;
        this.giftPanelClickCountTipText = giftSendDialogContentBinding.giftPanelClickCountTipText;
        this.giftCountSelector = giftSendDialogContentBinding.giftCountSelector;
        this.rechargePromotionCountdown = giftSendDialogContentBinding.giftRechargePromotionCountdownTxt;
        this.rechargePromotionEntry = giftSendDialogContentBinding.giftRechargePromotionEntryFl;
        this.rechargePromotionEntryIv = giftSendDialogContentBinding.giftRechargePromotionEntryIv;
        this.goToGraffiti = null;
        this.iconLevelIv = giftSendDialogContentBinding.iconLevelIv;
        this.surpriseIv = giftSendDialogContentBinding.ivSurprise;
        this.line = giftSendDialogContentBinding.line;
        this.chargeTv = giftSendDialogContentBinding.llCharge;
        this.newComerSendFl = giftSendDialogContentBinding.newComerSendFl;
        this.notLightButton = giftSendDialogContentBinding.notLightButton;
        this.priceGroupView = giftSendDialogContentBinding.priceGroupView;
        this.progressBar = giftSendDialogContentBinding.progressbar;
        this.scanLightGiftView = giftSendDialogContentBinding.scanLightGiftView;
        this.sendImpressionGiftTv = null;
        this.sendImpressionGiftView = null;
        this.space = giftSendDialogContentBinding.space;
        this.switchTv = giftSendDialogContentBinding.switchTv;
        this.switchUiStyleBt = giftSendDialogContentBinding.switchUiStyleBt;
        this.iconHelp = giftSendDialogContentBinding.iconHelp;
        this.titleIndicator = giftSendDialogContentBinding.titleIndicator;
        this.beanCountTv = giftSendDialogContentBinding.tvBeanCount;
        this.diamondCountTv = giftSendDialogContentBinding.tvDiamondCount;
        this.unionBackgroundView = null;
        this.unionBottomHintCl = giftSendDialogContentBinding.unionBottomHintCl;
        this.unionHintBtn = giftSendDialogContentBinding.unionHintBtn;
        this.unionHintTv = giftSendDialogContentBinding.unionHintTv;
        this.giftTabPager = giftSendDialogContentBinding.viewPagerGiftTab;
        this.viewProgressGrade = giftSendDialogContentBinding.viewProgressGrade;
    }

    /**
     * Has the shape of View.OnLayoutChangeListener; invalidating the outline after a layout change
     * makes getOutline run again with the view's new left and top.
     */
    public static void invalidateOutlineOnLayout(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.invalidateOutline();
    }

    /**
     * Clips {@code target} to a rounded rectangle covering {@code anchor}, with the bottom corners pushed out of view.
     */
    public static void clipToRoundedOutline(@NonNull View anchor, @NonNull View target) {
        // Corner radius in pixels, taken from the 17dp dimension.
        float radius = anchor.getResources().getDimension(R.dimen.dimen_17_dp);
        target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // getLeft and getTop are relative to the target's parent, so subtracting them puts
                // the rectangle over anchor's bounds when anchor is that parent. The bottom
                // extends ceil(radius) past anchor's bottom, so only the top corners look rounded.
                // For example, a radius of 34 px, an anchor of 1080 by 800 and a target at left 0,
                // top 700 give the rectangle 0, -700, 1080, 134.
                outline.setRoundRect(-view.getLeft(), -view.getTop(), anchor.getWidth() - view.getLeft(),
                        anchor.getHeight() - view.getTop() + (int) Math.ceil(radius), radius);
            }
        });
        // Without this the outline would only shape shadows; with it, drawing is clipped to the
        // rectangle.
        target.setClipToOutline(true);
        // getOutline reads positions only when the outline is rebuilt, so it must be invalidated
        // when the target is laid out again; this listener is registered for layout changes.
        target.addOnLayoutChangeListener(new OutlineLayoutChangeListener(0));
    }

    @NonNull
    public static GiftPanelViewHolder fromContentBinding(@NonNull GiftSendDialogContentBinding giftSendDialogContentBinding) {
        clipToRoundedOutline(giftSendDialogContentBinding.giftPanelRoot, giftSendDialogContentBinding.viewProgressGrade);
        return new GiftPanelViewHolder(giftSendDialogContentBinding);
    }

    @NonNull
    public static GiftPanelViewHolder fromContentBinding2(@NonNull GiftSendDialogContentBinding2 giftSendDialogContentBinding2) {
        return new GiftPanelViewHolder(giftSendDialogContentBinding2);
    }

    @NonNull
    public View getRootView() {
        return this.rootView;
    }
}
