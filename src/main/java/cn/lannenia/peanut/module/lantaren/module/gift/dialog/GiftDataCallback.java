/*
 * Drives the gift dialog after its combined data request returns. onSuccess stores the result and
 * account balances, then either reloads gift resources when the CDN address changed, coming back
 * through GiftCombineCallback, or goes straight to setupAfterLoad. setupAfterLoad restores the
 * saved style mode, loads the gifts and, once they are loaded, posts a refresh that selects the
 * first item, handles a pending gift and may show a one-time style tip. The style toggle listener
 * created here shares updateStyleLabel, scrollToLastTab and showStyleTip with this class.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.GiftCombineV2Bean;
import cn.lannenia.peanut.view.ClickListenerWrapper;

import com.lannenia.work.bean.GiftBean;

import constant.TabIds;

import gift.GiftLookup;

import util.DpUtil;
import util.SpUtil;

import app.chat.safe.AccountManager;

import giftresource.GiftResourceManager;

import callback.BaseCallback;

import error.ApiError;

public class GiftDataCallback extends BaseCallback<GiftCombineV2Bean> {
    public final GiftSendDialog dialog;

    public GiftDataCallback(GiftSendDialog giftSendDialog) {
        this.dialog = giftSendDialog;
    }

    private void refreshAfterGift() {
        this.dialog.updateSeatState();
        this.dialog.selection.select(0);
        GiftSendDialog.resetGiftState(this.dialog);
        scrollToLastTab();
        showStyleTip();
    }

    private void onGiftRefresh(boolean loaded) {
        // The loaded flag is ignored; posting defers the refresh until the current callback has
        // returned.
        GiftSendDialog.binding(this.dialog).viewPager.post(() -> refreshAfterGift());
    }

    private void selectPendingGift() {
        if (this.dialog.selection.adapter == null) {
            return;
        }
        // If the gift is not in the adapter's data, indexOf yields -1, and that index is passed on
        // as is.
        GiftBean findGift = GiftLookup.instance.findGift(GiftResourceManager.instance.getConfig().getGifts(), this.dialog.giftId);
        int indexOf = this.dialog.selection.adapter.getData().indexOf(findGift);
        GiftSendDialog.GiftSelection giftSelection = this.dialog.selection;
        giftSelection.selectGift(findGift, giftSelection.adapter, indexOf);
    }

    public final void setupAfterLoad() {
        if (!this.dialog.isShowing()) {
            return;
        }
        // The style switch and saved mode are used only when the A/B data asks for the NEW style;
        // otherwise the current mode is kept.
        if (GiftSendDialog.getGiftData(this.dialog).ab_test != null && TextUtils.equals(GiftSendDialog.getGiftData(this.dialog).ab_test.style_mode, "NEW")) {
            GiftSendDialog.binding(this.dialog).styleSwitchView.setVisibility(0);
            // Saved per user under GIFT_UI_ plus the user id, which GiftStyleToggleListener
            // writes. Defaults to mode 1 when nothing is stored.
            GiftSendDialog.setStyleMode(this.dialog, SpUtil.getInt("GIFT_UI_" + AccountManager.getUserId(), 1));
            updateStyleLabel();
        }
        GiftSendDialog.clearSelection(this.dialog);
        // Uses index -1 and no filter list, unlike the tab reloads in GiftSendClickListener, which
        // pass the current tab index.
        GiftSendDialog.loadGifts(this.dialog, -1, null, 0L, loaded -> onGiftRefresh(loaded));
        GiftSendDialog.showContent(this.dialog);
        GiftSendDialog.setProgress(this.dialog, true);
        GiftSendDialog.binding(this.dialog).styleSwitchView.setOnClickListener(new ClickListenerWrapper(new GiftStyleToggleListener(this)));
    }

    public final void scrollToLastTab() {
        if (!GiftSendDialog.isGiftPending(this.dialog) || this.dialog.giftId <= 0) {
            return;
        }
        // Passes the last tab index, gift_tabs.size() - 1, which is 4 for five tabs.
        GiftSendDialog.binding(this.dialog).viewPager.O(GiftSendDialog.getGiftData(this.dialog).gift_tabs.size() - 1, true);
        GiftSendDialog.binding(this.dialog).getRoot().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                selectPendingGift();
            }
        });
    }

    public final void showStyleTip() {
        // Shown at most once. The flag is written only after the tip is actually placed, so a
        // missing primary tab lets a later refresh try again.
        if (GiftSendDialog.getStyleMode(this.dialog) == 1 && !SpUtil.getBoolean("gift_style_tip", false)) {
            View findViewWithTag = GiftSendDialog.binding(this.dialog).tabLayout.findViewWithTag(TabIds.PRIMARY_TAB);
            if (findViewWithTag == null) {
                return;
            }
            int[] location = new int[2];
            findViewWithTag.getLocationOnScreen(location);
            // Place the tip above the primary tab
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) GiftSendDialog.binding(this.dialog).styleTipView.getLayoutParams();
            layoutParams.leftMargin = location[0] - DpUtil.dp2px(this.dialog.getContext(), 7.0f);
            // The bottom margin is the gap below the tab plus the tab's height: a 48px tab bar and
            // a 40px tab give (48 - 40) / 2 + 40 = 44px.
            layoutParams.bottomMargin = ((GiftSendDialog.binding(this.dialog).tabLayout.getMeasuredHeight() - findViewWithTag.getMeasuredHeight()) / 2) + findViewWithTag.getMeasuredHeight();
            GiftSendDialog.binding(this.dialog).styleTipView.setVisibility(0);
            GiftSendDialog.binding(this.dialog).styleTipView.setBackgroundResource(R.drawable.gift_sort_pop_bg);
            // The hide task runs after 5000 ms, and the flag is stored in the same step so the tip
            // is not shown again.
            GiftSendDialog.binding(this.dialog).getRoot().postDelayed(GiftSendDialog.getHideTipTask(this.dialog), 5000L);
            SpUtil.putBoolean("gift_style_tip", true);
        }
    }

    public final void updateStyleLabel() {
        String str;
        // Mode 0 offers the new style and uses a 375:226 pager ratio. Any other mode offers the
        // old style with 375:240, so a 375px-wide pager becomes 240px tall.
        if (GiftSendDialog.getStyleMode(this.dialog) == 0) {
            GiftSendDialog.binding(this.dialog).styleSwitchText.setText(R.string.switch_new_style);
            str = "375:226";
        } else {
            GiftSendDialog.binding(this.dialog).styleSwitchText.setText(R.string.switch_old_style);
            str = "375:240";
        }
        ViewGroup.LayoutParams layoutParams = GiftSendDialog.binding(this.dialog).viewPager.getLayoutParams();
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = str;
    }

    @Override
    public void onError(ApiError apiError) {
    }

    @Override
    public void onSuccess(GiftCombineV2Bean giftCombineV2Bean) {
        // A null body leaves the dialog untouched, and error replies do nothing either.
        if (giftCombineV2Bean == null) {
            return;
        }
        GiftSendDialog.applyCombineResult(this.dialog, giftCombineV2Bean);
        // Diamond and bean balances are each updated only when they are present in the reply.
        if (giftCombineV2Bean.account != null) {
            if (giftCombineV2Bean.account.getDiamond() != null) {
                AccountManager.setDiamond(giftCombineV2Bean.account.getDiamond());
            }
            if (giftCombineV2Bean.account.getBean() != null) {
                AccountManager.setBeanCount(giftCombineV2Bean.account.getBean());
            }
        }
        GiftSendDialog.applyLevelInfo(this.dialog, giftCombineV2Bean.level_info);
        GiftResourceManager giftResourceManager = GiftResourceManager.instance;
        String cdnUrl = giftResourceManager.getCdnUrl();
        String str = giftCombineV2Bean.gift_cdn;
        // Reload gift resources only when the CDN address changed
        if (!TextUtils.isEmpty(str) && !TextUtils.equals(cdnUrl, giftCombineV2Bean.gift_cdn)) {
            giftResourceManager.loadResource(str, new GiftCombineCallback(this));
        } else {
            setupAfterLoad();
        }
    }
}
