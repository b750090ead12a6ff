/*
 * Message list panel for a one-to-one chat that loads history from one of three sources and feeds
 * it to the base MessageListPanel. queryMessages picks the source: AI avatar records through the
 * helper when loadImmediately is set, otherwise NIM local storage and then the NIM server. Local
 * and server results arrive in fetchListener. Avatar results arrive in the callback set by
 * loadWelraTroHistory. Both reverse the page so the oldest message comes first and becomes
 * anchorMessage for the next older query. Batches of five or fewer are buffered in pendingWrappers
 * or tempMessages until scheduleInitialLoad drains them through fetchInitialMessages; larger
 * batches go straight to setMessages.
 */
package cn.lannenia.im.utils;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.chat.ui.AvatarResultCallback;
import app.chat.ui.CallbackRegistrar;
import app.im.event.InviteIdsEvent;
import app.im.recent.VeltaRiaInviteRepository;
import app.util.ClickCallback;
import app.util.Logger3;

import antispam.MessageFilter;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMAIAvatarRecord;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.IMCpCardAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import annotation.NonNull2;

import bus.EventDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 消息Panel
 */
public class SingleChatListPanel extends MessageListPanel {

    /**
     * Avatar-history wrappers held back when a batch has at most five items, until
     * fetchInitialMessages drains them.
     */
    public final List<IMessageWrapper> pendingWrappers = new ArrayList();
    /**
     * NIM messages buffered oldest-first across small local pages; newer pages are merged behind
     * older ones by inserting the older page at index 0.
     */
    public List<IMMessage> tempMessages;
    /**
     * Time of the newest message a read receipt was sent for, so a receipt goes out only for a
     * strictly newer message.
     */
    public long latestMessageTime;
    public RequestCallback<List<IMMessage>> fetchListener;

    public SingleChatListPanel(SessionInfo sessionInfo, View view, boolean canSyncReadList, boolean usePulling, ClickCallback clickCallback, CallbackRegistrar avatarListHelper) {
        super(sessionInfo, view, clickCallback, "SINGLE_CHAT", canSyncReadList, usePulling, avatarListHelper);
    }

    @Override
    public List<IMessageWrapper> fetchInitialMessages() {
        // Avatar mode copies the pending wrappers before clearing them, so clearing does not empty
        // the returned list.
        if (loadImmediately) {
            ArrayList<IMessageWrapper> initial = new ArrayList<>();
            initial.addAll(pendingWrappers);
            pendingWrappers.clear();
            return initial;
        } else {
            // Wrapping happens before the clear so the buffered messages reach the result;
            // tempMessages must already exist (see initBehavior).
            List<IMessageWrapper> items = wrapMessages(this.tempMessages);
            tempMessages.clear();
            if (items != null) {
                Logger3.d("ListPanel", "fetch message from TempMessage，message size" + items.size());
            } else {
                Logger3.d("ListPanel", "fetch message from TempMessage，message size 0");
            }
            return items;
        }
    }

    @Override
    public void sendReadReceipts(List<IMessageWrapper> firstVisiableMessages) {
        // After the base receipts, visible invite messages are reported to the invite repository
        // and stale cp card invites are collected for a refresh.
        super.sendReadReceipts(firstVisiableMessages);
        if (firstVisiableMessages == null || firstVisiableMessages.isEmpty()) {
            return;
        }
        for (IMessageWrapper wrapper : firstVisiableMessages) {
            if (wrapper == null) continue;
            Object pkg = wrapper.getPackageObj();
            if (pkg instanceof IMMessage) {
                VeltaRiaInviteRepository.onInviteReceived((IMMessage) pkg);
            }
        }

        // 收集尚无邀请结果文案的 cp 卡片邀请 id
        ArrayList<Long> inviteIds = null;
        for (IMessageWrapper wrapper : firstVisiableMessages) {
            IAttachmentBean command = wrapper == null
                    ? null
                    : CommandAttachmentUtil.getCommand(wrapper);
            if (!(command instanceof IMCpCardAttachment)) {
                continue;
            }
            IMCpCardAttachment attachment = (IMCpCardAttachment) command;
            Object pkg = wrapper.getPackageObj();
            IMMessage message = pkg instanceof IMMessage ? (IMMessage) pkg : null;
            if (message == null) {
                continue;
            }
            Map<String, Object> extension = message.getLocalExtension();
            // A card counts as resolved only when both result keys hold non-empty strings; a
            // missing, empty or non-string value sends its id for a refresh.
            if (extension != null
                    && extension.containsKey("im_cp_invite_result_txt")
                    && extension.containsKey("im_cp_invite_result_txt_color")) {
                Object text = extension.get("im_cp_invite_result_txt");
                Object color = extension.get("im_cp_invite_result_txt_color");
                if (text instanceof String
                        && !((String) text).isEmpty()
                        && color instanceof String
                        && !((String) color).isEmpty()) {
                    continue;
                }
            }
            long inviteId = attachment.getInviteId();
            // Ids of zero or below are skipped, so an event never carries a non-positive id.
            if (inviteId > 0L) {
                if (inviteIds == null) {
                    inviteIds = new ArrayList<>();
                }
                inviteIds.add(inviteId);
            }
        }
        if (inviteIds != null && !inviteIds.isEmpty()) {
            EventDispatcher.getInstance().post(new InviteIdsEvent(inviteIds));
        }
    }

    @Override
    public void initBehavior() {
        // Every panel starts by reading local storage; fetchListener moves it to server pulls once
        // local history runs out. tempMessages is created here because fetchInitialMessages and
        // fetchListener dereference it.
        setLocalFetch(true);
        tempMessages = new ArrayList<>();
    }

    @Override
    public void initLayout() {
        fetchListener = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable error) {
                Logger3.d("ListPanel", "fetch message end" + getFetchSourceTag());
                // Results that arrive while loading is locked are dropped after the pending flag
                // is cleared.
                loadPending = false;
                if (loadLocked) {
                    return;
                }
                // A failed query turns off further loading and newest-first loading, so paging
                // stops instead of retrying the same anchor.
                if (code != 200 || error != null) {
                    requestLoadMore();
                    canLoadMore = false;
                    loadFromNewest = false;
                    if (error != null) {
                        Logger3.println(3, "ListPanel", "fetch message end with exception" + error.getMessage());
                    } else {
                        Logger3.println(3, "ListPanel", "fetch message end with fail code=" + code);
                    }
                    return;
                } else if (messages == null || messages.isEmpty()) {
                    // An empty local page means local history is exhausted. Setting fetchLocal to
                    // false makes later queryMessages calls go to pullHistoryFromServer, and
                    // loadMessagesFrom(-1L) restarts the load.
                    if (isLocalFetch()) {
                        setLocalFetch(false);
                        loadMessagesFrom(-1L);
                        forwardMessages(messages);
                        sendBlocked = true;
                        loadPending = false;
                        forwardMessages(messages);
                        return;
                    } else {
                        // An empty server page ends history. Any small local pages still buffered
                        // are shown before up-fetch is disabled.
                        if (!tempMessages.isEmpty()) {
                            List<IMessageWrapper> items = wrapMessages(tempMessages);
                            setMessages(items);
                            tempMessages.clear();
                        }
                        Logger3.println(3, "ListPanel", "nim local fetch end,pull from server" + getFetchSourceTag());
                        requestLoadMore();
                        forwardMessages(messages);
                        sendBlocked = true;
                        canLoadMore = false;
                        loadFromNewest = false;
                        setUpFetchEnabled(false);
                        return;
                    }
                }

                Logger3.println(3, "ListPanel", "fetch end,size=" + messages.size() + getFetchSourceTag());
                // NIM returns the page newest-first (queryMessageListEx is called with asc false),
                // so index 0 is the newest message and is the one receipted.
                IMMessage first = messages.get(0);
                long timeTag = first.getTime();
                // Example: with latestMessageTime 1000, a page whose newest message has time 1500
                // sends a receipt and stores 1500. A later older page whose newest is 900 sends
                // none. A receipt also needs a callback and upFetchAllowed.
                if (timeTag > latestMessageTime && callback != null && upFetchAllowed) {
                    latestMessageTime = timeTag;
                    NIMClient.getService(MsgService.class).sendMessageReceipt(callback.getSessionId(), first);
                }
                Collections.reverse(messages);
                // After reversing, index 0 is the oldest message. It is taken as the next
                // QUERY_OLD anchor before filtering, so paging continues past it even if the
                // filter removes it.
                anchorMessage = messages.get(0);
                MessageFilter.removeFilteredMessages(messages);
                forwardMessages(messages);
                sendBlocked = true;
                // Example: a first local page of 3 messages is buffered and scheduleInitialLoad is
                // requested. If a 20-message page arrives while those 3 are still buffered, it is
                // inserted before them and all 23 are shown oldest-first.
                if (isLocalFetch() && messages.size() <= 5) {
                    tempMessages.addAll(0, messages);
                    scheduleInitialLoad();
                } else {
                    if (!tempMessages.isEmpty()) {
                        tempMessages.addAll(0, messages);
                        List<IMessageWrapper> items = wrapMessages(tempMessages);
                        setMessages(items);
                        tempMessages.clear();
                    } else {
                        List<IMessageWrapper> items = wrapMessages(messages);
                        setMessages(items);
                    }
                }
                setUpFetchEnabled(true);
            }
        };
    }

    @Override
    public void onLoadFinished(boolean up, long newMsgCount) {
        super.onLoadFinished(up, newMsgCount);
        // The check-in controller is refreshed after every load so its message can be placed
        // against the updated list.
        if (fireCheckInController != null) {
            fireCheckInController.scheduleRefresh();
        }
    }

    public final void loadWelraTroHistory() {
        if (helper != null) {
            // Avatar history arrives asynchronously through this callback. Nothing here triggers a
            // request, so loadPending stays set until a record or the helper-less branch clears
            // it.
            helper.setCallback(new AvatarResultCallback() {
                @Override
                public void onAvatarResult(int code, @NonNull2 String message) {
                }

                @Override
                public void onAvatarRecord(IMAIAvatarRecord result) {
                    if (loadLocked) {
                        return;
                    }
                    loadPending = false;
                    if (result != null && result.getContent() != null && !result.getContent().isEmpty()) {
                        List<IMessageWrapper> item = SingleChatUtil.INSTANCE.translateRecords(result);
                        // The records are reversed like NIM pages, so the first wrapper is used as
                        // the anchor when it wraps an IMMessage.
                        Collections.reverse(item);
                        if (!item.isEmpty() && item.get(0) instanceof IMMessageWrapper) {
                            anchorMessage = ((IMMessageWrapper) item.get(0)).getmIMMessage();
                        }
                        for (IMessageWrapper os : item) {
                            IMMessage message = (IMMessage) os.getPackageObj();
                            // Audio attachments are downloaded up front so voice messages in the
                            // restored history have their files.
                            if (message != null && message.getAttachment() instanceof AudioAttachment) {
                                NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                            }
                        }

                        // Example: 3 records replace pendingWrappers and wait for the initial
                        // load, while 8 records go straight to setMessages. Up-fetch then follows
                        // the record's hasNext flag.
                        if (item.size() <= 5) {
                            pendingWrappers.clear();
                            pendingWrappers.addAll(item);
                            scheduleInitialLoad();
                        } else {
                            setMessages(item);
                        }
                        setUpFetchEnabled(result.getHasNext());
                    } else {
                        setUpFetchEnabled(false);
                    }
                }
            });
        } else {
            // Without a helper there is no avatar source, so the pending flag is cleared at once
            // rather than left waiting.
            loadPending = false;
        }
    }

    @Override
    public void queryMessages(long time, MsgTypeEnum[] typeEnums) {
        Logger3.write("ListPanel", "start fetch message" + getFetchSourceTag());
        // loadImmediately has priority, then fetchLocal; the time and type arguments are not used
        // by any branch.
        if (loadImmediately) {
            loadWelraTroHistory();
        } else if (isLocalFetch()) {
            queryHistoryLocal();
        } else {
            pullHistoryFromServer();
        }
    }

    @Override
    public void setUpFetchEnabled(boolean upFetchEnabled) {
        super.setUpFetchEnabled(upFetchEnabled);
        if (fireCheckInController != null) {
            fireCheckInController.scheduleRefresh();
        }
    }

    public boolean isLocalFetch() {
        return fetchLocal;
    }

    public boolean fetchLocal = true;

    public void queryHistoryLocal() {
        // Requests up to 20 messages older than the anchor, newest-first; results go to
        // fetchListener.
        NIMClient.getService(MsgService.class).queryMessageListEx(
                getAnchorMessage(), QueryDirectionEnum.QUERY_OLD, 20, false)
                .setCallback(new WeakReference<>(fetchListener).get());
    }

    public void pullHistoryFromServer() {
        // Pulls up to 20 older messages from the server for the same anchor, passing
        // isAutoScrollEnabled() as the third argument.
        NIMClient.getService(MsgService.class).pullMessageHistory(
                getAnchorMessage(), 20, isAutoScrollEnabled())
                .setCallback(new WeakReference<>(fetchListener).get());
    }

    private IMMessage getAnchorMessage() {
        if (anchorMessage != null) {
            return anchorMessage;
        }
        // With no anchor yet, an empty message timed at the current time plus
        // IMManager.TIME_OFFSET plus 600 ms is used. For example, with an offset of 0 and a clock
        // at 1,000,000 the anchor is at 1,000,600, so the first older-direction query can include
        // the newest stored message.
        return MessageBuilder.createEmptyMessage(
                callback.getSessionId(),
                callback.getSessionType(),
                System.currentTimeMillis() + IMManager.TIME_OFFSET + 600L);
    }

    public String getFetchSourceTag() {
        return " from=" + (isLocalFetch() ? "local" : "remote");
    }

    @Nullable
    public FireCheckInMessageController fireCheckInController;

    /**
     * 设置已打卡消息；传入 null 时释放 Controller。
     */
    public void setFireCheckInMessage(@Nullable FireCheckInMessageWrapper message,
                                      LifecycleOwner lifecycleOwner) {
        // A null message destroys the controller and drops the reference, so the next non-null
        // message builds a fresh one.
        if (message == null) {
            if (fireCheckInController != null) {
                fireCheckInController.destroy();
                fireCheckInController = null;
            }
            return;
        }
        // An existing controller is reused, and it keeps the LifecycleOwner it was built with;
        // owners passed later are ignored.
        if (fireCheckInController == null) {
            fireCheckInController = new FireCheckInMessageController(this, lifecycleOwner);
        }
        fireCheckInController.setCheckInMessage(message);
    }

    public void setLocalFetch(boolean local) {
        this.fetchLocal = local;
    }

}
