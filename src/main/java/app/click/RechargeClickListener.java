package app.click;

import android.view.View;

import cn.lannenia.peanut.module.user.recharge.RechargeActivity;

/**
 * The recharge page's right title: opens the diamond record. Keeps no state of its own.
 */
public final class RechargeClickListener implements View.OnClickListener {

    /**
     * The int argument is ignored.
     */
    public RechargeClickListener(int i) {
    }

    @Override
    public void onClick(View view) {
        RechargeActivity.onDiamondRecordClick(view);
    }
}
