/*
 * Runs the blocking SDK payment on its own thread, then posts the status and memo to the main
 * thread, where deliver picks the listener callback by status. Releasing clears the listener, so a
 * result arriving later is logged and dropped.
 */
package alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;
import listener.PayFinishListener2;

/**
 * 支付宝支付：在子线程调起支付宝收银台，结果码 9000 为成功，6001 为取消，其余为失败，
 * 回到主线程交给支付监听（渠道名为 pay 时传入的 channel）。
 */
public class AlipayHelper {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the caller and the main-thread delivery may run on different threads.
     */
    private volatile PayFinishListener2 listener;

    /** The int argument is ignored. */
    public AlipayHelper(int unused) {
    }

    public void pay(final Activity activity, final String orderInfo, PayFinishListener2 payListener, final String channel) {
        this.listener = payListener;
        PayLogger.log("alipay.start", "channel=" + channel + ", orderPresent=" + !TextUtils.isEmpty(orderInfo));
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // The result map's resultStatus and memo keys carry the outcome back.
            mainHandler.post(() -> deliver(channel, result.get("resultStatus"), result.get("memo")));
        }, "alipay-pay").start();
    }

    void deliver(String channel, String status, String memo) {
        // Read once into a local, so a release during delivery cannot clear it mid-call.
        PayFinishListener2 l = listener;
        PayLogger.log("alipay.result", "channel=" + channel + ", resultStatus=" + status);
        if (l == null) {
            return;
        }
        if (PayChannelConstants.CODE_SUCCESS.equals(status)) {
            l.onSuccess(channel, memo, status);
        } else if (PayChannelConstants.CODE_CANCELLED.equals(status)) {
            l.onCancel(channel, memo, status);
        } else {
            l.onFailure(channel, memo, status);
        }
    }

    public void release() {
        listener = null;
    }
}
