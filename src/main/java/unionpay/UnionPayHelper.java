/*
 * create replaces the static instance each time, and getInstance returns whichever was created
 * last, so a second create before release takes over the result. The listener is set separately
 * and read only when the result arrives; if none is set, the result is dropped. The channel and
 * the result codes come from PayChannelConstants.
 */
package unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;
import cn.lannenia.pay.union.UnionPayActivity;
import com.unionpay.UPPayAssistEx;
import listener.PayFinishListener2;

/**
 * 银联支付：startPay 打开 UnionPayActivity，由它拉起银联支付控件，并在 onActivityResult 里把
 * 控件返回的 pay_result（success / fail / cancel）交给 handleResult，再转给支付监听。
 * 同一时间只有一笔银联支付，getInstance 取当前这一个，release 后为 null。
 */
public class UnionPayHelper {

    /**
     * Intent extra keys written by startPay and read back by handleIntent.
     */
    public static final String EXTRA_TN = "union_pay_tn";
    public static final String EXTRA_MODE = "union_pay_mode";

    private static UnionPayHelper instance;

    private final Activity activity;
    private PayFinishListener2 payListener;

    private UnionPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static UnionPayHelper create(Activity activity) {
        instance = new UnionPayHelper(activity);
        return instance;
    }

    /**
     * The context is not used; this returns null before create and after release.
     */
    public static UnionPayHelper getInstance(Context context) {
        return instance;
    }

    public void setPayListener(PayFinishListener2 listener) {
        this.payListener = listener;
    }

    /** 打开银联支付页；mode "00" 为正式环境。 */
    public void startPay(String tn, String mode) {
        // Logs only whether a tn is present, never its value.
        PayLogger.log("union.start", "tnPresent=" + !TextUtils.isEmpty(tn) + ", mode=" + mode);
        activity.startActivity(new Intent(activity, UnionPayActivity.class)
                .putExtra(EXTRA_TN, tn)
                .putExtra(EXTRA_MODE, mode));
    }

    /** 由 UnionPayActivity 调用：拉起银联支付控件。 */
    public void handleIntent(Intent intent, Activity host) {
        String tn = intent == null ? null : intent.getStringExtra(EXTRA_TN);
        // With no intent or an empty tn, nothing is launched and the listener hears nothing.
        if (TextUtils.isEmpty(tn)) {
            return;
        }
        String mode = intent.getStringExtra(EXTRA_MODE);
        // An empty mode becomes "00"; a non-zero return from startPay is only logged, and no
        // listener is called.
        if (UPPayAssistEx.startPay(host, null, null, tn, TextUtils.isEmpty(mode) ? "00" : mode) != 0) {
            PayLogger.log("union.start.failed", "tn=" + tn);
        }
    }

    /** 支付控件返回：success 成功，fail 失败，其余（cancel 或没有结果）为取消。 */
    public void handleResult(Intent data) {
        PayFinishListener2 listener = payListener;
        if (listener == null) {
            return;
        }
        String result = data == null ? null : data.getStringExtra("pay_result");
        PayLogger.log("union.result", "pay_result=" + result);
        // Calling equalsIgnoreCase on the literal copes with a null result, which ends in onCancel
        // like any unknown value.
        if ("success".equalsIgnoreCase(result)) {
            listener.onSuccess(PayChannelConstants.UNION_PAY, result, PayChannelConstants.CODE_SUCCESS);
        } else if ("fail".equalsIgnoreCase(result)) {
            listener.onFailure(PayChannelConstants.UNION_PAY, result, PayChannelConstants.CODE_FAILED);
        } else {
            listener.onCancel(PayChannelConstants.UNION_PAY, result, PayChannelConstants.CODE_CANCELLED);
        }
    }

    public void release() {
        payListener = null;
        // Clears the static slot only while it still holds this helper, so releasing an older
        // helper leaves a newer one reachable.
        if (instance == this) {
            instance = null;
        }
    }
}
