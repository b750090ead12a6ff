/*
 * Stateless click listener that hands the clicked view to the static CouponView.onCouponViewClick;
 * both constructors are equivalent.
 */
package coupon;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.dynamic.coupon.CouponView;

public final class CouponViewClickListener implements View.OnClickListener {
    public CouponViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        CouponView.onCouponViewClick(view);
    }

    public CouponViewClickListener(int i) {
    }
}
