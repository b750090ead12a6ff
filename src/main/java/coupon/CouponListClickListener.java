/*
 * Click listener bound to one coupon list dialog; each click ignores the clicked view and calls
 * that dialog's onCouponListClick.
 */
package coupon;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.dynamic.coupon.CouponListBaseDialog;

public final class CouponListClickListener implements View.OnClickListener {
    public final CouponListBaseDialog dialog;

    public CouponListClickListener(CouponListBaseDialog $receiver) {
        this.dialog = $receiver;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onCouponListClick();
    }
}
