/*
 * Wraps the chat screen's server calls and one IM call. Each HTTP method builds a parameter map
 * with SignParams.ParamsBuilder.build2 using the application context. It then hands the request
 * stream, the lifecycle provider and the subscriber to the inherited subscribe, so results reach
 * the subscriber, not a return value. Some methods put their arguments into that map before
 * build2. The others put them in a JSON body built with JsonParams and send the built map
 * alongside. revokeMessage2 skips HTTP and calls IMManager directly.
 */
package app.chat2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.emoticon.CustomEmoticonApi;
import app.net.ApiUrls;
import app.net.SignParams;
import app.observer.BaseSubscriber;
import app.social.HttpRequest;
import app.dialog.support.LongParamPutter;
import app.dialog.support.NetworkRequestHelper;
import app.dialog.support.ParamsFactory;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.IMAIAvatarRecord;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen;
import cn.lannenia.peanut.bean.StrangerHistory;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.OnlineStatus;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean;
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaInviteResultBean;
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem;
import cn.lannenia.peanut.module.union.chat.bean.CommInviteResultBean;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.mvp.model.BaseModel;
import com.lannenia.work.bean.DialogTip;

import app.util.AppContextHolder;
import app.util.JsonParams;

import lifecycle.LifecycleProvider;

import network.api.GenericType;
import network.api.HttpClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatApiRepository extends BaseModel {
    /**
     * Shared by fetchCustomEmoticons and fetchInviteInfo; the other requests use
     * HttpClient.getInstance directly.
     */
    public final CustomEmoticonApi apiService = new CustomEmoticonApi();

    public ChatApiRepository(@NonNull LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * When z is true only target_nim_id is sent; otherwise target_uid is sent too. source is added
     * only when str2 is neither null nor empty. Example: z false, j 42, str "abc", str2 null gives
     * target_uid 42 and target_nim_id "abc" with no source.
     */
    public <T> void fetchChatInfo(LifecycleProvider<T> lifecycleProvider, boolean z, long j, String str, String str2, BaseSubscriber<ChatInfo> baseSubscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        if (z) {
            paramsBuilder.put("target_nim_id", str);
        } else {
            paramsBuilder.put("target_uid", Long.valueOf(j));
            paramsBuilder.put("target_nim_id", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            paramsBuilder.put("source", str2);
        }
        subscribe(lifecycleProvider, HttpRequest.request(ChatInfo.class, HttpClient.getInstance(), ApiUrls.CHAT_INFO, paramsBuilder.build2(AppContextHolder.getContext())), baseSubscriber);
    }

    public <T> void fetchStrangerHistory(LifecycleProvider<T> lifecycleProvider, long j, long j2, BaseSubscriber<BasePageBean<IMessageWrapper>> baseSubscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        // Entries go into the builder's map before build2, so they are part of the map that build2
        // produces.
        paramsBuilder.params.put("stranger_uid", Long.valueOf(j));
        // Page size is fixed at 20, and the caller's j2 is sent as timestamp.
        paramsBuilder.params.put("size", 20);
        paramsBuilder.params.put("timestamp", Long.valueOf(j2));
        // Calls HttpClient.get directly, describing the response as a BasePageBean parameterized
        // by StrangerHistory.
        subscribe(lifecycleProvider, HttpClient.getInstance().get(ApiUrls.STRANGER_HISTORY, paramsBuilder.build2(AppContextHolder.getContext()), new GenericType(BasePageBean.class, StrangerHistory.class)), baseSubscriber);
    }

    public <T> void fetchCustomEmoticons(LifecycleProvider<T> lifecycleProvider, List<Long> list, BaseSubscriber<BasePageBean<CustomEmoticonItem>> baseSubscriber) {
        subscribe(lifecycleProvider, this.apiService.queryChatEmoticons(list), baseSubscriber);
    }

    public <T> void fetchLatestPost(LifecycleProvider<T> lifecycleProvider, long j, BaseSubscriber<TrendDetailBean> baseSubscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        paramsBuilder.params.put("target_uid", Long.valueOf(j));
        subscribe(lifecycleProvider, HttpRequest.request(TrendDetailBean.class, HttpClient.getInstance(), "api/auth/posts/newest", paramsBuilder.build2(AppContextHolder.getContext())), baseSubscriber);
    }

    public <T> void fetchOnlineStatus(LifecycleProvider<T> lifecycleProvider, String str, BaseSubscriber<OnlineStatus> baseSubscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        // target_uid is passed here as a String, while the other methods use a Long.
        paramsBuilder.params.put("target_uid", str);
        subscribe(lifecycleProvider, HttpRequest.request(OnlineStatus.class, HttpClient.getInstance(), ApiUrls.ONLINE_STATUS, paramsBuilder.build2(AppContextHolder.getContext())), baseSubscriber);
    }

    public <T> void fetchWelraTroRecords(LifecycleProvider<T> lifecycleProvider, int i, long j, BaseSubscriber<IMAIAvatarRecord> baseSubscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        paramsBuilder.params.put("page", Integer.valueOf(i));
        // The caller picks the page, the size is fixed at 20 and j is sent as conversation_id.
        paramsBuilder.params.put("size", 20);
        paramsBuilder.params.put("conversation_id", Long.valueOf(j));
        subscribe(lifecycleProvider, HttpRequest.request(IMAIAvatarRecord.class, HttpClient.getInstance(), "api/auth/ai_agent/conversation/anchor/msg/list", paramsBuilder.build2(AppContextHolder.getContext())), baseSubscriber);
    }

    public <T> void fetchPostDetail(LifecycleProvider<T> lifecycleProvider, long j, BaseSubscriber<TrendDetailBean> baseSubscriber) {
        // The post id is part of the path, so the map carries only what build2 adds by itself.
        subscribe(lifecycleProvider, HttpRequest.request(TrendDetailBean.class, HttpClient.getInstance(), "api/auth/posts/" + j, new SignParams.ParamsBuilder().build2(AppContextHolder.getContext())), baseSubscriber);
    }

    public <T> void fetchInviteInfo(LifecycleProvider<T> lifecycleProvider, long j, String str, BaseSubscriber<Object> baseSubscriber) {
        // Sends j as a one-element, immutable list together with str to
        // apiService.operateEmoticons.
        subscribe(lifecycleProvider, this.apiService.operateEmoticons(Collections.singletonList(Long.valueOf(j)), str), baseSubscriber);
    }

    /**
     * The signed map is passed next to the JSON body. parameterType is set to DialogTip, as in
     * joinFamilyInvite.
     */
    public <T> void sendAiAgentMessage(LifecycleProvider<T> lifecycleProvider, Long l, String str, String str2, BaseSubscriber<String> baseSubscriber) {
        // The built map carries no arguments of its own; all three values go in the JSON body.
        Map<String, Object> build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("ai_agent_im_account", str);
        jsonParams.put("anchor_uid", l);
        jsonParams.put("scene_type", str2);
        // The response is described as String, with DialogTip set as its parameterType.
        GenericType genericType = new GenericType(String.class);
        genericType.parameterType = DialogTip.class;
        subscribe(lifecycleProvider, HttpClient.getInstance().post("api/auth/ai_agent/chat/message", jsonParams.jsonObject.toString(), build2, genericType), baseSubscriber);
    }

    /**
     * invite_id and status go in the JSON body, and the response is parsed as
     * CommInviteResultBean.
     */
    public <T> void operateAllianceInvite(LifecycleProvider<T> lifecycleProvider, long j, String str, BaseSubscriber<CommInviteResultBean> baseSubscriber) {
        Map<String, Object> build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("invite_id", j);
        jsonParams.put("status", str);
        subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(CommInviteResultBean.class, HttpClient.getInstance(), "api/auth/alliance/invite/operate", jsonParams.jsonObject.toString(), build2), baseSubscriber);
    }

    public <T> void joinFamilyInvite(LifecycleProvider<T> lifecycleProvider, String str, Long l, BaseSubscriber<FamilyInviteJoinBean> baseSubscriber) {
        Map<String, Object> build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        // family_id and the fixed source "CHAT" come from ParamsFactory, and target_uid is then
        // added to the same body.
        JsonParams createParams = ParamsFactory.createParams("family_id", str, "source", "CHAT");
        createParams.put("target_uid", l);
        // Same GenericType setup as sendAiAgentMessage, with FamilyInviteJoinBean as the response
        // type and DialogTip as parameterType.
        GenericType genericType = new GenericType(FamilyInviteJoinBean.class);
        genericType.parameterType = DialogTip.class;
        subscribe(lifecycleProvider, HttpClient.getInstance().post("api/auth/family/invite", createParams.jsonObject.toString(), build2, genericType), baseSubscriber);
    }

    /**
     * Same body shape as operateAllianceInvite, sent to the family invite path instead.
     */
    public <T> void operateFamilyInvite(LifecycleProvider<T> lifecycleProvider, long j, String str, BaseSubscriber<CommInviteResultBean> baseSubscriber) {
        Map<String, Object> build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("invite_id", j);
        jsonParams.put("status", str);
        subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(CommInviteResultBean.class, HttpClient.getInstance(), "api/auth/family/invite/operate", jsonParams.jsonObject.toString(), build2), baseSubscriber);
    }

    public <T> void quickCreateBattleRoom(LifecycleProvider<T> lifecycleProvider, String str, long j, BaseSubscriber<QuickCreateGameLantaRen> baseSubscriber) {
        Map<String, Object> build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        // The body is seeded with battle_game_type by ReportParams.createParams, and target_uid is
        // added after it.
        JsonParams createParams = ReportParams.createParams("battle_game_type", str);
        createParams.put("target_uid", j);
        subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(QuickCreateGameLantaRen.class, HttpClient.getInstance(), "api/auth/voice/rooms/quick_create/battle_game", createParams.jsonObject.toString(), build2), baseSubscriber);
    }

    public <T> void updateOption(LifecycleProvider<T> lifecycleProvider, long j, int i, String str, BaseSubscriber<Object> baseSubscriber) {
        Map<String, Object> build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        JsonParams jsonParams = new JsonParams();
        // The opt value is whatever LongParamPutter.putLongAndReturn returns for j, the key
        // "target_uid" and i; that helper also receives jsonParams itself.
        jsonParams.put("opt", LongParamPutter.putLongAndReturn(j, jsonParams, "target_uid", i));
        jsonParams.put("opt_type", str);
        subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(Object.class, HttpClient.getInstance(), ApiUrls.UPDATE_OPTION, jsonParams.jsonObject.toString(), build2), baseSubscriber);
    }

    public <T> void respondSchedulingInvite(LifecycleProvider<T> lifecycleProvider, long j, long j2, int i, final Runnable runnable, BaseSubscriber<VeltaRiaInviteResultBean> baseSubscriber) {
        Map build2 = new SignParams.ParamsBuilder().build2(AppContextHolder.getContext());
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("group_id", j);
        // action is filled the same way as opt in updateOption, here with j2, "invite_id" and i,
        // after group_id is set.
        jsonParams.put("action", LongParamPutter.putLongAndReturn(j2, jsonParams, "invite_id", i));
        // runnable::run is evaluated at once, so a null runnable throws here before any request.
        // doFinally then runs it when the stream ends by success, error or disposal.
        subscribe(lifecycleProvider, NetworkRequestHelper.requestWithClass(VeltaRiaInviteResultBean.class, HttpClient.getInstance(), "api/auth/voice/scheduling/groups/invite/respond", jsonParams.jsonObject.toString(), build2).doFinally(runnable::run), baseSubscriber);
    }

    /**
     * Not bound to any lifecycle; the IM SDK's result goes straight to requestCallback.
     */
    public void revokeMessage2(IMMessage iMMessage, RequestCallback<Void> requestCallback) {
        IMManager.getInstance().revokeMessage(iMMessage).setCallback(requestCallback);
    }
}
