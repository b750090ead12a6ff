/*
 * Loads the recent-contact list from the NIM message service, builds wrapper objects from it on
 * one background thread, and hands a copy to the caller on the main thread. Every successful query
 * result bumps requestSeq, and a build whose captured sequence number is no longer current is
 * dropped twice: before recentList is replaced and again before the callback runs. While building,
 * team sessions absent from the local group-chat list are deleted, messageMap is refilled and the
 * kept contact ids are passed to ContactHelper. getSummary separately derives a preview string for
 * one recent contact, treating command attachments and @-mentions of the current user specially.
 */
package im.message;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.im.R;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMAtInfo;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.command.LocalTipAttachment;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.common.CommonUtils2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.util.ResultCallback;

import app.json.JsonUtils;

import app.chat.ui4.GroupChatHelper;

import contact.ContactHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecentContactManager {
    public static RecentContactManager instance;
    /**
     * Refilled on each non-empty build and keyed by contact id; it only ever holds wrappers for
     * P2P sessions.
     */
    public Map<String, IMessageWrapper> messageMap = new HashMap<>();
    /**
     * Replaced as a whole on the executor thread after a build that is still current; callers only
     * ever receive copies of it.
     */
    public List<Object> recentList = new ArrayList<>();
    /**
     * Volatile so the executor thread and the main-thread post both see the latest value; a
     * captured seq that differs from it marks that load as stale.
     */
    public volatile int requestSeq = 0;
    /**
     * A single thread runs queued builds one after another in submission order, so two builds
     * never clear and refill messageMap at the same time.
     */
    public static final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();

    public static final int PAGE_SIZE = 100;

    public static RecentContactManager getInstance() {
        if (instance == null) {
            instance = new RecentContactManager();
        }
        return instance;
    }

    /**
     * Convenience overload that passes PAGE_SIZE as the limit.
     */
    public void loadRecentContacts(RecentContact lastItem, boolean modify, @Nullable ResultCallback<List<Object>> callback) {
        loadRecentContacts(lastItem, PAGE_SIZE, modify, callback);
    }

    /**
     * Each call queries the whole recent-contact list. A null or empty result reports an empty
     * list at once and bumps requestSeq so older builds are dropped.
     */
    public void loadRecentContacts(@Nullable final RecentContact lastItem, int limit,
                                   boolean modify, @Nullable ResultCallback<List<Object>> callback) {
        MsgService msgService = NIMClient.getService(MsgService.class);
        RequestCallback<List<RecentContact>> requestCallback = new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> param) {
                if (param == null || param.isEmpty()) {
                    ++requestSeq;
                    if (callback != null) {
                        callback.onSuccess(new ArrayList<>());
                    }
                    return;
                }
                // Example: results arrive with seq 1 and then seq 2; build 1 ends after requestSeq
                // became 2, so its check fails and only build 2 writes recentList and reaches the
                // callback.
                final int seq = ++requestSeq;
                loadExecutor.execute(() -> {
                    final List<Object> contactList = buildContactWrappers(param);
                    // Checked after the slow build, since a newer result may have arrived while
                    // history queries were running.
                    if (seq != requestSeq) {
                        return;
                    }
                    recentList.clear();
                    recentList.addAll(contactList);
                    if (callback != null) {
                        // The callback receives a copy of recentList, the manager's shared list.
                        final List<Object> resultList = new ArrayList<>(recentList);
                        // The callback always runs on the main thread; it is checked again because
                        // a newer result can arrive between posting and running.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (seq != requestSeq) {
                                return;
                            }
                            callback.onSuccess(resultList);
                        });
                    }
                });
            }

            // Both failure paths leave requestSeq and recentList unchanged and report no error
            // code to the callback.
            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        };
        msgService.queryRecentContacts()
                .setCallback(requestCallback);
    }

    /**
     * Runs on loadExecutor when called from the load path, and performs one history query per P2P
     * contact. The returned list holds only P2P wrappers, although userIds also collects kept team
     * and other session ids.
     */
    public final List<Object> buildContactWrappers(List<RecentContact> recentList) {
        if (recentList == null || recentList.isEmpty()) {
            return new ArrayList<>();
        }

        messageMap.clear();
        final List<String> userIds = new ArrayList<>();
        final List<Object> wrappers = new ArrayList<>();
        // teamIds gathers the NIM ids of local group chats, skipping null ids; it stays null when
        // there are no local group chats.
        final List<LocalGroupChatRecentBean> groupChatList = GroupChatHelper.collectRecentChats();
        LoginInfo loginInfo = IMManager.getLoginInfo();
        String myAccount = loginInfo != null ? loginInfo.getAccount() : null;
        HashSet<String> teamIds = null;
        if (!groupChatList.isEmpty()) {
            teamIds = new HashSet<>();
            for (LocalGroupChatRecentBean chat : groupChatList) {
                String nimId = chat.groupNimID();
                if (nimId != null) {
                    teamIds.add(nimId);
                }
            }
        }

        for (RecentContact contact : recentList) {
            String contactId = contact.getContactId();
            // The session with the logged-in account itself is skipped; with no login info nothing
            // is skipped here.
            if (myAccount != null && TextUtils.equals(contactId, myAccount)) {
                continue;
            }
            // A team session is deleted from the recent list and skipped when there are no local
            // group ids or its id is not among them. An exception from that check or from the
            // delete is swallowed, and the contact is then kept.
            try {
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    if (teamIds == null || teamIds.isEmpty()) {
                        IMManager.getMsgService().deleteRecentContact2(contact.getContactId(), SessionTypeEnum.Team);
                        continue;
                    }
                    if (!teamIds.contains(contact.getContactId())) {
                        IMManager.getMsgService().deleteRecentContact2(contact.getContactId(), SessionTypeEnum.Team);
                        continue;
                    }
                }
            } catch (Exception ignored) {}

            userIds.add(contactId);
            if (contact.getSessionType() == SessionTypeEnum.P2P) {
                // The empty anchor message is stamped one unit after the contact's time and at
                // most one message is asked for; a null or empty result gives the wrapper a null
                // last message.
                List<IMMessage> messages = MessageHelper.queryMessageHistory(contactId, MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, contact.getTime() + 1L), 1);
                IMMessage lastMessage = messages == null || messages.isEmpty() ? null : messages.get(0);
                ContactMessageWrapper wrapper = new ContactMessageWrapper(contact, ContactHelper.getContact(contactId), lastMessage);
                wrapper.setImFriendInfo(NIMClient.getService(FriendService.class)
                        .getFriendByAccount(contactId));

                wrappers.add(wrapper);
                messageMap.put(contactId, wrapper);
            }
        }
        // Contacts are only refreshed when at least one session survived the filters.
        if (!userIds.isEmpty()) {
            ContactHelper.updateContacts(userIds);
        }

        return wrappers;
    }

    public static String getSummary(RecentContact recent) {
        // A null contact yields an empty summary rather than an exception.
        if (recent == null) {
            return "";
        }
        MsgAttachment attachment = recent.getAttachment();
        if (attachment instanceof CommandAttachment) {
            String content = "";
            // A sender equal to the contact id picks In, any other sender Out; comparing that
            // enum's value with 0 gives the flag that chooses which description getDesc returns.
            boolean isOutgoing = (TextUtils.equals(recent.getFromAccount(), recent.getContactId())
                    ? MsgDirectionEnum.In : MsgDirectionEnum.Out).getValue() == 0;
            CharSequence desc = ((CommandAttachment) attachment).getDesc(isOutgoing);
            if (desc != null) {
                content = desc.toString();
            }
            // Tip data returns its own content and ignores the description computed above.
            if (((CommandAttachment) attachment).getData() instanceof LocalTipAttachment) {
                //特殊信息
                return (((LocalTipAttachment) ((CommandAttachment) attachment).getData()).content);
            } else {
                //普通信息
                return (content);
            }
        } else {
            String summary = recent.getContent();
            Map<String, Object> extension = recent.getExtension();
            if (extension != null && extension.get("atInfo") != null) {
                // The atInfo value is turned into a string with toString and parsed as JSON; a
                // parse result of null leaves the plain content as the summary.
                IMAtInfo imAtInfo = JsonUtils.fromJson(extension.get("atInfo").toString(), IMAtInfo.class);
                if (imAtInfo != null && imAtInfo.uids != null && !imAtInfo.uids.isEmpty()) {
                    // With no current user the uid falls back to 0, so only a mention of uid 0
                    // would match.
                    long myUid = IMManager.currentUser != null ? IMManager.currentUser.getUid() : 0;
                    boolean need = false;
                    for (Long uid : imAtInfo.uids) {
                        // myUid is a primitive, so each boxed Long is unboxed and compared by
                        // value rather than by reference.
                        if (uid != null && uid == myUid) {
                            need = true;
                            break;
                        }
                    }

                    if (need) {
                        String nickName = "";
                        // The nickname comes from the nick_name entry of an info map in the
                        // extension and stays empty when either is missing.
                        Object obj = extension.get("info");
                        if (obj instanceof Map) {
                            obj = ((Map<?, ?>)obj).get("nick_name");
                            if (obj != null) {
                                nickName = obj.toString();
                            }
                        }
                        // Example: a mention of the current user makes the summary the
                        // hint_group_at string filled with the sender's nickname and the original
                        // content.
                        summary = CommonUtils2.getFormattedString(R.string.hint_group_at, nickName, summary);
                    }
                }
            }
            return summary;
        }
    }
}
