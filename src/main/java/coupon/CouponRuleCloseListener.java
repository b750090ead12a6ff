/*
 * Click listener that closes its bound rule dialog on any click, using dismissAllowingStateLoss
 * rather than dismiss.
 */
package coupon;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.dynamic.coupon.CouponRuleDialog;

public final class CouponRuleCloseListener implements View.OnClickListener {
    public final CouponRuleDialog dialog;

    public CouponRuleCloseListener(CouponRuleDialog $receiver) {
        this.dialog = $receiver;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
