/*
 * Receives the intents the WeChat SDK sends back to the app after a payment or mini-program
 * launch, and routes each one three ways. An intent that carries a Ping++ charge goes to Ping++'s
 * PaymentActivity for a result, which is handed back through setResult. When the configured Ping++
 * channel constant equals the empty-channel constant, the intent is relaunched into
 * PaymentActivity as a callback. Otherwise the WeChat API parses it and calls back onReq or
 * onResp, which post pay and mini-program outcomes as a WxPayResultEvent on the event bus. The
 * flags responseReceived and waitingForPingpp, plus a main-thread timeout, let the activity finish
 * even when no response comes back.
 */
package cn.lannenia.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.lannenia.pay.bean.WxPayResultEvent;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.config.PayChannelConstants;
import app.pay.config.PayLogger;

import bus.EventDispatcher;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Delay before timeoutRunnable closes the activity, used when handleIntent accepted an intent
     * but onResp has not been called yet.
     */
    public static final long TIMEOUT_MS = 3000;  // 3 seconds timeout

    public static final String LOG_TAG = "WXPayEntryActivity";
    /**
     * isPingppCharge reads this key, and any non-empty string under it sends the intent to Ping++
     * instead of the WeChat API.
     */
    public static final String EXTRA_PING_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    public static final String EXTRA_WX_TOKEN_KEY = "wx_token_key";
    /**
     * This key and the three after it are read only by describeIntent and its helpers for logging;
     * routing never looks at them.
     */
    public static final String EXTRA_MM_APP_PACKAGE = "_mmessage_appPackage";
    public static final String EXTRA_MM_CONTENT = "_mmessage_content";
    public static final String EXTRA_MM_SDK_VERSION = "_mmessage_sdkVersion";
    public static final String EXTRA_MM_CHECKSUM = "_mmessage_checksum";
    public static final String EXTRA_WXAPI_COMMAND_TYPE = "_wxapi_command_type";
    /**
     * Longest string sanitizeForLog keeps; longer values are cut to this many characters plus
     * "...".
     */
    public static final int MAX_LOG_LENGTH = 128;

    /**
     * Created again on each handleWithWxApi call and dropped in onDestroy.
     */
    public IWXAPI wxApi;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by handleWithWxApi before handleIntent and set by onResp. If handleIntent calls
     * onResp synchronously, the flag is already true and no timeout is posted.
     */
    public boolean responseReceived;
    /**
     * Set only by forwardToPayment, so onActivityResult ignores results that are not from the
     * Ping++ request.
     */
    public boolean waitingForPingpp;
    
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The isFinishing check avoids calling finish a second time when onResp or a route has
            // already closed the activity.
            if (!responseReceived && !isFinishing()) {
                PayLogger.d("wx.entry.handle_timeout", "timeoutMs=" + TIMEOUT_MS + ", action=finish");
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayLogger.d("wx.entry.on_create", "activity=" + getComponentName().flattenToShortString() + ", " + describeIntent(getIntent()));
        dispatchIntent(getIntent(), true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        PayLogger.d("wx.entry.on_new_intent", "activity=" + getComponentName().flattenToShortString() + ", " + describeIntent(intent));
        dispatchIntent(intent, false);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the activity only closes.
        PayLogger.d("wx.entry.on_req", "type=" + (baseReq == null ? "null" : baseReq.getType()) + ", action=finish");
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The flag is set and the timeout removed before any checks, so even null or unsupported
        // responses cancel the pending timeout.
        responseReceived = true;
        handler.removeCallbacks(timeoutRunnable);
        if (resp == null) {
            PayLogger.d("wx.entry.on_resp", "resp=null, action=finish");
            finish();
            return;
        }

        // hasExtData feeds only the log line below; the event message is chosen separately per
        // type.
        boolean hasExtData = false;
        if (resp instanceof PayResp) {
            hasExtData = !TextUtils.isEmpty(((PayResp) resp).extData);
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            hasExtData = !TextUtils.isEmpty(((WXLaunchMiniProgram.Resp) resp).extMsg);
        }
        PayLogger.d(
                "wx.entry.on_resp",
                "type=" + resp.getType()
                        + ", errCode=" + resp.errCode
                        + ", errStrPresent=" + !TextUtils.isEmpty(resp.errStr)
                        + ", extDataPresent=" + hasExtData
        );

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (!(resp instanceof PayResp)) {
                PayLogger.d("wx.entry.on_resp_ignored", "reason=unexpected_pay_response_class");
                finish();
                return;
            }
            PayResp payResp = (PayResp) resp;
            // errStr wins when non-empty, otherwise extData is used: errStr "" with extData
            // "order-1" gives "order-1", while errStr "failed" gives "failed" whatever extData
            // holds.
            final String message = TextUtils.isEmpty(resp.errStr) ? payResp.extData : resp.errStr;
            WxPayResultEvent event = new WxPayResultEvent(resp.errCode, message);
            // The extDataPresent value here checks message, which may be errStr rather than
            // extData.
            PayLogger.d("wx.entry.eventbus_post", "type=pay, resultCode=" + resp.errCode + ", extDataPresent=" + !TextUtils.isEmpty(message));
            EventDispatcher.getDefault().post(event);
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            if (!(resp instanceof WXLaunchMiniProgram.Resp)) {
                PayLogger.d("wx.entry.on_resp_ignored", "reason=unexpected_miniprogram_response_class");
                finish();
                return;
            }
            WXLaunchMiniProgram.Resp launchResp = (WXLaunchMiniProgram.Resp) resp;
            // Same choice as the pay branch, but the fallback is the mini-program's extMsg.
            final String message = TextUtils.isEmpty(resp.errStr) ? launchResp.extMsg : resp.errStr;
            WxPayResultEvent event = new WxPayResultEvent(launchResp.errCode, message);
            PayLogger.d("wx.entry.eventbus_post", "type=miniprogram, resultCode=" + launchResp.errCode + ", extDataPresent=" + !TextUtils.isEmpty(message));
            EventDispatcher.getDefault().post(event);
        } else {
            // Unsupported types post no event but still reach the finish call below.
            PayLogger.d("wx.entry.on_resp_ignored", "reason=unsupported_type, type=" + resp.getType());
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Removing the callback stops the timeout from running against an activity that is already
        // destroyed.
        handler.removeCallbacks(timeoutRunnable);
        wxApi = null;
        super.onDestroy();
    }

    public final void dispatchIntent(Intent intent, boolean fromOnCreate) {
        if (intent == null) {
            PayLogger.d("wx.entry.dispatch", "source=" + (fromOnCreate ? "onCreate" : "onNewIntent")
                    + ", intent=null, action=finish");
            finish();
            return;
        }

        // The charge check comes first, so an intent carrying a charge goes to Ping++ whatever the
        // channel constants hold.
        if (isPingppCharge(intent)) {
            PayLogger.d("wx.entry.route", "route=ping_start");
            forwardToPayment(intent);
            return;
        }

        // This compares two configuration constants, not anything in the intent, so when they are
        // equal every intent without a charge takes the callback route.
        if (PayChannelConstants.PINGPP_CHANNEL.equals(PayChannelConstants.CHANNEL_EMPTY)) {
            PayLogger.d("wx.entry.route", "route=ping_callback");
            forwardCallbackToPayment(intent);
            return;
        }

        // This only logs; handleWithWxApi runs whether or not the constant is empty.
        if (TextUtils.isEmpty(PayChannelConstants.CHANNEL_EMPTY)) {
            PayLogger.d("wx.entry.route", "route=native, reason=channel_empty");
        }
        handleWithWxApi(intent);
    }

    public final void forwardToPayment(Intent source) {
        PayLogger.d("wx.entry.ping_forward_start", "source=" + describeIntent(source));
        // Only extras and data are copied here; the callback route also copies action and type and
        // adds flags.
        Intent res = new Intent(this, PaymentActivity.class);
        if (source.getExtras() != null) {
            res.putExtras(source.getExtras());
        }
        res.setData(source.getData());
        // The flag is set before starting so onActivityResult will accept the Ping++ result.
        waitingForPingpp = true;
        startActivityForResult(res, Pingpp.REQUEST_CODE_PAYMENT);
        PayLogger.d("wx.entry.ping_forward_started", "requestCode=" + Pingpp.REQUEST_CODE_PAYMENT);
    }

    public final void forwardCallbackToPayment(Intent source) {
        PayLogger.d("wx.entry.ping_forward_callback", "source=" + describeIntent(source));
        Intent payIntent = new Intent(this, PaymentActivity.class);
        if (source.getExtras() != null) {
            payIntent.putExtras(source.getExtras());
        }
        payIntent.setData(source.getData());
        payIntent.setAction(source.getAction());
        if (source.getType() != null) {
            payIntent.setType(source.getType());
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing PaymentActivity at the top and delivers the
        // intent to its onNewIntent instead of stacking a new copy; NEW_TASK lets the start
        // proceed outside the caller's task if needed.
        payIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        startActivity(payIntent);
        PayLogger.d("wx.entry.ping_forward_callback_started", "target=PaymentActivity");
        // This activity closes right away; the callback result is left to PaymentActivity.
        finish();
    }

    public final void handleWithWxApi(Intent intent) {
        // Cancels any timeout from an earlier intent and clears the flag before handleIntent,
        // which may call onResp synchronously and set it again.
        handler.removeCallbacks(timeoutRunnable);
        responseReceived = false;
        boolean handled = false;
        try {
            wxApi = WXAPIFactory.createWXAPI(this, PayChannelConstants.WX_APP_ID, true);
            // handled is false when the API is null or handleIntent rejects the intent, for
            // example one that is not a WeChat message.
            handled = wxApi != null && wxApi.handleIntent(intent, this);
            PayLogger.d(
                    "wx.entry.handle_result",
                    "handled=" + handled
                            + ", apiPresent=" + (wxApi != null)
                            + ", appIdConfigured=" + !TextUtils.isEmpty(PayChannelConstants.WX_APP_ID)
            );
        } catch (Exception e) {
            // An exception leaves handled false, so the activity closes below.
            PayLogger.d("wx.entry.handle_exception", "exception=" + e.getClass().getName());
        }

        if (!handled) {
            PayLogger.d("wx.entry.handle_rejected", "action=finish");
            finish();
        } else if (!responseReceived && !isFinishing()) {
            PayLogger.d("wx.entry.handle_waiting", "timeoutMs=" + TIMEOUT_MS);
            handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayLogger.d("wx.entry.activity_result",
                "requestCode=" + requestCode
                        + ", resultCode=" + resultCode
                        + ", dataPresent=" + (data != null)
                        + ", waitingPingppResult=" + waitingForPingpp);
        // Results with other request codes, or those arriving when no forward is pending, are
        // ignored and the activity stays open.
        if (waitingForPingpp && requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            waitingForPingpp = false;
            // Passes Ping++'s result code and data unchanged to whichever activity started this
            // one for a result.
            setResult(resultCode, data);
            PayLogger.d("wx.entry.ping_result_forwarded", "resultCode=" + resultCode);
            finish();
        }
    }

    public final boolean isPingppCharge(Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            // Reading an extra unparcels the whole bundle, which can throw on malformed extras;
            // such intents are treated as having no charge.
            final String charge = intent.getStringExtra(EXTRA_PING_CHARGE);
            return !TextUtils.isEmpty(charge);
        } catch (RuntimeException e) {
            PayLogger.d("wx.entry.charge_check_exception", "exception=" + e.getClass().getName());
            return false;
        }
    }

    public final String describeIntent(Intent intent) {
        if (intent == null) {
            return "intent=null";
        }
        try {
            Bundle extras = intent.getExtras();
            // Extras are logged only by presence, type, length or numeric value, and string fields
            // pass through sanitizeForLog, so payload contents never reach the log.
            return "action=" + sanitizeForLog(intent.getAction())
                    + ", dataScheme=" + sanitizeForLog(intent.getData() == null ? null : intent.getData().getScheme())
                    + ", dataHost=" + sanitizeForLog(intent.getData() == null ? null : intent.getData().getHost())
                    + ", type=" + sanitizeForLog(intent.getType())
                    + ", flags=0x" + Integer.toHexString(intent.getFlags())
                    + ", extrasCount=" + describeExtrasCount(extras)
                    + ", token=" + describeExtra(extras, EXTRA_WX_TOKEN_KEY)
                    + ", appPackage=" + describeAppPackage(extras)
                    + ", content=" + describeExtra(extras, EXTRA_MM_CONTENT)
                    + ", sdkVersion=" + describeNumericExtra(extras, EXTRA_MM_SDK_VERSION)
                    + ", checksum=" + describeExtra(extras, EXTRA_MM_CHECKSUM)
                    + ", commandType=" + describeNumericExtra(extras, EXTRA_WXAPI_COMMAND_TYPE);
        } catch (RuntimeException e) {
            return "intentSummaryException=" + e.getClass().getName();
        }
    }

    public final String describeAppPackage(Bundle extras) {
        try {
            // The log says only whether the package extra equals this app's package name, not the
            // package string itself.
            if (extras == null || !extras.containsKey(EXTRA_MM_APP_PACKAGE)) {
                return "absent";
            }
            final Object value = extras.get(EXTRA_MM_APP_PACKAGE);
            if (!(value instanceof String)) {
                return "type=" + (value == null ? "null" : value.getClass().getSimpleName());
            }
            final String text = (String) value;
            return "present,empty=" + TextUtils.isEmpty(text)
                    + ",matches=" + getPackageName().equals(text);
        } catch (RuntimeException e) {
            return "readException=" + e.getClass().getName();
        }
    }

    public final String describeExtrasCount(Bundle extras) {
        try {
            // Missing extras count as 0 rather than "absent", unlike the other describe helpers.
            return String.valueOf(extras == null ? 0 : extras.size());
        } catch (RuntimeException e) {
            return "readException=" + e.getClass().getName();
        }
    }

    public final String describeExtra(Bundle extras, String key) {
        try {
            if (extras == null || !extras.containsKey(key)) {
                return "absent";
            }
            final Object value = extras.get(key);
            // A key present with a null value reports "null", which keeps it apart from a missing
            // key ("absent").
            if (value == null) {
                return "null";
            }
            if (value instanceof String) {
                return "String(len=" + ((String) value).length() + ")";
            }
            if (value instanceof byte[]) {
                return "byte[](len=" + ((byte[]) value).length + ")";
            }
            return value.getClass().getSimpleName();
        } catch (RuntimeException e) {
            return "readException=" + e.getClass().getName();
        }
    }

    public final String describeNumericExtra(Bundle extras, String key) {
        try {
            if (extras == null || !extras.containsKey(key)) {
                return "absent";
            }
            final Object value = extras.get(key);
            // Numbers are logged as-is; a non-number under a numeric key falls back to
            // describeExtra's type-and-length summary.
            if (value instanceof Number) {
                return String.valueOf(value);
            }
            return describeExtra(extras, key);
        } catch (RuntimeException e) {
            return "readException=" + e.getClass().getName();
        }
    }

    public final String sanitizeForLog(String value) {
        if (value == null) {
            return "null";
        }
        // Line breaks are replaced so one value cannot split a log entry: "a\nb" becomes "a_b",
        // and a 200-character value becomes its first 128 characters plus "...", 131 in all.
        final String sanitized = value.replace('\n', '_').replace('\r', '_');
        return sanitized.length() <= MAX_LOG_LENGTH
                ? sanitized
                : sanitized.substring(0, MAX_LOG_LENGTH) + "...";
    }
}
