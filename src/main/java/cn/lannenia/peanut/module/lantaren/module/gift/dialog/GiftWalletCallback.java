/*
 * Receives the wallet reply for a gift send task and logs result code 1 on success or 2 on
 * failure, with the task's position and gift id. Success hands the wallet to the dialog and may
 * report a lottery and update the selected balance.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import cn.lannenia.peanut.bean.WalletBean;

import callback.BaseCallback;

import error.ApiError;

import discount.BalanceEvent;

import statistics.StatsHelper;

public class GiftWalletCallback extends BaseCallback<WalletBean> {
    public final GiftSendTask task;

    public GiftWalletCallback(GiftSendTask giftGoodsRunnable) {
        this.task = giftGoodsRunnable;
    }

    @Override
    public void onError(ApiError apiError) {
        GiftSendDialog.logGiftResult(this.task.dialog, 2, this.task.position, this.task.bean.getId());
        GiftSendDialog.handleSendError(this.task.dialog, apiError);
    }

    @Override
    public void onSuccess(WalletBean walletBean) {
        GiftSendDialog.logGiftResult(this.task.dialog, 1, this.task.position, this.task.bean.getId());
        GiftSendDialog.sendGiftSuccess(this.task.dialog, walletBean, this.task.position, this.task.quantity, this.task.bean);
        if (!TextUtils.isEmpty(this.task.bean.getLottery_type())) {
            // The reported total is computed in long arithmetic from the cast price: price 100,
            // count 3 and 2 users give 600.
            StatsHelper.Reporter.reportLottery(this.task.bean.getLottery_type(), this.task.bean.getLottery_amount(), (long) this.task.bean.getPrice() * GiftSendDialog.getCount(this.task.dialog) * this.task.users.size());
        }
        // The balance view model update and onSendComplete both run only when the task carries a
        // selected balance.
        if (this.task.selectedBalance != null) {
            new ViewModelProvider(GiftSendDialog.getHostActivity(this.task.dialog)).get(BalanceEvent.class).updateBalance(this.task.selectedBalance);
            GiftSendDialog.onSendComplete(this.task.dialog, this.task.bean);
        }
    }
}
