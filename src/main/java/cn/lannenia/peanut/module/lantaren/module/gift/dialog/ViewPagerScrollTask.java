/*
 * Runnable that passes its dialog and ViewPager to the static GiftSendDialog.scrollPager when run.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerScrollTask implements Runnable {
    public final GiftSendDialog dialog;
    public final ViewPager viewPager;

    public ViewPagerScrollTask(GiftSendDialog dialog, ViewPager viewPager) {
        this.dialog = dialog;
        this.viewPager = viewPager;
    }

    @Override
    public final void run() {
        GiftSendDialog.scrollPager(this.dialog, this.viewPager);
    }
}
