/*
 * Issues the chat-room HTTP calls: listing hall rooms, fetching one room, posting a pinned top
 * message, posting an @-mention message and reporting a room event. Every method first builds
 * signed query params from mContext through SignParams, then builds a request against the shared
 * HttpClient instance and hands it to the inherited subscribe together with a subscriber. The two
 * load methods deliver parsed results to a subscriber the caller supplies. The three send methods
 * attach their own NetErrorSubscriber, so callers get no result back.
 */
package app.chat.ui3;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.lannenia.peanut.bean.AtMessageParam;
import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.bean.ChatRoomBeans;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.sweet.R;

import com.lannenia.base.mvp.model.BaseModel;

import app.util.JsonParams;

import app.dialog.support.NetworkRequestHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.net.SignParams;

import app.social.HttpRequest;

import app.observer.BaseSubscriber;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

import network.api.HttpClient;

import app.json.JsonUtils;

import toast.ToastUtils;

import bundles.BundleUtils;

public class ChatRoomRepository extends BaseModel {

    public ChatRoomRepository(Context context, @NonNull lifecycle.LifecycleProvider provider) {
        super(context, provider);
    }

    /**
     * Requests the halls endpoint and parses the response as ChatRoomBeans before handing it to
     * the given subscriber.
     */
    public void loadChatRooms(BaseSubscriber<ChatRoomBeans> subscriber) {
        Map<String, Object> map = new SignParams.ParamsBuilder().build(mContext);
        subscribe(HttpRequest.get(ChatRoomBeans.class, HttpClient.getInstance(),
                "api/auth/chat_rooms/halls", map), subscriber);
    }

    public void loadChatRoom(long roomId, BaseSubscriber<ChatRoomBean> subscriber) {
        Map<String, Object> map = new SignParams.ParamsBuilder().build(mContext);
        // Locale.ROOT keeps the id in plain digits on any device locale, so roomId 42 gives
        // api/auth/chat_rooms/42.
        subscribe(HttpRequest.get(ChatRoomBean.class, HttpClient.getInstance(),
                String.format(Locale.ROOT, "api/auth/chat_rooms/%1$d", roomId), map), subscriber);
    }

    /**
     * Posts content as a pinned message in roomId. The activity is used only on the error path, to
     * reach its fragment manager for the recharge dialog.
     */
    public void sendTopMessage(AppCompatActivity activity, long roomId, String content) {
        Map<String, Object> map = new SignParams.ParamsBuilder().build(mContext);
        JsonParams t = new JsonParams();
        t.put("chat_room_id", roomId);
        t.put("msg_content", content);

        // The JSON text of t is sent as the request body, and a success toast is shown when a
        // response arrives.
        subscribe(NetworkRequestHelper.requestWithClass(String.class, HttpClient.getInstance(),
                "api/auth/chat_rooms/msg/top", t.json.toString(), map), new NetErrorSubscriber<String>(0) {
            @Override
            public void onNext(String data) {
                ToastUtils.showAppResToast(R.string.send_success);
            }

            @Override
            public void onError(ApiException e) {
                // A null exception carries no code or message, so a generic server-error toast is
                // shown instead.
                if (e == null) {
                    ToastUtils.showAppResToast(R.string.server_error);
                } else if (e.getCode() == 102) {
                    // 102: balance too low, open the recharge dialog
                    Bundle bundle = BundleUtils.create("source", "home_top_message_charge");
                    RechargeDialog.showDialog(activity.getSupportFragmentManager(), bundle);
                } else {
                    // Any other error code shows the server's own message text.
                    ToastUtils.showAppTextToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends a TEXT-type @-mention in the room to the listed user ids, serialized from
     * AtMessageParam, with no custom success or error handling here.
     */
    public void sendAtMessage(long chat_room_id, String message, List<Long> target_uids) {
        Map<String, Object> map = new SignParams.ParamsBuilder().build(mContext);
        AtMessageParam atMessageParam = new AtMessageParam();
        atMessageParam.chat_room_id = chat_room_id;
        atMessageParam.message = message;
        atMessageParam.message_type = "TEXT";
        atMessageParam.target_uids = target_uids;
        subscribe(NetworkRequestHelper.requestWithClass(String.class, HttpClient.getInstance(),
                "api/auth/chat_rooms/at", JsonUtils.toJson(atMessageParam), map), new NetErrorSubscriber(0));
    }

    public void sendChatRoomEvent(long roomId, String event) {
        // Ids of zero or below return at once, so no request is built or sent for them.
        if (roomId <= 0) return;
        Map<String, Object> map = new SignParams.ParamsBuilder().build(mContext);
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("chat_room_id", roomId);
        jsonParams.put("event_type", event);
        subscribe(NetworkRequestHelper.requestWithClass(String.class, HttpClient.getInstance(),
                "api/auth/chat_rooms/event", jsonParams.json.toString(), map), new NetErrorSubscriber<>(0));
    }

    /**
     * The int argument is ignored, so this builds the same object as the two-argument constructor.
     */
    public ChatRoomRepository(Context context, lifecycle.LifecycleProvider provider, int i) {
        super(context, provider);
    }
}
