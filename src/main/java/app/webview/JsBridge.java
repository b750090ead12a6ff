/*
 * Bridges a web page in a WebView and the app in both directions: the page calls the
 * @JavascriptInterface methods, and native code answers by running named page functions through
 * evaluateJavascript. Page calls arrive off the UI thread. Most replies are therefore built there
 * as JSON text, wrapped in a Message or Runnable and handed to mainHandler, whose switch maps each
 * message code to a page callback name on the main thread. Several page calls only forward to the
 * WebCallback listener, which may be null and is then skipped. A second path drives a lottery gift
 * banner: showLottery stores the gift data and schedules bannerRunnable, scheduleDynamicBanner
 * runs it early and clears state a second later, and release drops all pending work and
 * references.
 */
package app.webview;

import app.util.HashUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.lannenia.common.libs.EcalendarLib;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.LantaRenDynamicData;
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.im.lantaren.model.LantaRenUser;
import cn.lannenia.peanut.bean.GiftExhibitionDetailParams;
import cn.lannenia.peanut.bean.LotterySendGiftBean;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.bean.WebMicInfoBean;
import cn.lannenia.peanut.dialog.GiftExhibitionDetailDialog;
import cn.lannenia.peanut.dialog.WebViewDialogFragment;
import cn.lannenia.peanut.module.club.event.H5NeedInterceptEvent;
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleLuckSignSuccessEvent;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.cdn.LiveRoomCdnManager;
import cn.lannenia.peanut.util.PeacockLogger;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.OverlayView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;

import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.SVGADialogBean;

import app.util.ActivityStack;
import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.PermissionUtils;

import gift.effect.SvgaPlaybackHelper;

import app.models.PressureListener;
import app.json.JsonUtils;
import app.chat.safe.AccountManager;
import app.gift3.GiftBasicHelperKt;

import analytics2.EventReporter;

import kotlin.jvm.functions.Function0;

import events.MainTabEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import user.tags.Logger2;

public class JsBridge {

    /**
     * Result of parseImageParams: the image URL to save and whether a loading indicator is shown;
     * an empty url means there is nothing to save.
     */
    public static final class ImageParams {
        public final String url;
        public final boolean showLoading;

        public ImageParams(String url, boolean showLoading) {
            this.url = url;
            this.showLoading = showLoading;
        }
    }

    /**
     * Message codes read by mainHandler. MSG_STATUS and MSG_RECHARGE both end in the page's
     * rechargeCallback, and MSG_INTERCEPT and MSG_GIFT_SENT call their page function with no
     * argument.
     */
    public static final int MSG_SUCCESS_CALLBACK = 100;
    public static final int MSG_BIND_ALIAS = 200;
    public static final int MSG_CHECK_AUTH = 300;
    public static final int MSG_MIC_INFO = 400;
    public static final int MSG_LOTTERY = 500;
    public static final int MSG_STATUS = 600;
    public static final int MSG_RECHARGE = 700;
    public static final int MSG_PAY_SUCCESS = 701;
    public static final int MSG_INTERCEPT = 800;
    public static final int MSG_REFRESH_PAGE = 900;
    public static final int MSG_USER_INFO = 1000;
    public static final int MSG_EXTRA = 1001;
    public static final int MSG_GIFT_SENT = 1100;
    /**
     * Marker a payload must end with before decryptServerData touches it; it is cut off before
     * decrypting.
     */
    public static final String ENCRYPTED_SUFFIX = "_encrypted";
    public WebCallback listener = null;
    /**
     * Set by bannerRunnable once the banner has run; scheduleDynamicBanner then refuses to show it
     * again, and no method here resets it.
     */
    public boolean bannerShown = false;
    public Context context;
    public WebView webView;
    /**
     * Lottery state from showLottery, read by bannerRunnable and cleared by release or by the
     * delayed cleanup in scheduleDynamicBanner.
     */
    public LotterySendGiftBean lotterySendGift;
    public FrameLayout container;
    public ImageView tipImageView;
    /**
     * Created lazily by showSvgaOverlay and reused; bannerRunnable queues gift animations on it
     * only when it exists.
     */
    public SvgaPlaybackHelper svgaView;
    public OverlayView overlay;
    /**
     * Run on the main thread when the page calls bannerReady; scheduleDynamicBanner and release
     * clear it.
     */
    public Runnable readyCallback;

    /**
     * Main-looper handler, so evaluateJavascript, which WebView requires on the UI thread, is
     * reached from here even when the sender is a JavaScript-interface thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS_CALLBACK: {
                    try {
                        // The payload is ready-made JSON text spliced into the call as a literal;
                        // a null obj throws here and the exception is swallowed, so the page gets
                        // no callback.
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("successCallback", obj);
                    } catch (Exception ignore) {
                    }
                }
                break;

                case MSG_BIND_ALIAS: {
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("bindNotificationAliasCallback", obj);
                    } catch (Exception ignore) {
                    }
                }
                break;

                case MSG_CHECK_AUTH: {
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("checkNotificationAuthCallback", obj);
                    } catch (Exception ignore) {
                    }
                }
                break;

                case MSG_MIC_INFO: {
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("micInfoCallBack", obj);
                    } catch (Exception ignore) {
                    }
                }
                break;

                case MSG_LOTTERY: {
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("applyLotteryCallBack", obj);
                    } catch (Exception ignore) {
                    }
                }
                break;
                case MSG_STATUS:
                case MSG_RECHARGE:
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("rechargeCallback", obj);
                    } catch (Exception ignore) {
                    }
                    break;
                case MSG_PAY_SUCCESS:
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("paySuccessCallBack", obj);
                    } catch (Exception ignore) {
                    }
                    break;
                case MSG_INTERCEPT:
                    try {
                        // No argument is sent; the page's return value is posted on the event bus
                        // by callJsFunction's result callback.
                        callJsFunction("interceptCallBack");
                    } catch (Exception ignore) {
                    }
                    break;
                case MSG_REFRESH_PAGE:
                    try {
                        // sendRefreshPage turns null into "", which yields customRefreshPage()
                        // with no argument; any other text is inserted as a JavaScript expression.
                        callJsFunctionWithArg("customRefreshPage", msg.obj.toString());
                    } catch (Exception ignore) {
                    }
                    break;
                case MSG_USER_INFO:
                    try {
                        String obj = msg.obj.toString();
                        callJsFunctionWithArg("requestUserBaseInfoCallback", obj);
                    } catch (Exception ignore) {
                    }
                    break;
                case MSG_GIFT_SENT:
                    try {
                        callJsFunction("onGiftSent");
                    } catch (Exception ignore) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the context for push, permission and animation calls, the WebView to script, and the
     * listener that receives forwarded page requests; nothing is registered with the WebView here.
     */
    public JsBridge(Context context, WebView webView, WebCallback listener) {
        this.context = context;
        this.listener = listener;
        this.webView = webView;
    }

    /**
     * The empty obj is not read: MSG_GIFT_SENT calls onGiftSent with no argument.
     */
    public void sendGiftSentMessage() {
        Message msg = Message.obtain();
        msg.what = MSG_GIFT_SENT;
        msg.obj = "";
        mainHandler.sendMessage(msg);
    }

    /**
     * First queues the lottery result for the page's applyLotteryCallBack, then keeps the gift
     * data and views for bannerRunnable. That runnable fires after timeout milliseconds unless
     * scheduleDynamicBanner runs it sooner or release cancels it. The getter runs at once, so a
     * null bean throws here before anything is queued.
     */
    public void showLottery(long timeout, LotterySendGiftBean lotterySendGift, @Nullable FrameLayout container, @Nullable ImageView tipImageView) {
        String lotteryResultJson = JsonUtils.toJson(lotterySendGift.getLottery_result());
        Message msg = Message.obtain();
        msg.what = MSG_LOTTERY;
        msg.obj = lotteryResultJson;
        mainHandler.sendMessage(msg);
        this.lotterySendGift = lotterySendGift;
        this.container = container;
        this.tipImageView = tipImageView;
        mainHandler.postDelayed(bannerRunnable, timeout);
    }

    /** Asks the page to reload the room medals it shows. */
    public void refreshRoomMedal() {
        mainHandler.post(() -> callJsFunction("refreshRoomMedal"));
    }

    /** Tells the page whether it may refresh (pull to refresh on or off). */
    public void toggleRefresh(boolean refresh) {
        mainHandler.post(() -> callJsFunctionWithArg("toggleRefresh", String.valueOf(refresh)));
    }

    /**
     * Drops the pending messages and the lottery banner, and lets go of the page's views and
     * callbacks when the web view goes away.
     */
    public void release() {
        // Passing null removes every message and runnable already queued, including a waiting
        // bannerRunnable and the delayed cleanup from scheduleDynamicBanner.
        mainHandler.removeCallbacksAndMessages(null);
        if (svgaView != null) {
            svgaView.clear();
            svgaView = null;
        }
        lotterySendGift = null;
        container = null;
        tipImageView = null;
        readyCallback = null;
        // With the listener gone, page calls that forward to it become no-ops.
        listener = null;
    }

    public void sendIntercept() {
        Message msg = Message.obtain();
        msg.what = MSG_INTERCEPT;
        mainHandler.sendMessage(msg);
    }

    /**
     * Sends a JSON event to the page's onInteractivePluginEvent on the main thread. callback runs
     * once the script has finished, or at once if scripting throws; if release empties the handler
     * first, the callback never runs.
     */
    public void postInteractiveEvent(@NonNull String eventJson, @Nullable Runnable callback) {
        mainHandler.post(() -> {
            try {
                // quote turns the JSON text into a JavaScript string literal. U+2028 and U+2029
                // are escaped because older JavaScript engines treat them as line terminators
                // inside string literals; the page then parses the text back with JSON.parse.
                String quotedEvent = JSONObject.quote(eventJson)
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029");
                String script = "javascript:typeof onInteractivePluginEvent === 'function' ? "
                        + "onInteractivePluginEvent(JSON.parse(" + quotedEvent + ")) : null";
                webView.evaluateJavascript(script, value -> {
                    if (callback != null) {
                        callback.run();
                    }
                });
            } catch (RuntimeException ignore) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Builds the seat list for micInfoCallBack from LantaRenManager's occupied seats, skipping
     * empty seats and the current user's own seat; with no seats, or only the user's own, the page
     * gets no reply at all.
     */
    public void sendMicInfo() {
        LantaRenManager roomManager = LantaRenManager.Companion.getInstance();
        List<LantaRenSeat> list_tmp = roomManager.getOnSeatList();
        if (list_tmp == null || list_tmp.size() == 0) {
            return;
        }
        ArrayList<WebMicInfoBean> list = new ArrayList<>();

        for (int i = 0; i < list_tmp.size(); i++) {
            LantaRenSeat seat = list_tmp.get(i);
            if (seat.getUser() != null) {
                LantaRenUser user = seat.getUser();
                // Example: seats held by uid 7 and by the current user give a one-item list with
                // uid 7 and its seat index.
                if (!(user.uid == AccountManager.getUid4())) {
                    list.add(new WebMicInfoBean(user.avatar, user.nick, seat.getIndex(), user.uid));
                }
            }
        }
        if (list.size() == 0) return;

        String json = JsonUtils.toJson(list);

        Message msg = Message.obtain();
        msg.what = MSG_MIC_INFO;
        msg.obj = json;
        mainHandler.sendMessage(msg);
    }

    /**
     * Sends {"status":status} through MSG_STATUS, which the page receives in rechargeCallback.
     */
    public void sendStatus(int status) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("status", status);
        String json = jsonParams.json.toString();
        Message msg = Message.obtain();
        msg.what = MSG_STATUS;
        msg.obj = json;
        mainHandler.sendMessage(msg);
    }

    /**
     * The payload is an empty JSON object.
     */
    public void sendPaySuccess() {
        JsonParams jsonParams = new JsonParams();
        Message msg = Message.obtain();
        msg.what = MSG_PAY_SUCCESS;
        msg.obj = jsonParams.json.toString();
        mainHandler.sendMessage(msg);
    }

    /**
     * Example: status 1 and goodId 42 give {"status":1,"data":{"good_id":42}}; a null or zero
     * goodId leaves out data.
     */
    public void sendRecharge(int status, Long goodId) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("status", status);

        if (null != goodId && goodId != 0) {
            JsonParams jsonParamsData = new JsonParams();
            jsonParamsData.put("good_id", goodId);
            jsonParams.put("data", jsonParamsData.json);
        }

        Message msg = Message.obtain();
        msg.what = MSG_RECHARGE;
        msg.obj = jsonParams.json.toString();
        mainHandler.sendMessage(msg);
    }

    /**
     * With null info nothing is sent; otherwise the code goes in the accessToken field beside the
     * profile fields, and the page receives it in successCallback.
     */
    public void sendWeChatAuth(String code, WXUserInfoBean info) {
        if (info == null) {
            return;
        }
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("openId", info.openid);
        jsonParams.put("accessToken", code);
        jsonParams.put("nickName", info.nickname);
        jsonParams.put("avatar", info.headimgurl);
        String json = jsonParams.json.toString();
        Message msg = Message.obtain();
        msg.what = MSG_SUCCESS_CALLBACK;
        msg.obj = json;
        mainHandler.sendMessage(msg);
    }

    /**
     * Accepts either a bare URL or a JSON object with imageUrl and showLoading. Examples: " a.png
     * " gives url "a.png" without loading; {"imageUrl":"a.png","showLoading":true} gives "a.png"
     * with loading; text that starts with { but fails to parse gives an empty url.
     */
    private ImageParams parseImageParams(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return new ImageParams("", false);
        }
        String trimmed = payload.trim();
        if (!trimmed.startsWith("{")) {
            return new ImageParams(trimmed, false);
        }
        try {
            JSONObject object = new JSONObject(trimmed);
            String image = object.optString("imageUrl");
            boolean showLoading = object.optBoolean("showLoading", false);
            return new ImageParams(image != null ? image.trim() : "", showLoading);
        } catch (Exception ignore) {
            return new ImageParams("", false);
        }
    }

    public void setReadyCallback(Runnable callback) {
        this.readyCallback = callback;
    }

    public void setListener(WebCallback listener) {
        this.listener = listener;
    }

    /**
     * null becomes "" so handleMessage never sees a null obj for this code.
     */
    public void sendRefreshPage(@Nullable String msg) {
        Message message = Message.obtain();
        message.what = MSG_REFRESH_PAGE;
        message.obj = msg == null ? "" : msg;
        mainHandler.sendMessage(message);
    }

    /**
     * Forwards the page's lottery request JSON unchanged to the listener's onError, on the
     * JavaScript-interface thread.
     */
    @JavascriptInterface
    public void applyLotteryRequest(String jsonParams) {
        if (listener != null) {
            listener.onError(jsonParams);
        }
    }

    @JavascriptInterface
    public void applyMicInfo() {
        if (listener != null) {
            listener.onStop();
        }
    }

    @JavascriptInterface
    public void bannerReady() {
        // Hops to the main thread so readyCallback runs there; the field is read at run time, so a
        // callback cleared before then is skipped.
        mainHandler.post(() -> {
            if (readyCallback != null) {
                readyCallback.run();
            }
        });
    }

    /**
     * Treats alias as a push tag: bind 1 adds it, and any other value deletes it, including a
     * missing bind, which reads as 0. The push SDK's result is reported as {"success":1} or
     * {"success":0} to bindNotificationAliasCallback; an empty alias or bad JSON gets no reply.
     */
    @JavascriptInterface
    public void bindNotificationAlias(String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            String alias = jsonObject.optString("alias");
            int isBind = jsonObject.optInt("bind");
            if (!TextUtils.isEmpty(alias)) {
                TagManager tagManager = PushAgent.getInstance(context).getTagManager();
                if (isBind == 1) {
                    tagManager.addTags(new UPushTagCallback<ITagManager.Result>() {
                        @Override
                        public void onMessage(final boolean success, final ITagManager.Result result) {
                            Message msg = Message.obtain();
                            msg.what = MSG_BIND_ALIAS;
                            JsonParams jsonParams = new JsonParams();
                            jsonParams.put("success", success ? 1 : 0);
                            msg.obj = jsonParams.json.toString();
                            mainHandler.sendMessage(msg);
                        }
                    }, alias);
                } else {
                    tagManager.deleteTags(new UPushTagCallback<ITagManager.Result>() {
                        @Override
                        public void onMessage(final boolean success, final ITagManager.Result result) {
                            Message msg = Message.obtain();
                            msg.what = MSG_BIND_ALIAS;
                            JsonParams jsonParams = new JsonParams();
                            jsonParams.put("success", success ? 1 : 0);
                            msg.obj = jsonParams.json.toString();
                            mainHandler.sendMessage(msg);
                        }
                    }, alias);
                }
            }
        } catch (Exception ignore) {
        }
    }

    @JavascriptInterface
    public void checkNotificationAuth() {
        // Replies {"open":1} or {"open":0} through checkNotificationAuthCallback.
        boolean isOpen = PermissionUtils.areNotificationsEnabled(context);
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("open", isOpen ? 1 : 0);
        String json = jsonParams.json.toString();
        Message msg = Message.obtain();
        msg.what = MSG_CHECK_AUTH;
        msg.obj = json;
        mainHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void contentCallback(String jsonParams) {
        // Only voice_room_rank.rank is read and handed to onResult; if voice_room_rank isn't an
        // object the lookup throws and the call is dropped.
        if (TextUtils.isEmpty(jsonParams)) return;
        try {
            JSONObject obj = new JSONObject(jsonParams);
            if (obj.has("voice_room_rank")) {
                String rank = obj.optJSONObject("voice_room_rank").optString("rank");
                if (listener != null) {
                    listener.onResult(rank);
                }
            }
        } catch (Exception ignore) {
        }
    }

    @JavascriptInterface
    public void decryptServerData(String alias, String reserved, String seedSuffix, String encryptedPayload) {
        if (listener == null) return;
        try {
            if (!encryptedPayload.endsWith(ENCRYPTED_SUFFIX)) return;
            String data = encryptedPayload.substring(0, encryptedPayload.length() - ENCRYPTED_SUFFIX.length());
            String key = buildDecryptKey(seedSuffix);
            if (TextUtils.isEmpty(key)) return;
            String decrypted = EcalendarLib.getInstance().doCUAESDecrypt(data, key, reserved);
            listener.onPair(alias, decrypted);
        } catch (Exception ignore) {
        }
    }

    @JavascriptInterface
    public void getAuthToken() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @JavascriptInterface
    public void getLantaRenInfo() {
        long roomId = LantaRenManager.Companion.getInstance().getLantaRenId();
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("lantaRenId", roomId > 0 ? String.valueOf(roomId) : "");
        String json = jsonParams.json.toString();
        mainHandler.post(() -> callJsFunctionWithArg("getLantaRenInfoCallback", json));
    }

    @JavascriptInterface
    public void getWeiLiWeChatAuth() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @JavascriptInterface
    public void onUnionStatusChange(int socialType) {
        Logger2.log(new MainTabEvent(socialType));
    }

    @JavascriptInterface
    public void onWebPayResult(String result) {
        // Posts the page's raw result string on the default EventBus, wrapped in PressureListener;
        // this runs on the JavaScript-interface thread, so subscribers using the posting thread
        // mode receive it there.
        EventBus.getDefault().post(new PressureListener(result));
    }

    /**
     * Shows the lottery banner now instead of waiting for showLottery's timeout, then clears all
     * banner state one second later. If there is no lottery data or the banner was already shown,
     * it instead drops every pending message and runnable on mainHandler, including unrelated page
     * callbacks still queued.
     */
    public void scheduleDynamicBanner() {
        readyCallback = null;
        if (lotterySendGift == null || bannerShown) {
            mainHandler.removeCallbacksAndMessages(null);
            return;
        }
        // Removing first keeps the banner from running twice: once now and once when the
        // showLottery delay ends.
        mainHandler.removeCallbacks(bannerRunnable);
        mainHandler.post(bannerRunnable);
        // 逻辑处理完后清空引用关系
        mainHandler.postDelayed(() -> {
            // Clears the whole handler queue, not only banner work; nulling svgaView drops only
            // this object's reference, so a later release has no helper to clear.
            mainHandler.removeCallbacksAndMessages(null);
            container = null;
            tipImageView = null;
            svgaView = null;
            lotterySendGift = null;
        }, 1000);
    }

    @JavascriptInterface
    public void requestNotificationAuth() {
        // Opens the system notification settings; no result is reported back from here.
        PermissionUtils.openNotificationSettings(context);
    }

    @JavascriptInterface
    public void requestUserBaseInfo() {
        // Payload for requestUserBaseInfoCallback; voice_room_id is sent as the raw number, unlike
        // getLantaRenInfo, which sends it as a string and "" when unset.
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("uid", AccountManager.getUid4());
        jsonParams.put("nick_name", AccountManager.getNickName());
        jsonParams.put("avatar", AccountManager.getAvatar());
        jsonParams.put("sex", AccountManager.getSex());
        jsonParams.put("diamond", AccountManager.getDiamond2());
        jsonParams.put("voice_room_id", LantaRenManager.Companion.getInstance().getLantaRenId());
        jsonParams.put("peanut_id", AccountManager.getPeanutId());
        String json = jsonParams.json.toString();
        Message msg = Message.obtain();
        msg.what = MSG_USER_INFO;
        msg.obj = json;
        mainHandler.sendMessage(msg);
    }

    // Key is a slice of the MD5 of the current uid followed by the page-supplied suffix
    private String buildDecryptKey(String seedSuffix) {
        // Example: uid 123 and suffix "ab" hash the seed "123ab", and characters 8 through 23 of
        // the digest string, 16 in all, become the key. A null suffix is appended as the text
        // "null". Any exception yields "", which makes decryptServerData stop.
        try {
            String uid = Long.valueOf(AccountManager.getUid4()).toString();
            String seed = uid + seedSuffix;
            String md5 = HashUtils.md5(seed);
            return md5.substring(8, 24).toLowerCase();
        } catch (Exception ignore) {
            return "";
        }
    }

    @JavascriptInterface
    public void saveImageToAlbum(String payload) {
        // Parsing happens on the calling thread and only the save itself is posted; only a
        // DorlalinWebView acts on it, so other WebView types ignore the request.
        ImageParams params = parseImageParams(payload);
        if (TextUtils.isEmpty(params.url)) {
            return;
        }
        mainHandler.post(() -> {
            if (webView instanceof DorlalinWebView) {
                ((DorlalinWebView) webView).saveImageIfNeeded(params.url, params.showLoading);
            }
        });
    }

    @JavascriptInterface
    public void sendAnnouncementGift(String jsonParams) {
        // Requires a listener and a positive gift_id; the id goes to the listener's onTimeout, and
        // missing, zero or unparsable input is dropped silently.
        if (TextUtils.isEmpty(jsonParams) || listener == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            long giftId = jsonObject.optLong("gift_id", 0);
            if (giftId > 0) {
                listener.onTimeout(giftId);
            }
        } catch (Exception ignore) {
        }
    }

    @JavascriptInterface
    public void showGiftExhibitionDialog(String params) {
        // Opens the gift exhibition dialog over the top activity. A currentGiftId of null or 0, or
        // a null anchorUid, cancels the request. An empty or missing giftIds becomes a one-item
        // list of the current gift, so [] with current gift 5 becomes [5].
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            GiftExhibitionDetailParams detailParams = JsonUtils.fromJson(params, GiftExhibitionDetailParams.class);
            if (detailParams == null || detailParams.getCurrentGiftId() == null || detailParams.getCurrentGiftId() == 0 || detailParams.getAnchorUid() == null) {
                return;
            }
            if (detailParams.getGiftIds() == null || detailParams.getGiftIds().isEmpty()) {
                detailParams = new GiftExhibitionDetailParams(detailParams.getAnchorUid(), detailParams.getCurrentGiftId(), Collections.singletonList(detailParams.getCurrentGiftId()), detailParams.getRuleUrl());
            }
            final GiftExhibitionDetailParams finalParams = detailParams;
            // Read on the calling thread before posting, so the dialog uses the room id from the
            // moment the page asked.
            final long lantaRenId = LantaRenManager.Companion.getInstance().getLantaRenId();
            mainHandler.post(() -> {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                // Without a FragmentActivity on top there is no FragmentManager to show the
                // dialog, so the request is dropped.
                if (!(activity instanceof FragmentActivity)) {
                    return;
                }
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                // The callback given here looks up the WebViewDialogFragment registered under its
                // class name and dismisses it with dismissAllowingStateLoss, which also works
                // after the activity has saved its state.
                GiftExhibitionDetailDialog.Companion.present(fragmentManager, lantaRenId, finalParams, () -> {
                    Fragment fragment = fragmentManager.findFragmentByTag(WebViewDialogFragment.class.getName());
                    if (fragment instanceof WebViewDialogFragment) {
                        ((WebViewDialogFragment) fragment).dismissAllowingStateLoss();
                    }
                });
            });
        } catch (Exception ignore) {
        }
    }

    @JavascriptInterface
    public void signComplete(String jsonParams) {
        // The page's JSON is not read; only the event is logged.
        Logger2.log(new ToggleLuckSignSuccessEvent());
    }

    /**
     * The typeof guard makes a missing page function evaluate to null instead of throwing. Only
     * interceptCallBack uses the result: its JSON-encoded return value, such as "true" or "null",
     * is posted as H5NeedInterceptEvent.
     */
    private void callJsFunction(String funcName) {
        try {
            String script = "javascript:typeof " + funcName + " === 'function' ? " + funcName + "() : null";
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (TextUtils.equals(funcName, "interceptCallBack")) {
                        EventBus.getDefault().post(new H5NeedInterceptEvent(value));
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * arg is inserted unquoted, so it must already be a JavaScript expression. {"status":1}
     * becomes rechargeCallback({"status":1}), "true" becomes a boolean argument, and "" becomes a
     * call with no argument. The result is ignored.
     */
    private void callJsFunctionWithArg(String funcName, String arg) {
        try {
            String script = "javascript:typeof " + funcName + " === 'function' ? " + funcName + "(" + arg + ") : null";
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows the lottery banner and its gift animations on the main thread. It marks bannerShown
     * and sets up the animation overlay when both views were given. It then reports gifts from
     * tip_info.target_user through sendGiftResult: one combined message when getLotteryGroupMsg()
     * is 1, otherwise one message per gift.
     */
    public Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (lotterySendGift == null) {
                return;
            }

            bannerShown = true;

            if (container != null && tipImageView != null) {
                showSvgaOverlay(container, tipImageView);
            }

            if (lotterySendGift.getVoice_room_dynamic_data() == null || lotterySendGift.getVoice_room_dynamic_data().getTip_info() == null) {
                return;
            }
            LantaRenDynamicData lantaRenDynamicData = lotterySendGift.getVoice_room_dynamic_data();
            GiftChatRoomClientAttachment tipInfo = lantaRenDynamicData.getTip_info();
            ArrayList<GiftBean> gifts = new ArrayList<>();
            if (tipInfo.target_user != null && tipInfo.target_user.size() > 0) {
                for (IMUserInfo user : tipInfo.target_user) {
                    if (user != null) {
                        // Every gift of every non-null target user is copied into gifts; in
                        // per-gift mode the users' own lists are emptied after copying, so each
                        // gift travels only as tipInfo.gift.
                        if (user.gifts != null && user.gifts.size() > 0) {
                            for (GiftBean gift : user.gifts) {
                                gifts.add(gift);
                            }
                            if (LiveRoomCdnManager.INSTANCE.getLotteryGroupMsg() != 1) {
                                user.gifts.clear();
                            }
                        }
                    }
                }
            }
            // 合并消息
            if (LiveRoomCdnManager.INSTANCE.getLotteryGroupMsg() == 1) {
                // The merged message carries the first target user's first gift as tipInfo.gift
                // and leaves the users' gift lists intact.
                WalletBean walletBean = new WalletBean();
                if (tipInfo.target_user != null && tipInfo.target_user.size() > 0) {
                    IMUserInfo user = tipInfo.target_user.get(0);
                    if (user.gifts != null && user.gifts.size() > 0) {
                        tipInfo.gift = user.gifts.get(0);
                    }
                }
                lantaRenDynamicData.setTip_info(tipInfo);
                walletBean.setVoice_room_dynamic_data(lantaRenDynamicData);
                GiftBasicHelperKt.sendGiftResult(LantaRenManager.Companion.getInstance().getChatRoomId(), walletBean);
            } else if (gifts.size() > 0) {
                // Example: gifts A and B give two sendGiftResult calls. The first carries A and
                // the full dynamic data; the second carries B after the banner, ranks, top-three
                // users and heart rate are nulled on the same dynamic data object.
                for (int i = 0; i < gifts.size(); i++) {
                    tipInfo.gift = gifts.get(i);
                    WalletBean walletBean = new WalletBean();
                    if (i == 0) {
                        walletBean.setVoice_room_dynamic_data(lantaRenDynamicData);
                    } else {
                        lantaRenDynamicData.setDynamic_banner(null);
                        lantaRenDynamicData.setRanks(null);
                        lantaRenDynamicData.setTop_three_users(null);
                        lantaRenDynamicData.setHeart_rate(null);
                        lantaRenDynamicData.setDynamic_banner(null);
                        walletBean.setVoice_room_dynamic_data(lantaRenDynamicData);
                    }
                    GiftBasicHelperKt.sendGiftResult(LantaRenManager.Companion.getInstance().getChatRoomId(), walletBean);
                }
            }
            // Each collected gift's animation is queued, whichever mode sent the messages.
            if (gifts.size() > 0 && svgaView != null) {
                for (GiftBean gift : gifts) {
                    svgaView.enqueue(new SVGADialogBean(gift.getType(), gift.getAniUrl()));
                }
            }
            // The tip icon is shown only when a helper exists; tapping it clears the queue, and
            // onQueueEmpty hides it again.
            if (tipImageView != null) {
                if (svgaView != null) {
                    final SvgaPlaybackHelper helper = svgaView;
                    tipImageView.setVisibility(View.VISIBLE);
                    tipImageView.setOnClickListener(v -> helper.clear());
                }
            }
        }
    };

    /**
     * Creates the helper once and replaces its listener on each call; onQueueEmpty hides the tip
     * image passed in this call, and onBeanReady does nothing.
     */
    private void showSvgaOverlay(FrameLayout svgaContainer, ImageView tipImageView) {
        if (svgaView == null) {
            svgaView = new SvgaPlaybackHelper(context, svgaContainer, false);
        }
        svgaView.setOnReadyPlaySvgaListener(new SvgaPlaybackHelper.OnReadyPlayListener() {
            @Override
            public void onBeanReady(SVGADialogBean bean) {

            }

            @Override
            public void onQueueEmpty() {
                tipImageView.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void webDataTrackingLog(String dataJson) {
        // Reads the event name from "e" and passes the rest to PeacockLogger and EventReporter.
        // The supplier given to PeacockLogger removes "e" from the same JSONObject that
        // EventReporter receives, so whether EventReporter sees "e" depends on whether that
        // supplier has already run. Any Throwable, bad JSON included, is swallowed.
        try {
            JSONObject json = new JSONObject(dataJson);
            String event = json.optString("e");
            PeacockLogger.logEvent(event, new Function0<String>() {
                @Override
                public String invoke() {
                    json.remove("e");
                    return json.toString();
                }
            });
            EventReporter.dispatchEvent(AppContextHolder.getContext(), event, json);
        } catch (Throwable ignore) {
        }
    }

}
