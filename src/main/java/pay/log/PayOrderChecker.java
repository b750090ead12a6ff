/*
 * Verifies a payment order with the server and passes the outcome to registered ActivityCallback
 * listeners, to event reports and to EventBus events. Both check paths build a request, delay
 * subscription by one second, add one-shot result logging, then retry through RetryFunction until
 * a result or a listed error code arrives. checkOrder takes a numeric order id and notifies
 * through onPayChecked; checkGooglePayOrder sends store receipt data and notifies through
 * onVipResult plus a PayCheckEvent. Results are not kept, so a listener added after delivery never
 * hears them.
 */
package pay.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.dialog.support.NetworkRequestHelper;
import app.json.JsonUtils;
import app.models.PayCheckEvent;
import app.models.SexChangedEvent;
import app.net.ApiUrls;
import app.net.SignParams;
import app.observer.NetErrorSubscriber;
import app.social.HttpRequest;
import app.user.PayReportType;
import app.user.EventReportManager;
import apm.RoomEventReporter;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.CheckResult;
import cn.lannenia.peanut.module.vip.bean.GooglePlayCheckBodyBean;
import net.gardanex.ApiException;
import network.api.HttpClient;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import org.greenrobot.eventbus.EventBus;
import params.CommonParams;
import toast.ToastUtils;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayOrderChecker {
    public static final String GOOGLE_PAY_KEY = "GOOGLE_PAY";

    public PayOrderChecker() {
        // 遇到这些错误码时不再重试
        retryCodes.add(1005);
        retryCodes.add(1001);
        retryCodes.add(6300);
        retryCodes.add(6301);
        retryCodes.add(6302);
        retryCodes.add(6303);
        retryCodes.add(6304);
        retryCodes.add(6305);
    }

    public static PayOrderChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first loaded, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static PayOrderChecker INSTANCE = new PayOrderChecker();
    }

    /**
     * An ApiException with one of these codes ends the retry loop and passes through as an error
     * instead of triggering another attempt.
     */
    public List<Integer> retryCodes = new ArrayList<>();

    public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

        @Override
        public ObservableSource<?> apply(Observable<Throwable> throwableApiObservable) throws Exception {
            // Each upstream error becomes either an error, which stops retryWhen, or a 2-second
            // timer whose emission resubscribes. Any non-ApiException retries, and nothing here
            // limits the number of attempts. Because delaySubscription sits upstream, each retry
            // waits 2 s plus 1 s, about 3 s between attempts.
            return throwableApiObservable.flatMap(throwable -> {
                if (throwable instanceof ApiException) {
                    ApiException e = (ApiException) throwable;
                    int errorCode = e.getCode();
                    if (retryCodes.contains(errorCode)) {
                        return Observable.error(throwable);
                    }
                }
                // 2 秒后重试
                return Observable.timer(2, TimeUnit.SECONDS);
            });
        }
    }

    /**
     *
     * @param orderId 订单 id
     * @param hasToast 是否弹出充值成功 toast
     */
    public void check(Context context, long orderId, boolean hasToast) {
        checkOrder(context, orderId, hasToast, null);
    }

    /**
     *
     * @param orderId 订单 id
     * @param hasToast 是否弹出充值成功 toast
     * @param checkKey 检查业务类型
     */
    public void checkOrder(Context context, long orderId, boolean hasToast, @Nullable String checkKey) {
        // Order id 0 is rejected before any request: the report and a failed onPayChecked go out
        // at once, with no toast.
        if(orderId == 0){
            RoomEventReporter.reportCheckOrder(false, checkKey, null, "invalid orderId");
            notifyResult(false, false);
            return;
        }
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("order_id", orderId);
        Map<String, Object> params = builder.build2(context);
        Observable<CheckResult> observable = HttpRequest.request(CheckResult.class, HttpClient.getInstance(), ApiUrls.CHECK_ORDER, params);
        // Order matters: the delay and the logging sit upstream of retryWhen, so every
        // resubscription repeats the 1-second delay while the logging flag carries over between
        // attempts.
        Observable<CheckResult> delay = observable.delaySubscription(1, TimeUnit.SECONDS);
        delay = withResultLogging(delay, checkKey);
        delay = delay.retryWhen(new RetryFunction());
        HttpClient.getInstance().subscribe(delay, new NetErrorSubscriber<CheckResult>(0) {
            @Override
            public void onNext(CheckResult checkResult) {
                boolean success = checkResult.success();
                reportOrder(String.valueOf(orderId), success, checkResult.getStatus(), null);
                notifyResult(success, hasToast);
                // SexChangedEvent(0) is posted for every delivered result, whether it succeeded or
                // not.
                EventBus.getDefault().post(new SexChangedEvent(0));
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                reportOrder(String.valueOf(orderId), false, e.getMessage(), e.getCode());
                notifyResult(false, false);
            }
        });
    }

    public final void notifyResult(boolean success, boolean hasToast) {
        // The toast needs both flags to be true; listeners are told the result either way, and
        // null entries in the list are skipped.
        if (success && hasToast) {
            ToastUtils.showTextToast(MainApplication.getAppContext(),
                    CommonUtils2.getFormattedString(cn.lannenia.sweet.R.string.txt_recharge_successful));
        }
        for(ActivityCallback callback : listeners){
            if(callback != null){
                callback.onPayChecked(success);
            }
        }
    }

    public void checkGooglePay(Context context, String orderId, String productId, String signData){
        checkGooglePayOrder(context, orderId, productId, signData, true);
    }

    public void checkGooglePayOrder(Context context, String orderId, String productId, String signData, boolean hasToast){
        // A null context returns silently, with no report and no listener call.
        if(context == null)
            return;
        // Empty or "0" order ids fail at once, and here hasToast is passed as true whatever the
        // caller asked for.
        if(TextUtils.isEmpty(orderId) || orderId.equals("0")){
            RoomEventReporter.reportCheckOrder(false, GOOGLE_PAY_KEY, null, "invalid orderId");
            notifyListeners(false, true, null);
            return;
        }
        Map<String, Object> requestBodyMap = CommonParams.build(context);
        // The request body is the JSON of package name, receipt data, order id and product id; the
        // map from CommonParams.build travels with it.
        GooglePlayCheckBodyBean bean = new GooglePlayCheckBodyBean(context.getPackageName(), signData, orderId, productId);
        String bodyText = JsonUtils.toJson(bean);
        Observable<CheckResult> observable = NetworkRequestHelper.requestWithClass(CheckResult.class, HttpClient.getInstance(), ApiUrls.CHECK_GOOGLE_PLAY_ORDER, bodyText, requestBodyMap);
        Observable<CheckResult> delay = observable.delaySubscription(1, TimeUnit.SECONDS);
        delay = withResultLogging(delay, GOOGLE_PAY_KEY);
        delay = delay.retryWhen(new RetryFunction());
        HttpClient.getInstance().subscribe(delay, new NetErrorSubscriber<CheckResult>(0) {
            @Override
            public void onNext(CheckResult checkResult) {
                // Unlike checkOrder, a null result counts as a failure with a null status instead
                // of being dereferenced.
                boolean success = checkResult != null && checkResult.success();
                reportOrder(orderId, success, checkResult== null?null:checkResult.getStatus(), null);
                notifyListeners(success, hasToast, null);
                EventBus.getDefault().post(new SexChangedEvent(0));
                // PayCheckEvent carries 1 for success and 0 otherwise; the error path posts 0 as
                // well.
                EventBus.getDefault().post(new PayCheckEvent(success ? 1 : 0));
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                reportOrder(orderId, false, e.getMessage(), e.getCode());
                // The caller's hasToast and the exception message are passed on here, so listeners
                // can show the error text.
                notifyListeners(false, hasToast, e.getMessage());
                EventBus.getDefault().post(new PayCheckEvent(0));
            }
        });
    }

    /**
     * Mirrors notifyResult for the Google Play path but calls onVipResult and shows no toast
     * itself; each listener decides from hasToast.
     */
    public void notifyListeners(boolean success, boolean hasToast, @Nullable String errorMsg){
        for(ActivityCallback callback : listeners){
            if(callback != null){
                callback.onVipResult(success, hasToast, errorMsg);
            }
        }
    }

    /**
     * errorCode is null on success and the ApiException code on error; status is the server status
     * or the error message.
     */
    public final void reportOrder(String orderId, boolean success, @Nullable String status, @Nullable Object errorCode){
        EventReportManager.reportOrderResult(orderId,
                success ? PayReportType.CHECK_SUCCESS : PayReportType.CHECK_FAIL, status, errorCode);
    }

    /**
     * ArrayList allows duplicates, so a listener added twice gets every result twice; each remove
     * call drops one occurrence.
     */
    public List<ActivityCallback> listeners = new ArrayList<>();

    public void addListener(ActivityCallback listener){
        listeners.add(listener);
    }

    public void removeListener(ActivityCallback listener){
        listeners.remove(listener);
    }

    public final Observable<CheckResult> withResultLogging(Observable<CheckResult> source, @Nullable String checkKey) {
        // The flag is created once per call of this method, outside the retry loop, so only the
        // first attempt's outcome is reported, even a failure that a later retry turns into
        // success. API errors report their code and message; other throwables report only the
        // message.
        final AtomicBoolean reported = new AtomicBoolean(false);
        return source.doOnNext(checkResult -> {
            if (reported.compareAndSet(false, true)) {
                boolean success = checkResult != null && checkResult.success();
                RoomEventReporter.reportCheckOrder(success, checkKey, null, null);
            }
        }).doOnError(throwable -> {
            if (!reported.compareAndSet(false, true)) {
                return;
            }
            if (throwable instanceof ApiException) {
                ApiException apiException = (ApiException) throwable;
                RoomEventReporter.reportCheckOrder(false, checkKey, apiException.getCode(), apiException.getMessage());
            } else {
                RoomEventReporter.reportCheckOrder(false, checkKey, null, throwable.getMessage());
            }
        });
    }
}
