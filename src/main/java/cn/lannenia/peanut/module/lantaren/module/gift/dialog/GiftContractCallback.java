/*
 * Handles the reply to a contract query made before sending a contract gift. If the dialog is
 * still showing and the returned contract matches the gift's contract type, the gift is sent at
 * once. A missing or different contract, or a request error, instead runs GiftContractRunnable so
 * the user can pick a contract.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.peanut.bean.Contract;

import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftContractInfo;

import java.util.List;

import observer.HttpResponseObserver;

public class GiftContractCallback extends HttpResponseObserver<Contract> {
    public final GiftSendDialog dialog;
    public final GiftBean bean;
    public final Runnable fallbackAction;
    public final List list;
    public final int position;
    public final LantaRenSeat seat;

    public GiftContractCallback(GiftSendDialog giftSendDialog, GiftBean giftBean, int position, LantaRenSeat lantaRenSeat, List list) {
        // Created with this before the other fields are set; the runnable only reads them when
        // run, after construction.
        this.fallbackAction = new GiftContractRunnable(this);
        this.dialog = giftSendDialog;
        this.bean = giftBean;
        this.position = position;
        this.seat = lantaRenSeat;
        this.list = list;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        this.fallbackAction.run();
    }

    @Override
    public void onNext(HttpResponse<Contract> httpResponse) {
        super.onNext(httpResponse);
        // A closed dialog drops the reply, including the fallback.
        if (!this.dialog.isShowing()) {
            return;
        }
        Contract data = httpResponse.getData();
        if (data == null || data.id != this.bean.getContractType()) {
            this.fallbackAction.run();
        } else {
            GiftSendDialog.sendGift(this.dialog, this.bean, this.position, new GiftContractInfo(1L), "");
        }
    }
}
