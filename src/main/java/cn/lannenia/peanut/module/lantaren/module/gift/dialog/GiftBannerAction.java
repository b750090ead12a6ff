/*
 * Deferred banner click: captures the dialog, the banner and an extra string, and on invoke hands
 * all three to the static GiftSendDialog.onGiftBannerClick, returning null.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import cn.lannenia.peanut.bean.GiftBanner;
import kotlin.jvm.functions.Function0;

public final class GiftBannerAction implements Function0 {
    public final GiftSendDialog dialog;
    public final GiftBanner banner;
    public final String extra;

    public GiftBannerAction(GiftSendDialog dialog, GiftBanner banner, String extra) {
        this.dialog = dialog;
        this.banner = banner;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        GiftSendDialog.onGiftBannerClick(this.dialog, this.banner, this.extra);
        return null;
    }
}
