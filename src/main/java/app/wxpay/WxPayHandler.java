/*
 * Starts a WeChat payment from a JSON charge string and relays the outcome to a
 * PayFinishListener2. pay either opens a jump scheme URI through an ACTION_VIEW intent or hands
 * off to payWithRequest. payWithRequest builds a WeChat SDK request, registers this object on the
 * default EventBus and sends the request, and onPayCallBack later receives WxPayResultEvent on the
 * main thread and maps its code through dispatchResult. listener, context and api are instance
 * state that these steps share and that each pay call overwrites. Setup failures go through
 * finishWithError, which reports onUnknown; release then clears all three fields and the EventBus
 * registration.
 */
package app.wxpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;

import cn.lannenia.pay.R;
import cn.lannenia.pay.bean.WxPayDetailInfoData;
import cn.lannenia.pay.bean.WxPayResultEvent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import listener.PayFinishListener2;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WxPayHandler {

    /**
     * Set by pay and payWithRequest and cleared by release. While it is null, results are logged
     * and dropped.
     */
    public PayFinishListener2 listener;
    /**
     * SDK handle created on each request. release unregisters it, detaches it and sets it to null.
     */
    public IWXAPI api;
    /**
     * Used for string resources, the package lookup and starting activities. release clears it
     * together with listener, and dispatchResult checks listener first, so it does not read
     * context after release.
     */
    public Context context;

    public WxPayHandler() {
    }

    /**
     * Passes no extra data, so a -1 code always uses the default failure text.
     */
    public void notifyResult(int resultCode) {
        dispatchResult(resultCode, null);
    }

    /**
     * Maps a result code to one listener call, passing WX_PAY and the code as a string. 0 calls
     * onSuccess, -1 calls onFailure, and -2 or any other value calls onCancel. Code 5, for
     * example, reaches onCancel with "-2", not "5".
     */
    public void dispatchResult(int resultCode, String extData) {
        if (listener == null) {
            PayLogger.log("wx.result.dropped", "reason=listener_null, resultCode=" + resultCode);
            return;
        }

        switch (resultCode) {
            case 0:
                listener.onSuccess(PayChannelConstants.WX_PAY, context.getString(R.string.tip_pay_success), String.valueOf(0));
                break;
            case -1:
                // Non-empty extData replaces the default text, while null or "" falls back to
                // tip_pay_failed.
                String errMsg = TextUtils.isEmpty(extData) ? context.getString(R.string.tip_pay_failed) : extData;
                listener.onFailure(PayChannelConstants.WX_PAY, errMsg, String.valueOf(-1));
                break;
            case -2:
            default:
                listener.onCancel(PayChannelConstants.WX_PAY, context.getString(R.string.tip_pay_cancel), String.valueOf(-2));
                break;
        }
    }

    /**
     * Looks up the package com.tencent.mm, and NameNotFoundException means it is not installed.
     * pay's scheme path uses this check, while payWithRequest asks the SDK through
     * isWXAppInstalled.
     */
    public final boolean isWxInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * 统一错误路径：先回调"未知"状态，再释放资源。
     *
     * @param reason 失败原因
     */
    public final void finishWithError(String reason) {
        // The log records whether a listener exists, because without one the unknown result
        // reaches no caller.
        PayLogger.log("wx.result.unknown",
                "reason=" + reason + ", listenerPresent=" + (listener != null));
        PayFinishListener2 cb = listener;
        if (cb != null) {
            // Because of the finally, release runs even if onUnknown throws, and that exception
            // still propagates to the caller.
            try {
                cb.onUnknown(PayChannelConstants.WX_PAY);
            } finally {
                release();
            }
        } else {
            release();
        }
    }

    /**
     * 使用 chargeInfo 拉起支付，open_method 为 1 且带跳转协议时通过跳转协议拉起。
     *
     * @param context           上下文
     * @param chargeInfo        透传参数
     * @param payFinishListener 支付结果回调
     */
    public void pay(Context context, String chargeInfo, PayFinishListener2 payFinishListener) {
        // The scheme path needs open_method 1 and a non-empty jump_scheme. Everything else that
        // parses without an exception, a null parse included, goes to payWithRequest.
        listener = payFinishListener;
        // Both fields are set before parsing, so a parse exception can still report to this
        // listener through finishWithError.
        this.context = context;
        WxPayDetailInfoData wxPayDetailInfoData;
        try {
            // A plain new Gson is used, not JsonUtils.GSON, so the custom adapters do not apply.
            // On the request path, payWithRequest parses the same string again.
            wxPayDetailInfoData = new Gson().fromJson(chargeInfo, WxPayDetailInfoData.class);
        } catch (RuntimeException parseException) {
            // Only the exception class name is logged, never the charge text.
            PayLogger.log("wx.pay.parse_exception", "exception=".concat(parseException.getClass().getName()));
            finishWithError("charge_parse_exception");
            return;
        }
        //优先使用跳转协议进行支付
        if (wxPayDetailInfoData != null && wxPayDetailInfoData.getOpen_method() == 1
                && !TextUtils.isEmpty(wxPayDetailInfoData.getJump_scheme())) {
            // A missing app goes to onFailure with -1 and skips release, unlike parse errors, so
            // listener and context stay set.
            if (!isWxInstalled()) {
                PayLogger.log("wx.scheme.rejected", "reason=wechat_not_installed");
                if (listener != null) {
                    listener.onFailure(PayChannelConstants.WX_PAY, context.getString(R.string.tip_wx_uninstall), String.valueOf(-1));
                }
                return;
            }
            // This path neither creates api nor registers on EventBus, and nothing here reports a
            // result after the activity starts.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(wxPayDetailInfoData.getJump_scheme());
            intent.setData(uri);
            context.startActivity(intent);
            PayLogger.log("wx.scheme.started", "dataScheme=" + uri.getScheme() + ", dataHost=" + uri.getHost());
        } else {
            //使用请求调起支付。
            payWithRequest(context, chargeInfo, payFinishListener);
        }
    }

    /**
     * 通过微信 SDK 请求拉起支付
     *
     * @param context           上下文
     * @param orderInfo         订单信息
     * @param payFinishListener 监听器
     */
    public void payWithRequest(Context context, String orderInfo, PayFinishListener2 payFinishListener) {
        // The fields are set before the context check, so finishWithError can reach the listener
        // passed to this call.
        this.listener = payFinishListener;
        this.context = context;
        // A null context is rejected before any SDK or resource use.
        if (context == null) {
            PayLogger.log("wx.request.rejected", "reason=context_null");
            finishWithError("context_null");
            return;
        }
        WxPayDetailInfoData wxPayDetailInfoData;
        try {
            wxPayDetailInfoData = new Gson().fromJson(orderInfo, WxPayDetailInfoData.class);
        } catch (RuntimeException parseException) {
            PayLogger.log("wx.request.parse_exception", "exception=".concat(parseException.getClass().getName()));
            finishWithError("charge_parse_exception");
            return;
        }
        // Gson returns null for empty input, and this is reported as charge_parse_empty.
        if (wxPayDetailInfoData == null) {
            PayLogger.log("wx.request.rejected", "reason=charge_parse_empty");
            finishWithError("charge_parse_empty");
            return;
        }
        // Mini-program mode needs both gh_appid and min_path to be non-empty. With gh_appid set
        // but min_path "", the request takes the direct channel and createWXAPI gets a null app
        // id.
        boolean isDirectWx = !TextUtils.isEmpty(wxPayDetailInfoData.getGh_appid()) && !TextUtils.isEmpty(wxPayDetailInfoData.getMin_path());
        if (isDirectWx) {
            wxPayDetailInfoData.setPay_type(PayChannelConstants.LLPAY_WX_MINAPP_CHANNEL);
            api = WXAPIFactory.createWXAPI(context, wxPayDetailInfoData.getApp_id());
        } else {
            wxPayDetailInfoData.setPay_type(PayChannelConstants.DIRECT_WX_CHANNEL);
            api = WXAPIFactory.createWXAPI(context, null);
        }

        if (api == null) {
            PayLogger.log("wx.request.rejected", "reason=api_null");
            finishWithError("api_null");
            return;
        }
        // A missing app reports onFailure with -1 and does not release, so api stays assigned.
        if (!api.isWXAppInstalled()) {
            PayLogger.log("wx.request.rejected", "reason=wechat_not_installed");
            if (listener != null) {
                listener.onFailure(PayChannelConstants.WX_PAY, context.getString(R.string.tip_wx_uninstall), String.valueOf(-1));
            }
        } else {
            // The static CHANNEL_NONE keeps the app id of the last request that got this far,
            // across all handlers.
            PayChannelConstants.CHANNEL_NONE = wxPayDetailInfoData.getApp_id();
            api.registerApp(wxPayDetailInfoData.getApp_id());
            // Registration happens before the request is built, so a failure below goes through
            // finishWithError, whose release unregisters again. The isRegistered check is needed
            // because EventBus rejects registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            BaseReq req = wxPayDetailInfoData.createPayReq();
            if (req == null) {
                PayLogger.log("wx.request.rejected", "reason=pay_request_null");
                finishWithError("pay_request_null");
                return;
            }
            // A thrown exception and a false result both end in finishWithError, but the sent log
            // below is written only when no exception occurs.
            boolean sent;
            try {
                sent = api.sendReq(req);
            } catch (RuntimeException sendException) {
                PayLogger.log("wx.request.send_exception", "exception=".concat(sendException.getClass().getName()));
                finishWithError("send_req_exception");
                return;
            }
            // The line reads like "sent=true, requestType=<type>, channel=<CHANNEL_EMPTY>,
            // miniProgram=false, appIdPresent=true". It logs only whether an app id exists, never
            // the id itself.
            StringBuilder logBuilder = LogMessageBuilder.buildLogMessage("sent=", sent, ", requestType=");
            logBuilder.append(req.getType()).append(", channel=")
                    .append(PayChannelConstants.CHANNEL_EMPTY).append(", miniProgram=")
                    .append(isDirectWx).append(", appIdPresent=")
                    .append(!TextUtils.isEmpty(wxPayDetailInfoData.getApp_id()));
            PayLogger.log("wx.request.sent", logBuilder.toString());
            // When sendReq returns true nothing more happens here, and the outcome arrives later
            // through onPayCallBack.
            if (!sent) {
                PayLogger.log("wx.request.rejected", "reason=send_req_false");
                finishWithError("send_req_false");
            }
        }
    }

    /**
     * 释放微信支付相关资源
     */
    public void release() {
        // The null check lets release run more than once, for example from a second
        // finishWithError, without touching a detached api.
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
        // Once listener is cleared, a late dispatchResult only logs and returns.
        unregisterEventBus();
        listener = null;
        context = null;
    }

    public final void unregisterEventBus() {
        // Once this object is unregistered, further calls do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The log holds presence flags and the code, never the extData text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCallBack(WxPayResultEvent event) {
        PayLogger.log("wx.eventbus.received",
                "eventPresent=" + (event != null)
                        + ", resultCode=" + (event == null ? "null" : Integer.valueOf(event.getResultCode()))
                        + ", extDataPresent=" + (event != null && !TextUtils.isEmpty(event.getExtData()))
                        + ", listenerPresent=" + (listener != null));
        // A null event only drops the EventBus registration.
        if (event == null) {
            unregisterEventBus();
            return;
        }
        // The result is dispatched before unregistering, and listener, context and api stay set
        // until release or the next pay call.
        dispatchResult(event.getResultCode(), event.getExtData());
        unregisterEventBus();
    }

    /**
     * The int argument is unused, so this builds the same handler as the no-argument constructor.
     */
    public WxPayHandler(int i) {
    }
}
