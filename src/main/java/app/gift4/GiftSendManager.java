/*
 * Builds and sends gift requests, loads related gift data (combinations, impressions, statistics),
 * and retries a send once in the background when it times out. The overloads all narrow to
 * sendGift, which assembles a JSON parameter object, posts it, and forwards results to the
 * caller's subscriber; on a timeout error it hands the same request_id to sendGiftWithRetry. A
 * retry is dropped when generation moves on (reset bumps it), when the session sequence captured
 * at send time is no longer valid, or when the first request's completed flag is set by disposal.
 * While any retry is pending, clockObserver and an EventBus subscription cancel retries on a
 * sequence change or logout, and finishSend releases both on the main thread. Statistics results
 * are cached per receiver in giftCellCache and trimmed after successful sends.
 */
package app.gift4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.safe.AccountManager;
import app.dialog.support.LongParamPutter;
import app.dialog.support.NetworkRequestHelper;
import app.dialog.support.ParamsFactory;
import app.dialog.support.RequestParamUtil;
import app.gift3.GiftSendInterceptor;
import app.models.LogoutEvent;
import app.net.ApiUrls;
import app.net.SignParams;
import app.observer.BaseSubscriber;
import app.observer.NetErrorSubscriber;
import app.social.HttpRequest;
import app.util.JsonParams;

import cn.lannenia.im.bean.keep.SendUserInfo;
import cn.lannenia.peanut.bean.DiyBoxBeanBody;
import cn.lannenia.peanut.bean.GiftCell;
import cn.lannenia.peanut.bean.GiftCombineV2Bean;
import cn.lannenia.peanut.bean.GiftStatistics;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.gift.bean.GiftImpressionsBean;
import cn.lannenia.peanut.module.lantaren.module.gift.bean.GiftSendResultBean;

import com.lannenia.base.mvp.model.BaseModel;
import com.lannenia.work.bean.GraffitiGiftBean;

import diagnose.task.DiagnoseTaskRepository;

import gift.GiftSendSource;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.gardanex.ApiException;

import network.api.GenericType;
import network.api.HttpClient;

import io.reactivex.Observable;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;

import truthdare.TruthDareData;

/**
 * Holds two disposable groups: disposables for ordinary requests, and sendDisposables for
 * background retries only, so the retries can be cancelled on their own.
 */
public class GiftSendManager {

    /**
     * Every request started here is added to this group, so reset can cancel them together.
     * Disposing the first send request here also fires its doOnDispose, which sets that send's
     * completed flag.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Session sequence of the most recently scheduled retry. clockObserver compares it with
     * DiagnoseTaskRepository.currentSequence().
     */
    public volatile long sessionTime;
    /**
     * Number of retries not yet finished. It goes up under the monitor in sendGiftWithRetry and
     * down under the same monitor in finishSend's main-thread post. The 0 to 1 and 1 to 0
     * transitions register and unregister the observers.
     */
    public int pendingSendCount;
    /**
     * Holds one SerialDisposable per pending retry. clear() disposes them all, but the group stays
     * usable for later retries.
     */
    public final CompositeDisposable sendDisposables = new CompositeDisposable();
    /**
     * Registered with AccountManager only while retries are pending. On each notification, if the
     * current sequence no longer equals the sequence of the latest retry, every pending retry is
     * disposed.
     */
    public final Observer clockObserver = (o, arg) -> {
        if (sessionTime != DiagnoseTaskRepository.currentSequence()) {
            sendDisposables.clear();
        }
    };

    /**
     * Called, via sendGiftWithDefaultSource, by every other send method here. Numeric ids are sent
     * only when positive, and strings only when non-empty. Only a timeout error triggers the
     * single retry, and only while the caller's subscriber is still active.
     */
    public void sendGift(Context context, lifecycle.LifecycleProvider provider, long chatRoomId, String env, String source, long giftNum, long contract_role_id, int giftId, long sonUid, long back_pack_id, long live_record_id, Collection<Long> sonUids, String series_send_id, CharSequence customize_txt, DiyBoxBeanBody diyBoxBeanBody, TruthDareData truthDareData,
        int graffiti_id, ArrayList<GraffitiGiftBean> graffitiInfoBeans, int mikeCount, String discount_bp_id, String adExtra, String heartGiftInfo, long liveRecordTabId, @NonNull GiftSendSource sendSource, long impressionId,
        @NonNull NetErrorSubscriber<WalletBean> subscriber) {
        // 重试时复用同一个 request_id
        final String requestId = UUID.randomUUID().toString();
        // Snapshot of account, session sequence, generation and current user at send time. The
        // retry compares these later, so a retry started after logout, a session change or reset
        // does nothing.
        final long sendUid = AccountManager.getUid4();
        final long sendSessionTime = DiagnoseTaskRepository.currentSequence();
        final long sendGeneration = generation;
        final long currentUserId = LantaRenManager.Companion.getInstance().currentUserId;
        final SendUserInfo sendUserInfo = new SendUserInfo(sendUid, AccountManager.getAvatar(), AccountManager.getNickName());
        // Set by CancelFlagSetter when the first request is disposed. The retry checks it both
        // before scheduling and again when it subscribes.
        final AtomicBoolean completed = new AtomicBoolean();
        // compareAndSet on this flag limits each sendGift call to one retry, even if onError is
        // delivered more than once.
        final AtomicBoolean hasRetried = new AtomicBoolean();
        final SignParams.ParamsBuilder bodyBuilder = new SignParams.ParamsBuilder();
        // The body map holds total_mike plus whatever build2 adds from the context. The same map
        // is copied for the retry, which then adds the request_id.
        bodyBuilder.put("total_mike", mikeCount);
        final Map<String, Object> body = bodyBuilder.build2(context);

        // The JSON parameters start with request_id and env; the whole object is serialized to a
        // string for the first request.
        JsonParams params = ParamsFactory.createParams("request_id", requestId, "env", env);
        // putLongAndReturn is given params, the key gift_id and giftId, and its return value is
        // stored as gift_num.
        params.put("gift_num", LongParamPutter.putLongAndReturn(giftNum, params, "gift_id", giftId));
        params.put("source", source);
        // gift_board_hide is 0 when autoWelcomeEnabled is on and 1 otherwise.
        params.put("gift_board_hide", LantaRenManager.Companion.getInstance().autoWelcomeEnabled ? 0 : 1);
        // Zero or negative ids are omitted rather than sent; for example, sonUid 0 adds no son_uid
        // key.
        if (sonUid > 0) {
            params.put("son_uid", sonUid);
        }
        if (chatRoomId > 0) {
            params.put("chat_room_id", chatRoomId);
        }
        if (back_pack_id > 0) {
            params.put("back_pack_id", back_pack_id);
        }
        if (live_record_id > 0) {
            params.put("live_record_id", live_record_id);
        }
        // A collection such as [5, 7] is sent as a JSON array under son_uids, alongside any single
        // son_uid.
        if (sonUids != null && !sonUids.isEmpty()) {
            params.put("son_uids", new JSONArray(sonUids));
        }
        if (!TextUtils.isEmpty(series_send_id)) {
            params.put("series_send_id", series_send_id);
        }
        if (!TextUtils.isEmpty(customize_txt)) {
            params.put("customize_txt", customize_txt);
        }
        if (contract_role_id > 0) {
            params.put("target_contract_role", contract_role_id);
        }
        // The graffiti_id argument is sent under the key graffiti_price.
        if (graffiti_id > 0) {
            params.put("graffiti_price", graffiti_id);
        }
        // Each bean is serialized with its own toJSONObject, keeping list order.
        if (graffitiInfoBeans != null && !graffitiInfoBeans.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < graffitiInfoBeans.size(); i++) {
                jsonArray.put(graffitiInfoBeans.get(i).toJSONObject());
            }
            params.put("graffiti_list", jsonArray);
        }
        // Produces {"items":[{"back_pack_id":…,"gift_id":…},…],"type":…} from the box items, in
        // order.
        if (diyBoxBeanBody != null) {
            ArrayList<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < diyBoxBeanBody.getItems().size(); i++) {
                JsonParams item = new JsonParams();
                item.put("back_pack_id", diyBoxBeanBody.getItems().get(i).getBack_pack_id());
                item.put("gift_id", diyBoxBeanBody.getItems().get(i).getGift_id());
                items.add(item.json);
            }
            JsonParams diyBox = new JsonParams();
            diyBox.put("items", new JSONArray(items));
            diyBox.put("type", diyBoxBeanBody.getType());
            params.put("diy_box", diyBox.json);
        }
        if (truthDareData != null) {
            JsonParams truthDare = new JsonParams();
            truthDare.put("question_id", truthDareData.questionId);
            params.put("truth_dare", truthDare.json);
        }
        if (!TextUtils.isEmpty(discount_bp_id)) {
            params.put("discount_back_pack_id", discount_bp_id);
        }
        // adExtra must be a JSON object string. If it fails to parse, the ai_agent key is simply
        // left out and the send still goes ahead.
        if (!TextUtils.isEmpty(adExtra)) {
            try {
                JSONObject adExtraJson = new JSONObject(adExtra);
                adExtraJson.toString();
                params.put("ai_agent", adExtraJson);
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        }
        if (!TextUtils.isEmpty(heartGiftInfo)) {
            params.put("send_from", heartGiftInfo);
        }
        if (liveRecordTabId > 0) {
            params.put("tab_id", liveRecordTabId);
        }
        // send_source is added only when the enum value has a non-null string.
        final String sendSourceValue = sendSource.getValue();
        if (sendSourceValue != null) {
            params.put("send_source", sendSourceValue);
        }
        if (impressionId > 0) {
            params.put("impression_id", impressionId);
        }

        // Aliases of the captured values that the anonymous subscriber passes to
        // sendGiftWithRetry.
        final Map<String, Object> finalBody = body;
        final String finalRequestId = requestId;
        final long finalSendUid = sendUid;
        final long finalSendSessionTime = sendSessionTime;
        final long finalSendGeneration = sendGeneration;
        final long finalCurrentUserId = currentUserId;
        final SendUserInfo finalSendUserInfo = sendUserInfo;
        final AtomicBoolean finalCompleted = completed;
        final AtomicBoolean finalHasRetried = hasRetried;

        // The lifecycle-bound subscription is kept in disposables. Disposing it, through reset or
        // the lifecycle, marks completed, which blocks any later retry for this send.
        disposables.add(BaseModel
                .subscribe(provider, NetworkRequestHelper.requestWithClass(WalletBean.class, HttpClient.getInstance(), ApiUrls.SEND_GIFT, params.json.toString(), finalBody)
                                .doOnDispose(new CancelFlagSetter(completed)),
                        new NetErrorSubscriber<WalletBean>(0) {
                            @Override
                            public void onError(ApiException e) {
                                // The error reaches the caller first. The retry is decided in a
                                // finally block, so it still starts if the caller's onError
                                // throws.
                                super.onError(e);
                                if (isSubscriberActive(subscriber)) {
                                    e.getMessage();
                                    try {
                                        subscriber.onError(e);
                                    } finally {
                                        // 超时类错误时自动重试一次
                                        if (isTimeoutError(e) && finalHasRetried.compareAndSet(false, true)) {
                                            // Reuses the original body and request_id, so the
                                            // retry identifies the same send as the first attempt.
                                            sendGiftWithRetry(provider, finalBody, finalRequestId, finalSendUid, finalSendSessionTime, finalSendGeneration, chatRoomId, finalCurrentUserId, finalSendUserInfo, finalCompleted, subscriber);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(WalletBean result) {
                                // Results are dropped once an intercepting subscriber reports it
                                // is no longer sendable. On success, the cached statistics list of
                                // each receiver is trimmed via removeCachedGift, using giftNum as
                                // the id to match.
                                if (isSubscriberActive(subscriber)) {
                                    subscriber.onNext(result);
                                    if (sonUid > 0) {
                                        removeCachedGift(sonUid, giftNum);
                                    }
                                    if (sonUids != null && !sonUids.isEmpty()) {
                                        for (Long aLong : sonUids) {
                                            removeCachedGift(aLong, giftNum);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Completion is forwarded without the isSubscriberActive check
                                // that onNext and onError use.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                subscriber.onStart();
                            }
                        }));
    }

    /**
     * Fills liveRecordTabId with 0; sendGiftWithDefaultSource then supplies GiftSendSource.OTHER
     * and impression id 0.
     */
    public void sendGiftWithExtras(Context context, lifecycle.LifecycleProvider provider, long chatRoomId, String env, String source, long giftNum, long contract_role_id, int giftId, long sonUid, long back_pack_id, long live_record_id, Collection<Long> sonUids, String series_send_id, CharSequence customize_txt, DiyBoxBeanBody diyBoxBeanBody,
        TruthDareData truthDareData, int graffiti_id, ArrayList<GraffitiGiftBean> graffitiInfoBeans, int mikeCount, String discount_bp_id, String adExtra, String heartGiftInfo, @NonNull NetErrorSubscriber<WalletBean> subscriber) {
        sendGiftWithDefaultSource(context, provider, chatRoomId, env, source, giftNum, contract_role_id, giftId, sonUid, back_pack_id, live_record_id,
                sonUids, series_send_id, customize_txt, diyBoxBeanBody, truthDareData, graffiti_id, graffitiInfoBeans, mikeCount, discount_bp_id, adExtra, heartGiftInfo, 0L, subscriber);
    }

    /**
      * 礼物统计
      */
    @Nullable public io.reactivex.disposables.Disposable statisticsDisposable;
    /**
      * 礼物印象
      */
    @Nullable public io.reactivex.disposables.Disposable impressionsDisposable;

    /**
     * 送礼
     *
     * @param lantaRenId   房间id
     * @param liveRecordId  直播记录id
     * @param giftNum       礼物数量
     * @param receiverUid   接收人
     * @param subscriber    订阅者
     */
    public void sendGiftSimple(Context context, lifecycle.LifecycleProvider lifecycle, long lantaRenId, long liveRecordId, String env, String source, long giftNum,
                               Collection<Long> receiverUid, int type, ArrayList<GraffitiGiftBean> graffitiInfoBeans,
                               NetErrorSubscriber<WalletBean> subscriber) {
        // Sends with gift id 1 and no single receiver or backpack. The receiverUid collection
        // becomes son_uids, and type fills the graffiti_id slot, so it is sent as graffiti_price
        // only when positive.
        sendGiftWithExtras(context, lifecycle, lantaRenId, env, source, giftNum, 0L, 1, 0L, 0L, liveRecordId,
                receiverUid, "", "", null, null, type, graffitiInfoBeans, 0, "", null, null, subscriber);
    }

    /**
     * 送礼
     *
     * @param lantaRenId 房间id
     * @param liveRecordId 直播记录id
     * @param giftNum 礼物数量
     * @param truthDareData 真心话大冒险题目
     * @param subscriber 订阅者
     */
    public void sendGiftWithBackPack(Context context, lifecycle.LifecycleProvider lifecycle, long lantaRenId, long liveRecordId, String env,
                                     String source, long giftNum, long back_pack_id, TruthDareData truthDareData,
                                     NetErrorSubscriber<WalletBean> subscriber) {
        // By position, back_pack_id fills the sonUid slot of sendGiftWithExtras, and the backpack
        // slot receives 0L. Gift id is fixed at 1, and truthDareData is sent as truth_dare.
        sendGiftWithExtras(context, lifecycle, lantaRenId, env, source, giftNum, 0L,  1, back_pack_id, 0L, liveRecordId,
                null, "", "", null,
                truthDareData, 0, null, 0, "", null, null, subscriber);
    }

    /**
     * 停止连击送礼
     *
     * @param series_send_id 连击送礼ID
     * @param subscriber     {@link BaseSubscriber}
     */
    public void stopSeriesSend(Context context, lifecycle.LifecycleProvider lifecycle, String series_send_id, BaseSubscriber<WalletBean> subscriber) {
        // An empty or null id sends nothing and never calls the subscriber.
        if (TextUtils.isEmpty(series_send_id)) {
            return;
        }
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("series_send_id", series_send_id);
        Map<String, Object> body = builder.build2(context);
        disposables.add(BaseModel.subscribe(lifecycle,
                HttpRequest.request(WalletBean.class, HttpClient.getInstance(), "api/auth/tip/series/stop", body), subscriber));
    }

    /**
     * The field is cleared before removing, so a second call does nothing.
     * CompositeDisposable.remove also disposes the request it removes.
     */
    public void disposeImpressions() {
        io.reactivex.disposables.Disposable temp = impressionsDisposable;
        impressionsDisposable = null;
        if (temp != null) {
            disposables.remove(temp);
        }
    }

    /**
     * Incremented by reset. A retry captured with an older value is skipped at every check.
     */
    public volatile long generation;

    /**
     * The generation bump comes first so that retries reaching their checks during the clears
     * already see they are stale. clear() cancels everything but leaves both groups reusable.
     */
    public void reset() {
        generation++;
        sendDisposables.clear();
        disposeImpressions();
        disposables.clear();
    }

    /**
     * 获取礼物印象
     *
     * @param target_uid 受礼人ID
     * @param subscriber {@link BaseSubscriber}
     */
    public void loadGiftImpressions(Context context, lifecycle.LifecycleProvider lifecycle, long target_uid, BaseSubscriber<GiftImpressionsBean> subscriber) {
        // Only one impressions request is kept; a new call cancels the previous one before
        // starting.
        disposeImpressions();
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("target_uid", target_uid);
        Map<String, Object> body = builder.build2(context);
        impressionsDisposable = BaseModel.subscribe(lifecycle,
                HttpRequest.request(GiftImpressionsBean.class, HttpClient.getInstance(), ApiUrls.GIFT_IMPRESSIONS, body), subscriber);
        disposables.add(impressionsDisposable);
    }

    /**
     * 取消礼物统计请求
     */
    public void disposeStatistics() {
        // Disposes only a live request and clears the field; an already-disposed reference is left
        // as is.
        if (statisticsDisposable != null && !statisticsDisposable.isDisposed()) {
            statisticsDisposable.dispose();
            statisticsDisposable = null;
        }
    }

    /**
     * 获取礼物组合
     */
    public void loadGiftCombine(Context context, lifecycle.LifecycleProvider lifecycle, String useType, long chatRoomId, BaseSubscriber<GiftCombineV2Bean> subscriber) {
        // Any useType other than CHAT_ROOM or VOICE_ROOM, including null, is sent as CHAT.
        String type = "CHAT";
        if (TextUtils.equals(useType, "CHAT_ROOM")) {
            type = "CHAT_ROOM";
        } else if (TextUtils.equals(useType, "VOICE_ROOM")) {
            type = "VOICE_ROOM";
        }
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("gift_use_type", type);
        if (chatRoomId > 0) {
            builder.put("voice_room_id", chatRoomId);
        }
        Map<String, Object> body = builder.build2(context);
        disposables.add(BaseModel.subscribe(lifecycle,
                HttpRequest.request(GiftCombineV2Bean.class, HttpClient.getInstance(), ApiUrls.GIFT_COMBINE, body), subscriber));
    }

    /**
     * 获取礼物统计
     *
     * @param target_uid 受礼人ID
     * @param subscriber {@link BaseSubscriber}
     */
    public void loadGiftStatistics(lifecycle.LifecycleProvider lifecycle, long target_uid, @Nullable List<GiftCell> cellLis, BaseSubscriber<List<GiftCell>> subscriber) {
        // A cached entry is delivered synchronously through onNext alone, with no request and no
        // onCompleted. The previous statistics request is cancelled either way.
        disposeStatistics();
        if (giftCellCache.containsKey(target_uid)) {
            subscriber.onNext(giftCellCache.get(target_uid));
            return;
        }
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        Map<String, Object> parameter = RequestParamUtil.buildParams(builder.params, "target_uid", target_uid, builder);
        statisticsDisposable = BaseModel.subscribe(lifecycle,
                HttpClient.getInstance().get("api/auth/gift/statistics", parameter,
                        new GenericType(List.class, GiftStatistics.class)), new NetErrorSubscriber<List<GiftStatistics>>(0) {
                    @Override
                    public void onNext(List<GiftStatistics> result) {
                        // cells stays null when no candidate list is given, and that null is
                        // cached. Because the check uses containsKey, later calls for the same uid
                        // get null without a request.
                        ArrayList<GiftCell> cells = null;
                        if (cellLis != null && !cellLis.isEmpty()) {
                            cells = new ArrayList<>(cellLis);
                            ArrayList<GiftCell> removeList = new ArrayList<>();
                            if (result != null && !result.isEmpty()) {
                                for (GiftStatistics statistics : result) {
                                    // Only gifts with a positive count are removed; a gift with
                                    // gift_num 0 stays in the list.
                                    if (statistics.gift_num > 0) {
                                        GiftCell giftCell = new GiftCell();
                                        giftCell.id = statistics.gift_id;
                                        removeList.add(giftCell);
                                    }
                                }
                            }
                            // removeAll matches through GiftCell.equals against probe cells that
                            // carry only an id. With candidates 1, 2, 3 and statistics showing
                            // gift 2 with count 4, the result is 1, 3 if equality compares ids.
                            cells.removeAll(removeList);
                        }
                        giftCellCache.put(target_uid, cells);
                        subscriber.onNext(cells);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        subscriber.onError(e);
                    }
                });
        disposables.add(statisticsDisposable);
    }

    /**
     * Code 1003 is never treated as a timeout, even when a SocketTimeoutException is in its
     * causes. Code 1006 always is. Any other code counts only when some cause in the chain is a
     * SocketTimeoutException.
     */
    public static boolean isTimeoutError(ApiException exception) {
        if (exception.getCode() == 1003) {
            return false;
        }
        if (exception.getCode() == 1006) {
            return true;
        }
        // 记录已访问的异常，防止 cause 链成环
        Set<Throwable> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Throwable throwable = exception; throwable != null && visited.add(throwable); throwable = throwable.getCause()) {
            if (throwable instanceof SocketTimeoutException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one background retry to the retry endpoint. Its result is used only to dispatch dynamic
     * data into the room, not to call the caller's subscriber. Every exit path, including failure
     * to schedule, ends in finishSend.
     */
    public final void sendGiftWithRetry(lifecycle.LifecycleProvider provider, Map<String, Object> body, String requestId, long sendUid, long sendSessionTime, long sendGeneration, long chatRoomId,
            long currentUserId, SendUserInfo sendUserInfo, AtomicBoolean completed, NetErrorSubscriber<WalletBean> subscriber) {
        // Early exit before any counting or registration, so a stale retry leaves pendingSendCount
        // untouched.
        if (!isSubscriberActive(subscriber) || completed.get() || sendGeneration != generation
                || !DiagnoseTaskRepository.isSessionValid(sendUid, sendSessionTime)) {
            return;
        }
        // Copied so that adding request_id does not change the map shared with the first request.
        Map<String, Object> retryBody = new HashMap<>(body);
        retryBody.put("request_id", requestId);
        // retryCompleted lets only the first onNext act; retryFinished makes finish run at most
        // once.
        AtomicBoolean retryCompleted = new AtomicBoolean();
        SerialDisposable retryTask = new SerialDisposable();
        AtomicBoolean retryFinished = new AtomicBoolean();
        Runnable finish = new SendTask(this, retryFinished, retryTask);
        try {
            synchronized (this) {
                // A retry from a new session cancels retries still pending from the previous one
                // before this one is recorded.
                if (sessionTime != sendSessionTime) {
                    sendDisposables.clear();
                }
                sessionTime = sendSessionTime;
                // The first pending retry registers clockObserver and this manager with EventBus;
                // finishSend undoes both when the count returns to 0.
                if (pendingSendCount++ == 0) {
                    AccountManager.addObserver(clockObserver);
                    org.greenrobot.eventbus.EventBus.getDefault().register(this);
                }
                sendDisposables.add(retryTask);
            }
            // defer repeats the staleness checks at subscription time on the io scheduler and
            // emits nothing if they fail. doFinally runs finish on completion, error or disposal.
            retryTask.set(BaseModel.subscribe(provider,
                    Observable.<GiftSendResultBean>defer(() -> {
                        if (retryTask.isDisposed() || completed.get() || sendGeneration != generation
                                || !DiagnoseTaskRepository.isSessionValid(sendUid, sendSessionTime)) {
                            return Observable.<GiftSendResultBean>empty();
                        }
                        return HttpRequest.request(GiftSendResultBean.class, HttpClient.getInstance(), ApiUrls.SEND_GIFT_RETRY, retryBody);
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(finish::run),
                    new NetErrorSubscriber<GiftSendResultBean>(0) {
                        // Retry failures are not forwarded; the caller has already received the
                        // original error.
                        @Override
                        public void onError(ApiException e) {
                        }

                        @Override
                        public void onNext(GiftSendResultBean result) {
                            // Skips a duplicate emission, a send that became stale meanwhile, an
                            // inactive subscriber, and a result that has no needSendMsg decision.
                            if (!retryCompleted.compareAndSet(false, true)
                                    || completed.get() || sendGeneration != generation
                                    || !DiagnoseTaskRepository.isSessionValid(sendUid, sendSessionTime)
                                    || !isSubscriberActive(subscriber)
                                    || result == null || result.validatedNeedSendMsg() == null) {
                                return;
                            }
                            try {
                                // An intercepting subscriber can consume the result by returning
                                // true. Otherwise the dynamic data is dispatched only when
                                // needSendMsg is exactly TRUE.
                                if ((!(subscriber instanceof GiftSendInterceptor)
                                        || !((GiftSendInterceptor) subscriber).interceptSend(result, currentUserId, sendUserInfo))
                                        && Boolean.TRUE.equals(result.validatedNeedSendMsg())) {
                                    LantaRenManager.Companion.getInstance()
                                            .dispatchDynamicData(result.giftDynamicData(), chatRoomId, currentUserId, sendUserInfo);
                                }
                            } catch (RuntimeException ignored) {
                            }
                        }
                    }));
        } catch (RuntimeException e) {
            // If scheduling throws, the task is disposed and finish runs, so the count and
            // registrations taken above are released.
            retryTask.dispose();
            finish.run();
        }
    }

    /**
     * Only GiftSendInterceptor subscribers can become inactive; any other subscriber counts as
     * active.
     */
    public final boolean isSubscriberActive(NetErrorSubscriber<WalletBean> subscriber) {
        return !(subscriber instanceof GiftSendInterceptor) || ((GiftSendInterceptor) subscriber).isSendable();
    }

    /**
     * Called both from doFinally and from the scheduling failure path; compareAndSet makes the
     * second call return immediately.
     */
    public final void finishSend(AtomicBoolean completed, SerialDisposable retryTask) {
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        // delete removes the task without disposing it, since by now it has finished or been
        // disposed.
        sendDisposables.delete(retryTask);
        // The count is decremented on the main thread. The 1 to 0 step unregisters the observers
        // that the first retry registered, guarding against a manager no longer registered with
        // EventBus.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (GiftSendManager.this) {
                if (--pendingSendCount == 0) {
                    AccountManager.removeObserver(clockObserver);
                    if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(GiftSendManager.this)) {
                        org.greenrobot.eventbus.EventBus.getDefault().unregister(GiftSendManager.this);
                    }
                }
            }
        });
    }

    /**
     * Delivered only while this manager is registered, meaning at least one retry is pending. A
     * logout cancels all of them.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRecoveryLogout(LogoutEvent event) {
        sendDisposables.clear();
    }

    /**
     * Maps a target uid to its filtered cell list from loadGiftStatistics. The value may be null.
     */
    public Map<Long, List<GiftCell>> giftCellCache = new HashMap<>();

    /**
     * Removes only the first cell whose id equals the given value; a uid with no entry or a null
     * list is ignored.
     */
    public final void removeCachedGift(long untilchatroomid, long giftId) {
        if (giftCellCache.containsKey(untilchatroomid)) {
            List<GiftCell> gifts = giftCellCache.get(untilchatroomid);
            if (gifts != null) {
                Iterator<GiftCell> iterator = gifts.iterator();
                while (iterator.hasNext()) {
                    GiftCell gift = iterator.next();
                    if (gift.id == giftId) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    public void sendGiftWithType(Context context, lifecycle.LifecycleProvider lifecycle, long lantaRenId, long liveRecordId, String env, String source, long giftNum, Collection<Long> receiverUids, int giftType,
                                 NetErrorSubscriber<WalletBean> subscriber) {
        // giftType fills the gift id slot of sendGiftWithExtras; no backpack or single receiver is
        // set.
        sendGiftWithExtras(context, lifecycle, lantaRenId, env, source, giftNum, 0L, giftType, 0L, 0L, liveRecordId,
                receiverUids, "", "", null,
                null, 0, null, 0, "", null, null, subscriber);
    }

    /**
     * Arguments go to sendGift strictly by position. idOrText becomes series_send_id, seriesSendId
     * becomes customize_txt, customizeId becomes the DIY box, and diyBoxBeanBody becomes the
     * truth-or-dare data. customizeText becomes graffiti_id, customizeRoboticId the graffiti list,
     * and customizeTxt the mike count. aiAgent becomes discount_bp_id, target_uid becomes adExtra,
     * and truthDareData becomes heartGiftInfo.
     */
    public void sendGiftWithDefaultSource(Context context, lifecycle.LifecycleProvider lifecycle, long lantaRenId, String env, String source, long giftNum, long contractRoleId,
                                          int giftId, long receiverUid, long backpackId, long liveRecordId, Collection<Long> receiverUids, String idOrText,
                                          CharSequence seriesSendId, DiyBoxBeanBody customizeId, TruthDareData diyBoxBeanBody,
                                          int customizeText, ArrayList<GraffitiGiftBean> customizeRoboticId, int customizeTxt, String aiAgent, String target_uid, String truthDareData, long liveTabId, @NonNull NetErrorSubscriber<WalletBean> subscriber) {
        sendGift(context, lifecycle, lantaRenId, env, source, giftNum, contractRoleId, giftId, receiverUid, backpackId, liveRecordId,
                receiverUids, idOrText, seriesSendId, customizeId, diyBoxBeanBody, customizeText, customizeRoboticId, customizeTxt, aiAgent, target_uid, truthDareData, liveTabId, GiftSendSource.OTHER, 0L, subscriber);
    }
}
