/*
 * Pays like its parent but keeps the last channel, so a result code reported later through
 * onResult reaches the same listener.
 */
package alipay;

import android.app.Activity;

import listener.PayFinishListener2;

/**
 * 连连支付渠道（支付宝原生）：与支付宝支付相同地调起收银台；渠道页面外返回的结果码经
 * onResult 交给同一个监听。
 */
public class ChannelPayHelper extends AlipayHelper {

    private String channel;

    /** The int argument is ignored. */
    public ChannelPayHelper(int unused) {
        super(unused);
    }

    @Override
    public void pay(Activity activity, String orderInfo, PayFinishListener2 payListener, String channel) {
        this.channel = channel;
        super.pay(activity, orderInfo, payListener, channel);
    }

    public void onResult(String resultCode) {
        // Only a code comes back here, so the memo is null.
        deliver(channel, resultCode, null);
    }
}
