/*
 * Static helpers that each build one HTTP request for friend, wallet, guide and gift endpoints and
 * pass it to BaseModel.subscribe, which ties it to the given lifecycle provider and delivers the
 * parsed response to the given subscriber. All but getFriendRelation start from
 * CommonParams.build(context); getFriendRelation uses a SignParams builder instead. Four of them
 * send the content of a JsonParams as a string body, while checkFriendship sends a GET whose
 * values ride in the parameter map.
 */
package cn.lannenia.peanut.module.message.friend;

import android.content.Context;

import app.chat.safe.AccountManager;
import app.net.ApiUrls;
import app.net.SignParams;
import app.dialog.support.NetworkRequestHelper;
import app.dialog.support.LongParamPutter;
import app.observer.BaseSubscriber;
import app.social.HttpRequest;
import app.util.JsonParams;

import cn.lannenia.peanut.bean.AddFriendResult;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.bean.func.FriendRelation;
import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;

import com.lannenia.base.mvp.model.BaseModel;
import com.lannenia.work.bean.GraffitiGiftBean;

import lifecycle.LifecycleProvider;

import network.api.GenericType;
import network.api.HttpClient;

import params.CommonParams;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendApi {
    public static void addFriend(Context context, int requester, long friendId, LifecycleProvider lifecycleProvider, BaseSubscriber<AddFriendResult> subscribes) {
        Map params = CommonParams.build(context);
        String url = ApiUrls.ADD_FRIEND;
        JsonParams jsonParamMap = new JsonParams();
        // match_id holds whatever LongParamPutter.putLongAndReturn returns when given friendId,
        // this same JsonParams, the friend_id key and requester.
        jsonParamMap.put("match_id", LongParamPutter.putLongAndReturn(friendId, jsonParamMap, "friend_id", requester));
        // The current account's uid is sent in the body alongside the friend.
        jsonParamMap.put("uid", AccountManager.getUid4());
        BaseModel.subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(AddFriendResult.class, HttpClient.instance(), url, jsonParamMap.params.toString(), params), subscribes);
    }

    public static void getFriendRelation(Context context, LifecycleProvider lifecycleProvider, long friendId, BaseSubscriber<FriendRelation> subscribes) {
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        // friend_id is added before build(context), so it is part of the built parameter map.
        builder.params.put("friend_id", friendId);
        Map<String, Object> params = builder.build(context);
        BaseModel.subscribe(lifecycleProvider, HttpRequest.request(FriendRelation.class, HttpClient.instance(), ApiUrls.FRIEND_RELATION, params), subscribes);
    }

    public static void checkFriendship(Context context, long friendId, LifecycleProvider lifecycleProvider, BaseSubscriber<String> subscribes) {
        Map params = CommonParams.build(context);
        // friendId is formatted into the URL template and also sent as a query parameter.
        String url = String.format(ApiUrls.CHECK_FRIENDSHIP, friendId);
        // A GET carries no body, so friend_id and uid go with the query parameters.
        params.put("friend_id", friendId);
        params.put("uid", AccountManager.getUid4());
        // The response is parsed as a plain String; FriendActionPresenter treats any successful
        // response as a completed deletion.
        BaseModel.subscribe(lifecycleProvider, HttpClient.instance().get(url, params, new GenericType(String.class)), subscribes);
    }

    public static void getWallet(Context context, LifecycleProvider lifecycleProvider, BaseSubscriber<WalletBean> subscribes) {
        Map params = CommonParams.build(context);
        BaseModel.subscribe(lifecycleProvider, HttpRequest.request(WalletBean.class, HttpClient.instance(), ApiUrls.WALLET, params), subscribes);
    }

    public static void getPribeRexGuide(Context context, LifecycleProvider lifecycleProvider, BaseSubscriber<PribeRexGuideBean> subscribes) {
        Map params = CommonParams.build(context);
        JsonParams jsonParamMap = new JsonParams();
        // The room id is read from the LantaRenManager singleton at call time, and type is always
        // the string "1".
        jsonParamMap.put("room_id", LantaRenManager.Companion.getInstance().getLantaRenId());
        jsonParamMap.put("type", "1");
        BaseModel.subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(PribeRexGuideBean.class, HttpClient.instance(),
                "api/auth/voice/rooms/flow/guide", jsonParamMap.params.toString(), params), subscribes);
    }

    public static void getGraffitiGifts(Context context, LifecycleProvider lifecycleProvider, List<Long> giftIds, BaseSubscriber<ArrayList<GraffitiGiftBean>> subscribes) {
        Map params = CommonParams.build(context);
        JsonParams jsonParamMap = new JsonParams();
        // The id list becomes a JSON array, e.g. [3, 7], and the response is parsed as an
        // ArrayList of GraffitiGiftBean.
        jsonParamMap.put("gift_ids", new JSONArray(giftIds));
        BaseModel.subscribe(lifecycleProvider, HttpClient.instance().post("api/auth/gift/graffiti", jsonParamMap.params.toString(), params,
                new GenericType(ArrayList.class, GraffitiGiftBean.class)), subscribes);
    }

    /**
     * Sends one option change for a friend: uid is formatted into the URL, opt holds what
     * LongParamPutter.putLongAndReturn returns given uid, the target_uid key and v, and opt_type
     * names the option. FriendActionPresenter.applyFriendOption passes its status as v and its key
     * as type.
     */
    public static void updateFriendOption(Context context, long uid, int v, String type, LifecycleProvider lifecycleProvider,
                                          BaseSubscriber<String> subscribes) {
        Map params = CommonParams.build(context);
        String url = String.format(ApiUrls.UPDATE_FRIEND_OPTION, uid);
        JsonParams jsonParamMap = new JsonParams();
        jsonParamMap.put("opt", LongParamPutter.putLongAndReturn(uid, jsonParamMap, "target_uid", v));
        jsonParamMap.put("opt_type", type);
        BaseModel.subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(String.class, HttpClient.instance(),
                url, jsonParamMap.params.toString(), params), subscribes);
    }
}
