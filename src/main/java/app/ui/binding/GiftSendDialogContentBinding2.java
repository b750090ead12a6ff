/*
 * Maps the views of the inflated layout resource gift_send_dialog_content_legacy onto typed final
 * fields, so callers reach each view without doing their own lookups. Control runs from inflate to
 * bind to the constructor. inflate builds a LinearLayoutCompat root, optionally adds it to a
 * parent, and hands that root to bind. bind searches below the root for each ID in a fixed order
 * and throws a NullPointerException naming the first required view that is missing; otherwise it
 * passes every found view, plus a nested binding for one included sub-layout, to the constructor.
 * Five views are optional and arrive as null when absent, and getRoot and getRootLayout return the
 * same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GiftSendDialogContentBinding2 implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to this type, so a root of
     * another class fails with ClassCastException. Both getRoot and getRootLayout return this
     * object.
     */
    @NonNull  
    public final LinearLayoutCompat rootLayout;

    /**
     * Found under the layout ID auctionRecipientAvatarIv, but the field drops the Iv suffix, so
     * search the layout by the ID and not by this name. The next five fields work the same way:
     * their IDs end in Cl, HintTxt, SendToTxt, TagTxt and UserFl.
     */
    @NonNull  
    public final RoundedImageView auctionRecipientAvatar;

    @NonNull  
    public final ConstraintLayout auctionRecipientContainer;

    @NonNull  
    public final TextView auctionRecipientHint;

    @NonNull  
    public final TextView auctionRecipientSendTo;

    @NonNull  
    public final TextView auctionRecipientTag;

    @NonNull  
    public final FrameLayout auctionRecipientUser;

    /**
     * Layout ID banner_iv. The snake_case IDs used by bind, such as banner_view and
     * banner_webview, map to the camel-case fields that follow.
     */
    @NonNull  
    public final NetImageView bannerIv;

    @NonNull  
    public final ConstraintLayout bannerView;

    /**
     * Typed as DorlalinWebView, and bind casts the found view to that class, so the XML at
     * banner_webview must declare that class or a subclass.
     */
    @NonNull  
    public final DorlalinWebView bannerWebview;

    @NonNull  
    public final TextView buttonLevelTv;

    @NonNull  
    public final CommonNetImageView clickGuideIv;

    @NonNull  
    public final FrameLayout commFrameLayout;

    @NonNull  
    public final ImageView couponTipIv;

    /**
     * Filled from the csAllSeats ID, which the constructor also receives as csAllSeats; only the
     * stored field drops the cs prefix.
     */
    @NonNull  
    public final GiftAllSeatsView allSeats;

    @NonNull  
    public final TextView descTv;

    /**
     * Bound as a TextView even though the name ends in Bt. The cast in bind is to TextView, so the
     * element at expire_bt must be a TextView or a subclass.
     */
    @NonNull  
    public final TextView expireBt;

    @NonNull  
    public final TextView expireTv;

    /**
     * The AndroidX LinearLayoutCompat, not the platform LinearLayout that sendLl uses.
     * LinearLayoutCompat does not extend LinearLayout, so an element of one class at the other's
     * ID fails the cast in bind.
     */
    @NonNull  
    public final LinearLayoutCompat expireView;

    /**
     * Holds the nested binding for the included giftWelviLioEntry view, not the view itself.
     * Reach the included views through it.
     */
    @NonNull  
    public final GiftSendDialogContentWelviLioBinding giftWelviLioEntry;

    /**
     * A ConstraintLayout found below rootLayout under gift_panel_root. It is a different object
     * from rootLayout, which is what getRoot returns.
     */
    @NonNull  
    public final ConstraintLayout giftPanelRoot;

    @NonNull  
    public final TextView giftRechargePromotionCountdownTxt;

    /**
     * Typed ConstraintLayout although its ID ends in Fl. bind casts to ConstraintLayout, so that
     * is the class the XML at giftRechargePromotionEntryFl must use.
     */
    @NonNull  
    public final ConstraintLayout giftRechargePromotionEntryFl;

    @NonNull  
    public final NetImageView giftRechargePromotionEntryIv;

    @NonNull  
    public final FrameLayout giftSendImpressionGiftFl;

    @NonNull  
    public final FrameLayout goToGraffiti;

    /**
     * One of five optional views. bind looks it up with no null check and no change to the error
     * ID, so it is null when the layout lacks iconHelp; check it before each use.
     */
    @Nullable  
    public final ImageView iconHelp;

    @NonNull  
    public final NetImageView iconLevelIv;

    /**
     * Optional. Its layout ID is iv_surprise, with the word order reversed from the field name,
     * and the field holds null when that ID is absent.
     */
    @Nullable  
    public final ImageView surpriseIv;

    /**
     * Bound from an ID declared in cn.lannenia.im's R class, not this module's.
     */
    @NonNull  
    public final ImageView line;

    /**
     * Bound as a TextView from ll_charge. The cast in bind is to TextView, so turning that XML
     * element into a layout container would fail at bind.
     */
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

    @NonNull  
    public final TextView sendCountTv;

    /**
     * The platform LinearLayout, unlike the LinearLayoutCompat fields. A LinearLayoutCompat at
     * send_ll would fail the cast in bind.
     */
    @NonNull  
    public final LinearLayout sendLl;

    /**
     * Optional and kept as a plain View, so bind does no cast: a view of any class with the ID
     * space fits. The field is null when that ID is absent.
     */
    @Nullable  public final android.view.View space;

    /**
     * Optional; null when switch_tv is absent from the layout.
     */
    @Nullable  
    public final TextView switchTv;

    /**
     * Optional and null when switch_ui_style_bt is absent. bind casts the lookup result to
     * LinearLayoutCompat either way, and casting null does not throw.
     */
    @Nullable  
    public final LinearLayoutCompat switchUiStyleBt;

    /**
     * Required. It is the first lookup after the three optional ones, so bind moves the error ID
     * to title_indicator before searching for it.
     */
    @NonNull  
    public final MagicIndicator titleIndicator;

    /**
     * A TypeFontTextView from tv_bean_count. tvDiamondCount has the same class and is the next
     * constructor parameter, so passing the two in the wrong order would still compile.
     */
    @NonNull  
    public final TypeFontTextView tvBeanCount;

    @NonNull  
    public final TypeFontTextView tvDiamondCount;

    @NonNull  
    public final TextView tvSend;

    @NonNull  
    public final ConstraintLayout unionBottomHintCl;

    @NonNull  
    public final TextView unionHintBtn;

    @NonNull  
    public final TextView unionHintTv;

    /**
     * Cast to HackyViewPager, so the element at view_pager_gift_tab must be that class or a
     * subclass; anything else fails at bind.
     */
    @NonNull  
    public final HackyViewPager viewPagerGiftTab;

    /**
     * Last required lookup in bind. Finding it is the final condition before the constructor runs.
     */
    @NonNull  
    public final ConstraintLayout viewProgressGrade;

    /**
     * Inflates with no parent, so the inflater does not turn the root's layout_ attributes into
     * LayoutParams. Attach the root yourself with explicit params, or use the three-argument form
     * with a parent.
     */
    @NonNull  
    public static GiftSendDialogContentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes attachToParent false. Passing true here would call addView on a null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the root is
     * then added with parent.addView, and a null parent throws NullPointerException there. With
     * false, parent may be null and only supplies LayoutParams.
     */
    @NonNull  
    public static GiftSendDialogContentBinding2 inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With attachToRoot true,
        // LayoutInflater returns the parent rather than the new root, but bind needs the inflated
        // LinearLayoutCompat itself. A non-null parent still lets the inflater build LayoutParams
        // for the root.
        View root = inflater.inflate(cn.lannenia.sweet.R.layout.gift_send_dialog_content_legacy, parent, false);
        if (attachToParent) {
            // Added only after inflation, so the same root object reaches bind whether or not a
            // parent is used. addView keeps the LayoutParams the inflater already set on the root.
            parent.addView(root);
        }
        // The fresh root still goes through every lookup in bind, so a layout that lacks a
        // required ID fails here with the NullPointerException built in bind.
        return bind(root);
    }

    public GiftSendDialogContentBinding2(@NonNull LinearLayoutCompat rootView,
                                         @NonNull RoundedImageView auctionRecipientAvatarIv,
                                         @NonNull ConstraintLayout auctionRecipientCl,
                                         @NonNull TextView auctionRecipientHintTxt,
                                         @NonNull TextView auctionRecipientSendToTxt,
                                         @NonNull TextView auctionRecipientTagTxt,
                                         @NonNull FrameLayout auctionRecipientUserFl,
                                         @NonNull NetImageView bannerIv,
                                         @NonNull ConstraintLayout bannerView,
                                         @NonNull DorlalinWebView bannerWebview,
                                         @NonNull TextView buttonLevelTv,
                                         @NonNull CommonNetImageView clickGuideIv,
                                         @NonNull FrameLayout commFrameLayout,
                                         @NonNull ImageView couponTipIv,
                                         @NonNull GiftAllSeatsView csAllSeats,
                                         @NonNull TextView descTv,
                                         @NonNull TextView expireBt,
                                         @NonNull TextView expireTv,
                                         @NonNull LinearLayoutCompat expireView,
                                         @NonNull GiftSendDialogContentWelviLioBinding giftWelviLioEntry,
                                         @NonNull ConstraintLayout giftPanelRoot,
                                         @NonNull TextView giftRechargePromotionCountdownTxt,
                                         @NonNull ConstraintLayout giftRechargePromotionEntryFl,
                                         @NonNull NetImageView giftRechargePromotionEntryIv,
                                         @NonNull FrameLayout giftSendImpressionGiftFl,
                                         @NonNull FrameLayout goToGraffiti,
                                         @Nullable ImageView iconHelp,
                                         @NonNull NetImageView iconLevelIv,
                                         @Nullable ImageView surpriseIv,
                                         @NonNull ImageView line,
                                         @NonNull TextView llCharge,
                                         @NonNull FrameLayout newComerSendFl,
                                         @NonNull TextView notLightButton,
                                         @NonNull LinearLayoutCompat priceGroupView,
                                         @NonNull ProgressBar progressbar,
                                         @NonNull FrameLayout scanLightGiftView,
                                         @NonNull TextView sendCountTv,
                                         @NonNull LinearLayout sendLl,
                                         @Nullable android.view.View space,
                                         @Nullable TextView switchTv,
                                         @Nullable LinearLayoutCompat switchUiStyleBt,
                                         @NonNull MagicIndicator titleIndicator,
                                         @NonNull TypeFontTextView tvBeanCount,
                                         @NonNull TypeFontTextView tvDiamondCount,
                                         @NonNull TextView tvSend,
                                         @NonNull ConstraintLayout unionBottomHintCl,
                                         @NonNull TextView unionHintBtn,
                                         @NonNull TextView unionHintTv,
                                         @NonNull HackyViewPager viewPagerGiftTab,
                                         @NonNull ConstraintLayout viewProgressGrade) {
        // Parameter names follow the layout IDs, while some field names differ: rootView goes into
        // rootLayout here, and the six auction parameters that follow lose their suffixes.
        this.rootLayout = rootView;
        this.auctionRecipientAvatar = auctionRecipientAvatarIv;
        this.auctionRecipientContainer = auctionRecipientCl;
        this.auctionRecipientHint = auctionRecipientHintTxt;
        this.auctionRecipientSendTo = auctionRecipientSendToTxt;
        this.auctionRecipientTag = auctionRecipientTagTxt;
        this.auctionRecipientUser = auctionRecipientUserFl;
        this.bannerIv = bannerIv;
        this.bannerView = bannerView;
        this.bannerWebview = bannerWebview;
        this.buttonLevelTv = buttonLevelTv;
        this.clickGuideIv = clickGuideIv;
        this.commFrameLayout = commFrameLayout;
        this.couponTipIv = couponTipIv;
        // csAllSeats goes into allSeats. Apart from the root and the auction views, this is the
        // only argument whose field name differs from its parameter.
        this.allSeats = csAllSeats;
        this.descTv = descTv;
        this.expireBt = expireBt;
        this.expireTv = expireTv;
        this.expireView = expireView;
        // Stores the nested binding built in bind, not the include's root view; reach that root
        // through the nested binding.
        this.giftWelviLioEntry = giftWelviLioEntry;
        this.giftPanelRoot = giftPanelRoot;
        this.giftRechargePromotionCountdownTxt = giftRechargePromotionCountdownTxt;
        this.giftRechargePromotionEntryFl = giftRechargePromotionEntryFl;
        this.giftRechargePromotionEntryIv = giftRechargePromotionEntryIv;
        this.giftSendImpressionGiftFl = giftSendImpressionGiftFl;
        this.goToGraffiti = goToGraffiti;
        this.iconHelp = iconHelp;
        this.iconLevelIv = iconLevelIv;
        this.surpriseIv = surpriseIv;
        this.line = line;
        this.llCharge = llCharge;
        this.newComerSendFl = newComerSendFl;
        this.notLightButton = notLightButton;
        this.priceGroupView = priceGroupView;
        this.progressbar = progressbar;
        this.scanLightGiftView = scanLightGiftView;
        this.sendCountTv = sendCountTv;
        this.sendLl = sendLl;
        this.space = space;
        this.switchTv = switchTv;
        this.switchUiStyleBt = switchUiStyleBt;
        this.titleIndicator = titleIndicator;
        this.tvBeanCount = tvBeanCount;
        this.tvDiamondCount = tvDiamondCount;
        this.tvSend = tvSend;
        this.unionBottomHintCl = unionBottomHintCl;
        this.unionHintBtn = unionHintBtn;
        this.unionHintTv = unionHintTv;
        this.viewPagerGiftTab = viewPagerGiftTab;
        this.viewProgressGrade = viewProgressGrade;
    }

    /**
     * Walks the IDs in a fixed order, and each required hit opens the next nested level. The first
     * miss skips every remaining level and falls through to the throw at the end, so later IDs are
     * never searched and views found earlier are dropped. The order of the required lookups
     * decides which ID an error names when more than one is missing.
     */
    @NonNull  
    public static GiftSendDialogContentBinding2 bind(@NonNull View rootView) {
        // id always holds the most recently assigned required ID, and it is the ID the error
        // message names. It starts at the first required ID, so a miss on the very first lookup
        // reports auctionRecipientAvatarIv.
        int id = R.id.auctionRecipientAvatarIv;
        // findChildViewById searches the views below rootView and returns null when the ID is
        // absent. If the ID exists on a view of another class, the cast throws ClassCastException
        // instead of reaching the null check.
        RoundedImageView auctionRecipientAvatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.auctionRecipientAvatarIv);
        if (auctionRecipientAvatarIv != null) {
            id = R.id.auctionRecipientCl;
            ConstraintLayout auctionRecipientCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.auctionRecipientCl);
            if (auctionRecipientCl != null) {
                id = R.id.auctionRecipientHintTxt;
                TextView auctionRecipientHintTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.auctionRecipientHintTxt);
                if (auctionRecipientHintTxt != null) {
                    id = R.id.auctionRecipientSendToTxt;
                    TextView auctionRecipientSendToTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.auctionRecipientSendToTxt);
                    if (auctionRecipientSendToTxt != null) {
                        id = R.id.auctionRecipientTagTxt;
                        TextView auctionRecipientTagTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.auctionRecipientTagTxt);
                        if (auctionRecipientTagTxt != null) {
                            id = R.id.auctionRecipientUserFl;
                            FrameLayout auctionRecipientUserFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.auctionRecipientUserFl);
                            if (auctionRecipientUserFl != null) {
                                // Worked case: the six auction views are found, but banner_iv is
                                // missing. id was just set to R.id.banner_iv, so the null check
                                // fails, every enclosing if is skipped, and the message names
                                // banner_iv.
                                id = R.id.banner_iv;
                                NetImageView bannerIv = (NetImageView) ViewBindings.findChildViewById(rootView, R.id.banner_iv);
                                if (bannerIv != null) {
                                    id = R.id.banner_view;
                                    ConstraintLayout bannerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.banner_view);
                                    if (bannerView != null) {
                                        id = R.id.banner_webview;
                                        DorlalinWebView bannerWebview = (DorlalinWebView) ViewBindings.findChildViewById(rootView, R.id.banner_webview);
                                        if (bannerWebview != null) {
                                            id = R.id.button_level_tv;
                                            TextView buttonLevelTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_level_tv);
                                            if (buttonLevelTv != null) {
                                                id = R.id.click_guide_iv;
                                                // The XML element at click_guide_iv must be a
                                                // CommonNetImageView or a subclass. This cast is
                                                // separate from the NetImageView casts used for
                                                // banner_iv and icon_level_iv.
                                                CommonNetImageView clickGuideIv = (CommonNetImageView) ViewBindings.findChildViewById(rootView, R.id.click_guide_iv);
                                                if (clickGuideIv != null) {
                                                    id = R.id.commFrameLayout;
                                                    FrameLayout commFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.commFrameLayout);
                                                    if (commFrameLayout != null) {
                                                        id = R.id.coupon_tip_iv;
                                                        ImageView couponTipIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.coupon_tip_iv);
                                                        if (couponTipIv != null) {
                                                            id = R.id.csAllSeats;
                                                            GiftAllSeatsView csAllSeats = (GiftAllSeatsView) ViewBindings.findChildViewById(rootView, R.id.csAllSeats);
                                                            if (csAllSeats != null) {
                                                                id = R.id.desc_tv;
                                                                TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc_tv);
                                                                if (descTv != null) {
                                                                    id = R.id.expire_bt;
                                                                    TextView expireBt = (TextView) ViewBindings.findChildViewById(rootView, R.id.expire_bt);
                                                                    if (expireBt != null) {
                                                                        id = R.id.expire_tv;
                                                                        TextView expireTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.expire_tv);
                                                                        if (expireTv != null) {
                                                                            id = R.id.expire_view;
                                                                            LinearLayoutCompat expireView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.expire_view);
                                                                            if (expireView != null) {
                                                                                id = R.id.giftWelviLioEntry;
                                                                                // Fetched as a plain View because it is only handed
                                                                                // on to the nested binding's bind, which gives
                                                                                // access to the included views.
                                                                                View giftWelviLioEntry = ViewBindings.findChildViewById(rootView, R.id.giftWelviLioEntry);
                                                                                if (giftWelviLioEntry != null) {
                                                                                    // The nested binding is built as soon as its root is
                                                                                    // found, before gift_panel_root is searched. id does
                                                                                    // not change for this step, so it still holds
                                                                                    // giftWelviLioEntry while the nested bind runs.
                                                                                    GiftSendDialogContentWelviLioBinding giftWelviLioEntryBinding = GiftSendDialogContentWelviLioBinding.bind(giftWelviLioEntry);
                                                                                    id = R.id.gift_panel_root;
                                                                                    ConstraintLayout giftPanelRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_panel_root);
                                                                                    if (giftPanelRoot != null) {
                                                                                        id = R.id.giftRechargePromotionCountdownTxt;
                                                                                        TextView giftRechargePromotionCountdownTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.giftRechargePromotionCountdownTxt);
                                                                                        if (giftRechargePromotionCountdownTxt != null) {
                                                                                            id = R.id.giftRechargePromotionEntryFl;
                                                                                            ConstraintLayout giftRechargePromotionEntryFl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.giftRechargePromotionEntryFl);
                                                                                            if (giftRechargePromotionEntryFl != null) {
                                                                                                id = R.id.giftRechargePromotionEntryIv;
                                                                                                NetImageView giftRechargePromotionEntryIv = (NetImageView) ViewBindings.findChildViewById(rootView, R.id.giftRechargePromotionEntryIv);
                                                                                                if (giftRechargePromotionEntryIv != null) {
                                                                                                    id = R.id.giftSendImpressionGiftFl;
                                                                                                    FrameLayout giftSendImpressionGiftFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.giftSendImpressionGiftFl);
                                                                                                    if (giftSendImpressionGiftFl != null) {
                                                                                                        id = R.id.go_to_graffiti;
                                                                                                        FrameLayout goToGraffiti = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.go_to_graffiti);
                                                                                                        if (goToGraffiti != null) {
                                                                                                            // Optional view, may be null
                                                                                                            ImageView iconHelp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconHelp);
                                                                                                            // The iconHelp lookup above left id untouched, so if
                                                                                                            // icon_level_iv is missing the message names
                                                                                                            // icon_level_iv and never iconHelp.
                                                                                                            id = R.id.icon_level_iv;
                                                                                                            NetImageView iconLevelIv = (NetImageView) ViewBindings.findChildViewById(rootView, R.id.icon_level_iv);
                                                                                                            if (iconLevelIv != null) {
                                                                                                                // Optional, like iconHelp: there is no null check
                                                                                                                // and no update to id, so a missing iv_surprise is
                                                                                                                // stored as null and no error is raised.
                                                                                                                ImageView surpriseIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_surprise);
                                                                                                                // Both the lookup and the id kept for the error
                                                                                                                // message use the cn.lannenia.im R class rather than
                                                                                                                // cn.lannenia.sweet. Changing one without the other
                                                                                                                // would make the message name a different view from
                                                                                                                // the one that was missing.
                                                                                                                id = cn.lannenia.im.R.id.line;
                                                                                                                ImageView line = (ImageView) ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.line);
                                                                                                                if (line != null) {
                                                                                                                    id = R.id.ll_charge;
                                                                                                                    TextView llCharge = (TextView) ViewBindings.findChildViewById(rootView, R.id.ll_charge);
                                                                                                                    if (llCharge != null) {
                                                                                                                        id = R.id.newComerSendFl;
                                                                                                                        FrameLayout newComerSendFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.newComerSendFl);
                                                                                                                        if (newComerSendFl != null) {
                                                                                                                            id = R.id.not_light_button;
                                                                                                                            TextView notLightButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.not_light_button);
                                                                                                                            if (notLightButton != null) {
                                                                                                                                id = R.id.price_group_view;
                                                                                                                                LinearLayoutCompat priceGroupView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.price_group_view);
                                                                                                                                if (priceGroupView != null) {
                                                                                                                                    id = R.id.progressbar;
                                                                                                                                    ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressbar);
                                                                                                                                    if (progressbar != null) {
                                                                                                                                        id = R.id.scan_light_gift_view;
                                                                                                                                        FrameLayout scanLightGiftView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.scan_light_gift_view);
                                                                                                                                        if (scanLightGiftView != null) {
                                                                                                                                            id = R.id.send_count_tv;
                                                                                                                                            TextView sendCountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_count_tv);
                                                                                                                                            if (sendCountTv != null) {
                                                                                                                                                // send_ll is the last required lookup before the
                                                                                                                                                // three optional ones. id still holds R.id.send_ll
                                                                                                                                                // while space, switch_tv and switch_ui_style_bt are
                                                                                                                                                // searched, and a miss among those three is not an
                                                                                                                                                // error.
                                                                                                                                                id = R.id.send_ll;
                                                                                                                                                LinearLayout sendLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.send_ll);
                                                                                                                                                if (sendLl != null) {
                                                                                                                                                    // space stays a plain View, so no cast can fail for
                                                                                                                                                    // it. The two lookups that follow are cast whether
                                                                                                                                                    // found or not, and casting a null result is
                                                                                                                                                    // harmless.
                                                                                                                                                    android.view.View space = ViewBindings.findChildViewById(rootView, R.id.space);
                                                                                                                                                    TextView switchTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.switch_tv);
                                                                                                                                                    LinearLayoutCompat switchUiStyleBt = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.switch_ui_style_bt);
                                                                                                                                                    // id moves on again only here, so a missing
                                                                                                                                                    // title_indicator is reported under its own name
                                                                                                                                                    // rather than send_ll.
                                                                                                                                                    id = R.id.title_indicator;
                                                                                                                                                    MagicIndicator titleIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.title_indicator);
                                                                                                                                                    if (titleIndicator != null) {
                                                                                                                                                        id = R.id.tv_bean_count;
                                                                                                                                                        TypeFontTextView tvBeanCount = (TypeFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_bean_count);
                                                                                                                                                        if (tvBeanCount != null) {
                                                                                                                                                            id = R.id.tv_diamond_count;
                                                                                                                                                            TypeFontTextView tvDiamondCount = (TypeFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_diamond_count);
                                                                                                                                                            if (tvDiamondCount != null) {
                                                                                                                                                                id = R.id.tv_send;
                                                                                                                                                                TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_send);
                                                                                                                                                                if (tvSend != null) {
                                                                                                                                                                    id = R.id.unionBottomHintCl;
                                                                                                                                                                    ConstraintLayout unionBottomHintCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.unionBottomHintCl);
                                                                                                                                                                    if (unionBottomHintCl != null) {
                                                                                                                                                                        id = R.id.unionHintBtn;
                                                                                                                                                                        TextView unionHintBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.unionHintBtn);
                                                                                                                                                                        if (unionHintBtn != null) {
                                                                                                                                                                            id = R.id.unionHintTv;
                                                                                                                                                                            TextView unionHintTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.unionHintTv);
                                                                                                                                                                            if (unionHintTv != null) {
                                                                                                                                                                                id = R.id.view_pager_gift_tab;
                                                                                                                                                                                HackyViewPager viewPagerGiftTab = (HackyViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager_gift_tab);
                                                                                                                                                                                if (viewPagerGiftTab != null) {
                                                                                                                                                                                    id = R.id.view_progress_grade;
                                                                                                                                                                                    // Final required lookup. Once it is found, every
                                                                                                                                                                                    // required local is non-null and the constructor
                                                                                                                                                                                    // call is reached.
                                                                                                                                                                                    ConstraintLayout viewProgressGrade = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.view_progress_grade);
                                                                                                                                                                                    if (viewProgressGrade != null) {
                                                                                                                                                                                        // The root is cast here, after all children are
                                                                                                                                                                                        // found, so a root of the wrong class throws
                                                                                                                                                                                        // ClassCastException only when every required child
                                                                                                                                                                                        // exists. The arguments follow the constructor's
                                                                                                                                                                                        // order; the optional locals pass through as
                                                                                                                                                                                        // possibly null, and the include goes in as its
                                                                                                                                                                                        // binding.
                                                                                                                                                                                        return new GiftSendDialogContentBinding2((LinearLayoutCompat) rootView, auctionRecipientAvatarIv, auctionRecipientCl, auctionRecipientHintTxt, auctionRecipientSendToTxt, auctionRecipientTagTxt, auctionRecipientUserFl, bannerIv, bannerView, bannerWebview, buttonLevelTv, clickGuideIv, commFrameLayout, couponTipIv, csAllSeats, descTv, expireBt, expireTv, expireView, giftWelviLioEntryBinding, giftPanelRoot, giftRechargePromotionCountdownTxt, giftRechargePromotionEntryFl, giftRechargePromotionEntryIv, giftSendImpressionGiftFl, goToGraffiti, iconHelp, iconLevelIv, surpriseIv, line, llCharge, newComerSendFl, notLightButton, priceGroupView, progressbar, scanLightGiftView, sendCountTv, sendLl, space, switchTv, switchUiStyleBt, titleIndicator, tvBeanCount, tvDiamondCount, tvSend, unionBottomHintCl, unionHintBtn, unionHintTv, viewPagerGiftTab, viewProgressGrade);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required lookup returned null, with id holding that lookup's ID.
        // getResourceName returns the full package:type/entry form, so the message also shows
        // which package defined the ID, as with cn.lannenia.im for line.
        String resourceName = rootView.getResources().getResourceName(id);
        // Reports a missing view as an unchecked NullPointerException, so inflate and bind declare
        // no throws clause, and a caller that wants to recover must catch NullPointerException.
        // For example, if go_to_graffiti were missing, the message would be the fixed text
        // followed by the resolved name of go_to_graffiti.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Typed accessor for the root. It returns the same object as getRoot, without the cast a
     * caller holding only a View would need.
     */
    @NonNull  
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    /**
     * The accessor ViewBinding requires. It returns rootLayout widened to View.
     */
    @Override
    @NonNull  
    public View getRoot() {
        return rootLayout;
    }
}
