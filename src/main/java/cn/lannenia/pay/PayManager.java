/*
 * Routes a payment request to one of several channel helpers and relays the single outcome back to
 * the host. The host calls pay or payByFragment with a channel code, and the matching pay* method
 * checks the request, lazily creates its helper and starts it with this manager as the result
 * callback. startCallbackWaiting arms an activity-lifecycle watcher first, so a return to the page
 * without a result can be reported as unknown. Every result callback sets finished, notifies the
 * host listener and then calls release, which drops the helpers, the watcher, the listener, the
 * channel code and the singleton.
 */
package cn.lannenia.pay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import alipay.AlipayHelper;
import alipay.ChannelPayHelper;
import app.pay.config.PayCallback;
import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;
import app.wxpay.WxPayHandler;
import cn.lannenia.pay.bean.UnionPayBean;
import cn.lannenia.pay.dypay.DyPayClient;
import listener.PayFinishListener;
import listener.PayFinishListener2;
import unionpay.UnionPayHelper;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;

public class PayManager implements PayFinishListener2 {
    /**
     * Lazily created by getInstance and set back to null by release, so the first getInstance
     * after a finished payment returns a new manager.
     */
    public static PayManager instance;

    /** 支付结果是否已回调 */
    public boolean finished = false;

    /**
     * Host callback for the current payment. It is replaced on each pay call and cleared by
     * release, so each forward is null-checked.
     */
    public PayFinishListener finishListener;

    /**
     * Channel helpers: each is created on first use by its pay* method and nulled by release.
     */
    public AlipayHelper alipayHelper;

    public ChannelPayHelper channelPayHelper;

    public UnionPayHelper unionPayHelper;

    /**
     * dypay
     */
    public DyPayClient dypayHelper;

    public WxPayHandler wxPayHelper;
    /**
     * Created by the first startCallbackWaiting after a release and unregistered and dropped by
     * release.
     */
    public PayLifecycleWatcher lifecycleWatcher;

    /**
     * 初始化支付日志
     */
    public static void initLogger() {
        PayLogger.init();
    }

    /**
     * No locking is used, so the instance is created on first call and reused until release clears
     * it.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /** 设置支付日志回调 */
    public static void setLogListener(PayCallback callback) {
        PayLogger.setCallback(callback);
    }

    /** 设置支付日志开关 */
    public static void setLogEnabled(boolean enabled) {
        PayLogger.setEnabled(enabled);
    }

    @Override
    public void onPayUnknown(String type) {
        // finished is set before the host is notified, so a later resume check in the watcher sees
        // the payment as done and does not report a second result.
        finished = true;
        PayLogger.log("payment.result.unknown", "type=" + type);
        if (finishListener != null) {
            finishListener.onPayUnknown(type);
        }
        // release runs after the host callback, because it nulls finishListener.
        release();
    }

    @Override
    public void onPayCancel(String type, String error_message, String result) {
        finished = true;
        PayLogger.log("payment.result.cancel", "type=" + type + ", resultCode=" + result + ", messagePresent=" + !TextUtils.isEmpty(error_message));
        if (finishListener != null) {
            finishListener.onPayCancel(type, error_message, result);
        }
        release();
    }

    @Override
    public void onPaySuccess(String type, String success_message, String result) {
        finished = true;
        PayLogger.log("payment.result.success", "type=" + type + ", resultCode=" + result + ", messagePresent=" + !TextUtils.isEmpty(success_message));
        if (finishListener != null) {
            finishListener.onPaySuccess(type, success_message, result);
        }
        release();
    }

    @Override
    public void onPayFailed(String type, String error_message, String result) {
        finished = true;
        PayLogger.log("payment.result.failed", "type=" + type + ", resultCode=" + result + ", messagePresent=" + !TextUtils.isEmpty(error_message));
        if (finishListener != null) {
            finishListener.onPayFailed(type, error_message, result);
        }
        release();
    }

    /**
     * 支付
     *
     * @param activity    上下文
     * @param jsonData    数据
     * @param chCode      支付渠道
     * @param mHttpClient 支付结果回调
     */
    public void pay(Activity activity, String jsonData, String chCode, final PayFinishListener mHttpClient) {
        // A null activity is only logged; the listener is not stored and no channel is started.
        if (activity == null) {
            PayLogger.log("payment.create.rejected", "source=activity, reason=activity_null");
            return;
        }
        PayLogger.log("payment.create", "source=activity, channel=" + chCode
                + ", chargePresent=" + !TextUtils.isEmpty(jsonData)
                + ", activity=" + activity.getClass().getName());
        finishListener = mHttpClient;
        // Despite its name, this holds the active channel code until release or an early failure
        // sets it back to "".
        PayChannelConstants.CHANNEL_EMPTY = chCode;
        try {
            // Codes are compared with the constant as receiver, so a null chCode matches no
            // branch. A code matching no branch starts nothing and reports nothing, leaving the
            // listener and the channel code set.
            if (PayChannelConstants.WX_CHANNEL.equals(chCode) || PayChannelConstants.ALIPAY_CHANNEL.equals(chCode)) {
                payPing(activity, jsonData);
            } else if (PayChannelConstants.DIRECT_WX_CHANNEL.equals(chCode)
                    || PayChannelConstants.LLPAY_WX_MINAPP_CHANNEL.equals(chCode)
                    || PayChannelConstants.LIANLIAN_WX_MINAPP_CHANNEL.equals(chCode)) {
                payWxSdk(activity, jsonData);
            } else if (PayChannelConstants.WX_MINAPP_CHANNEL.equals(chCode)) {
                payWxScheme(activity, jsonData);
            } else if (PayChannelConstants.DIRECT_ALIPAY_CHANNEL.equals(chCode)) {
                payAlipay(activity, jsonData);
            } else if (PayChannelConstants.LIANLIAN_ALIPAY_NATIVE_CHANNEL.equals(chCode)) {
                payChannel(activity, jsonData);
            } else if (PayChannelConstants.BANK_UNION_CHANNEL.equals(chCode)) {
                payUnionPay(activity, jsonData);
            } else if (PayChannelConstants.DOUYIN_PAY_CHANNEL.equals(chCode)) {
                payDypay(activity, jsonData);
            }
        } catch (Exception e) {
            // Covers the checked reflection exceptions declared by payPing and any runtime
            // exception from a channel. It is logged only: the host listener gets no callback
            // here.
            PayLogger.log("payment.create.exception", "source=activity, exception=" + e.getClass().getName());
            e.printStackTrace();
        }
    }


    /**
     * 支付
     *
     * @param fragment    上下文
     * @param jsonData    数据
     * @param chCode      支付渠道
     * @param mHttpClient 支付结果回调
     */
    public void payByFragment(Fragment fragment, String jsonData, String chCode, final PayFinishListener mHttpClient) {
        if (fragment == null) {
            PayLogger.log("payment.create.rejected", "source=fragment, reason=fragment_null");
            return;
        }
        PayLogger.log("payment.create", "source=fragment, channel=" + chCode
                + ", chargePresent=" + !TextUtils.isEmpty(jsonData));
        finishListener = mHttpClient;
        PayChannelConstants.CHANNEL_EMPTY = chCode;
        try {
            // getActivity() returns null when the fragment is not attached, and the value is
            // passed on to the channel method unchanged.
            FragmentActivity activity = fragment.getActivity();
            if (PayChannelConstants.WX_CHANNEL.equals(chCode) || PayChannelConstants.ALIPAY_CHANNEL.equals(chCode)) {
                payPing(activity, jsonData);
            } else if (PayChannelConstants.DIRECT_WX_CHANNEL.equals(chCode)
                    || PayChannelConstants.LLPAY_WX_MINAPP_CHANNEL.equals(chCode)
                    || PayChannelConstants.LIANLIAN_WX_MINAPP_CHANNEL.equals(chCode)) {
                payWxSdk(activity, jsonData);
            } else if (PayChannelConstants.WX_MINAPP_CHANNEL.equals(chCode)) {
                payWxScheme(activity, jsonData);
            } else if (PayChannelConstants.DIRECT_ALIPAY_CHANNEL.equals(chCode)) {
                payAlipay(activity, jsonData);
            } else if (PayChannelConstants.LIANLIAN_ALIPAY_NATIVE_CHANNEL.equals(chCode)) {
                payChannel(activity, jsonData);
            } else if (PayChannelConstants.BANK_UNION_CHANNEL.equals(chCode)) {
                payUnionPay(activity, jsonData);
            } else if (PayChannelConstants.DOUYIN_PAY_CHANNEL.equals(chCode)) {
                payDypay(activity, jsonData);
            }
        } catch (Exception e) {
            PayLogger.log("payment.create.exception", "source=fragment, exception=" + e.getClass().getName());
            e.printStackTrace();
        }
    }

    /**
     * Ends the current payment after any result or when the watched activity is destroyed. It is
     * also reached through the watcher, so every step checks for null first and tolerates a second
     * call.
     */
    public final void release() {
        PayLogger.log("payment.finish", "channel=" + PayChannelConstants.CHANNEL_EMPTY);
        if (wxPayHelper != null) {
            wxPayHelper.release();
            wxPayHelper = null;
        }
        if (alipayHelper != null) {
            alipayHelper.release();
            alipayHelper = null;
        }
        if (channelPayHelper != null) {
            // This helper is only dropped; no release method is called on it.
            channelPayHelper = null;
        }
        if (unionPayHelper != null) {
            unionPayHelper.release();
            unionPayHelper = null;
        }
        if (dypayHelper != null) {
            dypayHelper.clearCallback();
            dypayHelper = null;
        }
        if (lifecycleWatcher != null) {
            lifecycleWatcher.unregister();
            lifecycleWatcher = null;
        }
        PayChannelConstants.CHANNEL_EMPTY = "";
        finishListener = null;
        // Clearing the singleton makes the next getInstance build a new manager, while callers
        // that still hold this object keep the old one.
        instance = null;
    }

    /**
     * Watches one activity through the application-wide lifecycle callbacks. It turns a return to
     * that activity without a result into an unknown outcome, and its destruction into a release.
     */
    public class PayLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        public String type;
        public Activity activity;
        public boolean registered;

        public PayLifecycleWatcher(Activity activity) {
            this.activity = activity;
            // Registration is skipped for a null or finishing activity. The registered flag makes
            // unregister a no-op in that case and on repeat calls.
            if (activity != null && !activity.isFinishing()) {
                this.activity.getApplication().registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }

        public void setType(String type) {
            this.type = type;
        }

        public void unregister() {
            if (activity != null && registered) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                registered = false;
            }
        }

        @Override
        public void onActivityResumed(@Nullable Activity targetActivity) {
            // Identity comparison: other activities passing through resume or destroy are ignored.
            if (activity == targetActivity) {
                // 微信与连连支付宝回到页面时若仍未收到结果，按未知结果通知宿主
                if (!finished
                        && (TextUtils.equals(type, PayChannelConstants.WX_PAY)
                        || TextUtils.equals(type, PayChannelConstants.LIANLIAN_ALIPAY_NAME))) {
                    // Without a host listener, nothing is reported and the watcher stays
                    // registered.
                    if (PayManager.this.finishListener != null) {
                        PayLogger.log("payment.lifecycle.resume_unknown", "type=" + type);
                        onPayUnknown(type);
                    }
                }
            }
        }

        @Override
        public void onActivityDestroyed(@Nullable Activity targetActivity) {
            if (activity == targetActivity) {
                PayLogger.log("payment.lifecycle.destroyed", "type=" + type);
                // Unregisters here before release so the callback is removed even though release
                // unregisters through its own field.
                unregister();
                release();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityCreated(@Nullable Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(@Nullable Activity activity) {}

        @Override
        public void onActivityStopped(@Nullable Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(@Nullable Activity activity, @Nullable Bundle bundle) {}

    }

    /**
     * 微信结果码回调，转交给当前的支付处理
     *
     * @param result 微信结果码
     */
    public void onResultCode(int result) {
        // Routes an integer result to whichever helpers are currently set; with none set, the call
        // has no effect.
        if (wxPayHelper != null) {
            wxPayHelper.notifyResult(result);
        }
        if (channelPayHelper != null) {
            // The lianlian helper is always given CODE_SUCCESS, whatever integer arrived.
            channelPayHelper.onResult(PayChannelConstants.CODE_SUCCESS);
        }
    }


    public final void startCallbackWaiting(Activity activity, String type) {
        // Re-arms the resume check for the new payment.
        finished = false;
        PayLogger.log("payment.callback.waiting", "type=" + type
                + ", activity=" + (activity == null ? "null" : activity.getClass().getName()));
        // An existing watcher is kept, with its original activity, and only its type is updated.
        if (lifecycleWatcher == null) {
            lifecycleWatcher = new PayLifecycleWatcher(activity);
        }
        lifecycleWatcher.setType(type);
    }


    /**
     * 支付宝
     *
     * @param activity    上下文
     * @param jsonRequest 数据
     */
    public void payAlipay(Activity activity, String jsonRequest) {
        // Empty request: the host is told of failure directly and the channel code is reset, but
        // release is not called and the listener stays set.
        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.ALIPAY_NAME, activity.getString(R.string.tip_no_jsonRequestData), PayChannelConstants.CODE_FAILED);
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(0);
        }
        // Arming happens before the helper starts, so finished is reset before any result can set
        // it. A result delivered during pay() would otherwise be followed by a re-arm and a fresh
        // watcher after release.
        startCallbackWaiting(activity, PayChannelConstants.ALIPAY_NAME);
        alipayHelper.pay(activity, jsonRequest, this, PayChannelConstants.ALIPAY_NAME);
    }

    /**
     * 支付宝
     *
     * @param activity    上下文
     * @param jsonRequest 数据
     */
    public void payWithListener(Activity activity, String jsonRequest,final PayFinishListener finishListener) {
        // Results are delivered to this.finishListener, which is set from the finishListener parameter.
        this.finishListener = finishListener;
        // An empty request fails here without resetting the channel code.
        if (TextUtils.isEmpty(jsonRequest)) {
            if (this.finishListener != null) {
                this.finishListener.onPayFailed(PayChannelConstants.CROSS_CHANNEL, activity.getString(R.string.tip_no_jsonRequestData), PayChannelConstants.CODE_FAILED);
            }
            return;
        }
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(0);
        }
        // CROSS_CHANNEL is not one of the types the resume check reacts to, so a return to the
        // page without a result is not reported as unknown for this path.
        startCallbackWaiting(activity, PayChannelConstants.CROSS_CHANNEL);
        alipayHelper.pay(activity, jsonRequest, this, PayChannelConstants.CROSS_CHANNEL);
    }

    public final void payDypay(Activity activity, String jsonRequest) {

        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                // This channel reports the literal "2" as its failure result code, unlike the
                // CODE_FAILED used by the Alipay paths.
                finishListener.onPayFailed(PayChannelConstants.DY_PAY, activity.getString(R.string.tip_no_jsonRequestData), "2");
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        if (dypayHelper == null) {
            // The helper takes this manager as its result callback through startPay below.
            dypayHelper = new DyPayClient(0);
        }
        startCallbackWaiting(activity, PayChannelConstants.DY_PAY);
        dypayHelper.startPay(activity, jsonRequest, this);
    }

    /**
     * 连连支付渠道
     *
     * @param activity    上下文
     * @param jsonRequest 数据
     */
    public void payChannel(Activity activity, String jsonRequest) {
        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.LIANLIAN_ALIPAY_NAME, activity.getString(R.string.tip_no_jsonRequestData), PayChannelConstants.CODE_FAILED);
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        if (channelPayHelper == null) {
            // The helper is reused across payments until release drops it.
            channelPayHelper = new ChannelPayHelper(0);
        }
        startCallbackWaiting(activity, PayChannelConstants.LIANLIAN_ALIPAY_NAME);
        channelPayHelper.pay(activity, jsonRequest, this, PayChannelConstants.LIANLIAN_ALIPAY_NAME);
    }

    /**
     * 微信scheme
     *
     * @param activity    上下文
     * @param jsonRequest 数据
     */
    public void payWxScheme(Activity activity, String jsonRequest) {
        // Only whether a request is present is logged, not its content.
        PayLogger.log("wx.scheme.start", "chargePresent=" + !TextUtils.isEmpty(jsonRequest));
        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                // The failure code is "-1", built from an int, which matches the SDK path in
                // payWxSdk.
                finishListener.onPayFailed(PayChannelConstants.WX_PAY, activity.getString(R.string.tip_no_jsonRequestData), String.valueOf(-1));
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        if (wxPayHelper == null) {
            // Shared with payWxSdk: both paths use the same handler field, and onResultCode
            // forwards results to it.
            wxPayHelper = new WxPayHandler(0);
        }
        startCallbackWaiting(activity, PayChannelConstants.WX_PAY);
        wxPayHelper.pay(activity, jsonRequest, this);
    }

    public final void payPing(Activity activity, String jsonRequest) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        PayLogger.log("ping.start", "chargePresent=" + !TextUtils.isEmpty(jsonRequest));
        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.PING_PAY, activity.getString(R.string.tip_no_jsonRequestData), "");
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        // instanceof is false for null too, so a null activity ends here with an empty message
        // instead of a string lookup.
        if (!(activity instanceof FragmentActivity)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.PING_PAY, activity == null ? "" : activity.getString(R.string.tip_pay_failed), "fail");
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        startCallbackWaiting(activity, PayChannelConstants.PING_PAY);
        // A different class with the same simple name, hence the full name; a new one is built for
        // every payment and is not kept in a field, so release does not touch it.
        pay.ping.PayManager payManager = new pay.ping.PayManager((FragmentActivity) activity);
        payManager.startPayment(jsonRequest, this);
    }

    /**
     * 银联支付
     * */
    public final void payUnionPay(Activity activity, String jsonRequest){
        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.UNION_PAY, activity.getString(R.string.tip_no_jsonRequestData), "");
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        // Gson throws on malformed JSON; from pay or payByFragment that exception ends in their
        // catch block without a listener callback.
        UnionPayBean bean = new Gson().fromJson(jsonRequest, UnionPayBean.class);
        // A missing bean, missing pay_param or empty tn all reduce to "", which fails on the next
        // check.
        String tn = (bean == null || bean.getPay_param() == null) ? "" : bean.getPay_param().getTn();
        if (TextUtils.isEmpty(tn)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.UNION_PAY, activity.getString(R.string.tip_no_tn), "");
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        if (unionPayHelper == null) {
            // Unlike the other helpers, this one is bound to the activity of the first call until
            // release.
            unionPayHelper = UnionPayHelper.create(activity);
        }
        startCallbackWaiting(activity, PayChannelConstants.UNION_PAY);
        // The listener is set before startPay so that a result reported during the start reaches
        // this manager.
        unionPayHelper.setPayListener(this);
        unionPayHelper.startPay(tn, "00");

    }


    /**
     * 微信sdk
     *
     * @param activity    上下文
     * @param jsonRequest 数据
     */
    public void payWxSdk(Activity activity, String jsonRequest) {
        // Same failure code and channel type as payWxScheme, so the host cannot tell the two WX
        // paths apart on an empty request.
        if (TextUtils.isEmpty(jsonRequest)) {
            if (finishListener != null) {
                finishListener.onPayFailed(PayChannelConstants.WX_PAY, activity.getString(R.string.tip_no_jsonRequestData), String.valueOf(-1));
            }
            PayChannelConstants.CHANNEL_EMPTY = "";
            return;
        }
        if (wxPayHelper == null) {
            wxPayHelper = new WxPayHandler(0);
        }
        // The WX_PAY type means the resume check reports unknown if the user comes back before a
        // result arrives.
        startCallbackWaiting(activity, PayChannelConstants.WX_PAY);
        wxPayHelper.payWithRequest(activity, jsonRequest, this);
    }


}
