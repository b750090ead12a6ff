/*
 * Routes instant-messaging events (one-to-one and team messages, chat-room messages, read
 * receipts, revokes, attachment progress, recent contacts) to registered MessageListener objects,
 * and raises a sound and vibration alert for incoming one-to-one messages. A listener with a
 * session id goes into sessionHandlers and gets only that session's events; one without goes into
 * the shared listeners list and sees every message. The alert sound is loaded lazily into a
 * SoundPool on a worker thread, and volatile flags link the load callback to a play request made
 * before loading finished. A static map keeps the red-packet ids seen in each session.
 */
package cn.lannenia.im;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lannenia.common.utils.GlobalHandler;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.UserNoticeSetting;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.redpacket.OpenRedPackageAttachment;
import cn.lannenia.im.utils.MarkReceiptsReadTask;
import cn.lannenia.im.utils.EmoticonAttachmentHelper;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.MessageListener;
import cn.lannenia.im.utils.UpdateRecentContactTask;
import cn.lannenia.im.utils.ChatViewListener;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.util.AppContextHolder;
import im.message.TextStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import antispam.MessageFilter;
import antispam.NoticeSettingProvider;

import contact.ContactHelper;

/**
 * 消息分发
 */
public class ChatMessageNotifier {
    /**
     * Throttle window for playAlert, measured on the elapsed-realtime clock. With an alert at
     * 10000 ms, a call at 11200 ms is dropped because 1200 < 1500, while a call at 11600 ms plays.
     */
    public static final long MIN_ALERT_INTERVAL_MS = 1500L;
    /**
     * Static, so it is shared by every instance. recordRedPacket fills it keyed by session id, and
     * an entry whose list has been emptied counts as having no red packet in hasRedPacket.
     */
    public static Map<String, List<Long>> pendingRedPackets = new HashMap<>();
    /**
     * Exact session id to its single handler. A second handler for the same id replaces the first,
     * as putSessionHandler shows.
     */
    public ConcurrentHashMap<String, MessageListener> sessionHandlers = new ConcurrentHashMap<>();
    public MessageListener defaultHandler = null;
    /**
     * Session-less listeners that receive every message and contact change. addListener keeps them
     * free of duplicates.
     */
    public List<MessageListener> listeners = new ArrayList<>();
    public final SoundPool soundPool;
    /**
     * A value of 0 means no sample is loaded yet. The volatile fields below are written from the
     * caller's thread, the worker thread and the SoundPool load callback.
     */
    public volatile int soundId = 0;
    public volatile boolean soundLoading = false;
    /**
     * Set when playSound is called before the sample is ready. The load callback clears it and
     * then plays.
     */
    public volatile boolean soundPendingPlay = false;
    public volatile long lastAlertTime = 0;

    /**
     * 在子线程加载
     */
    public final Runnable loadSoundTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The sample id arrives later through the load-complete listener, not from this
                // call's return value.
                soundPool.load(AppContextHolder.getContext(), R.raw.push_message, 1);
            } catch (Exception e) {
                // Clearing the flag lets a later loadSound call try again after a failed load.
                soundLoading = false;
            }
        }
    };

    /**
     * 在子线程播放
     */
    public final Runnable playSoundTask = new Runnable() {
        @Override
        public void run() {
            // soundId is read once into a local, so a concurrent change cannot split the zero
            // check from the play call.
            int id = soundId;
            if (id == 0) {
                return;
            }
            try {
                soundPool.play(id, 1.0f, 1.0f, 0, 0, 1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ChatMessageNotifier() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Up to three alert sounds can overlap.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(audioAttributes)
                .build();
        // The listener is set before loadSound below, so the first load's completion cannot be
        // missed.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundLoading = false;
                // A non-zero status leaves soundId at 0 and soundPendingPlay set, so the next
                // playSound call requests another load.
                if (status == 0) {
                    soundId = sampleId;
                    if (soundPendingPlay) {
                        soundPendingPlay = false;
                        GlobalHandler.postToWorker(playSoundTask);
                    }
                }
            }
        });
        // Starts loading the sample at construction, so the first alert usually finds it ready.
        loadSound();
    }

    /**
     * Passing -1 drops the whole entry for the key. Any other value removes that one id from its
     * list, boxed as a Long, so it is removed by value rather than by index. Unknown keys are
     * ignored.
     */
    public static void removePendingRedPacket(String rid, long uid) {
        if (pendingRedPackets.containsKey(rid)) {
            if (uid == -1) {
                pendingRedPackets.remove(rid);
            } else {
                List<Long> ids = pendingRedPackets.get(rid);
                if (ids != null) {
                    ids.remove(uid);
                }
            }
        }
    }

    /**
     * If the sample is not loaded yet, the request is remembered and the load-complete listener
     * plays it once loading succeeds.
     */
    public final void playSound() {
        if (soundId != 0) {
            GlobalHandler.postToWorker(playSoundTask);
        } else {
            soundPendingPlay = true;
            loadSound();
        }
    }

    public final void loadSound() {
        // Together the two checks keep duplicate load tasks from being queued while a load is
        // already running.
        if (soundId == 0 && !soundLoading) {
            soundLoading = true;
            GlobalHandler.postToWorker(loadSoundTask);
        }
    }

    /**
     * Only red-packet commands with a non-zero id are recorded, under the message's session id.
     */
    public final void recordRedPacket(String sessionId, IMMessageWrapper message) {
        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(message);
        if (attachment instanceof ChatRoomRedPackageAttachment) {
            ChatRoomRedPackageAttachment red = (ChatRoomRedPackageAttachment) attachment;
            if (red.rid != 0) {
                addRedPacketId(sessionId, red.rid);
            }
        }
    }

    /**
     * Creates the list on first use for a key, then appends. Repeated ids are appended again
     * rather than skipped.
     */
    public static void addRedPacketId(String rid, long uid) {
        if (!pendingRedPackets.containsKey(rid)) {
            List<Long> ids = new ArrayList<>();
            pendingRedPackets.put(rid, ids);
        }
        List<Long> ids = pendingRedPackets.get(rid);
        if (ids != null) {
            ids.add(uid);
        }
    }

    public static boolean hasRedPacket(String rid) {
        boolean result = false;
        if (pendingRedPackets.containsKey(rid)) {
            List<Long> ids = pendingRedPackets.get(rid);
            if (ids != null && !ids.isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 注册消息处理
     *
     * @param handler MessageListener
     */
    public void registerHandler(@NonNull MessageListener handler) {
        // The choice of collection depends only on the session id. Empty or null goes to the
        // shared list, and anything else goes to the per-session map.
        String sessionId = handler.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            addListener(handler);
        } else {
            putSessionHandler(sessionId, handler);
        }
    }

    public final void putSessionHandler(@NonNull String sessionId, @NonNull MessageListener handler) {
        // The replaced handler is told through onDataChanged even when the same object is
        // registered again. Only a different object is then removed, which also drops it from
        // listeners.
        if (sessionHandlers.containsKey(sessionId)) {
            MessageListener oldHandler = sessionHandlers.get(sessionId);
            if (oldHandler != null) {
                oldHandler.onDataChanged();
                if (oldHandler != handler) {
                    removeHandlerIfSame(sessionId, oldHandler);
                }
            }
        }
        sessionHandlers.put(sessionId, handler);
    }

    public void setDefaultHandler(MessageListener defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public final void addListener(@NonNull MessageListener messageListener) {
        if (listeners.contains(messageListener)) {
            return;
        }
        listeners.add(messageListener);
    }

    /**
     * lastAlertTime is updated before the settings check, so a call that finds no settings still
     * starts a new throttle window.
     */
    public final void playAlert() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAlertTime < MIN_ALERT_INTERVAL_MS) {
            return;
        }
        lastAlertTime = now;
        NoticeSettingProvider provider = IMManager.noticeSettingProvider;
        if (provider == null || provider.getNoticeSetting() == null) return;

        UserNoticeSetting notice = provider.getNoticeSetting();
        Context context = AppContextHolder.getContext();

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Defaults to silent, so if the ringer mode cannot be read, neither sound nor vibration
        // happens.
        int ringerMode = AudioManager.RINGER_MODE_SILENT;
        try {
            ringerMode = audioManager.getRingerMode();
        } catch (Exception ignored) {
        }
        if (notice.getSound() == 1) {
            // Sound needs the normal ringer mode. Vibrate-only and silent both block it.
            boolean canPlay = ringerMode == AudioManager.RINGER_MODE_NORMAL;
            if (canPlay && notice.getDnd() == 1) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // With do-not-disturb on, sound plays only from 07:00 to 22:59. Hour 23 or hour 6
                // fails the check, while hour 7 passes.
                canPlay = hour < 23 && hour > 6;
            }
            if (canPlay) {
                playSound();
            }
        }
        // Vibration is allowed in normal and vibrate modes and ignores the do-not-disturb hours.
        // It is a single 100 ms pulse.
        if (notice.getShake() == 1 && (ringerMode != AudioManager.RINGER_MODE_SILENT)) {
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 反注册消息处理
     *
     * @param handler MessageListener
     */
    public void unregisterHandler(@NonNull MessageListener handler) {
        String sessionId = handler.getSessionId();
        // The session entry is removed only if the stored handler's hashCode matches. The handler
        // is then taken out of the shared list in every case.
        if (!TextUtils.isEmpty(sessionId)) {
            MessageListener oldListener = sessionHandlers.get(sessionId);
            if (oldListener != null && oldListener.hashCode() == handler.hashCode()) {
                sessionHandlers.remove(sessionId);
            }
        }
        listeners.remove(handler);
    }

    public void removeSessionHandler(@NonNull String sessionId) {
        // Removes the session's handler and, if one was stored, also drops it from the shared
        // listener list.
        MessageListener messageListener = sessionHandlers.remove(sessionId);
        if (messageListener != null) {
            listeners.remove(messageListener);
        }
    }

    public final void removeHandlerIfSame(@NonNull String sessionId, @NonNull MessageListener handler) {
        // Compares by identity, so a newer handler stored under the same id stays in place.
        MessageListener oldHandler = sessionHandlers.get(sessionId);
        if (oldHandler == handler) {
            sessionHandlers.remove(sessionId);
        }
        listeners.remove(handler);
    }

    public void clearDefaultHandler(MessageListener handler) {
        if (this.defaultHandler == handler) {
            this.defaultHandler = null;
        }
    }

    public void clearCaches() {
        ContactHelper.clearCache();
    }

    /**
     * Returns the first stored key that starts with sessionId, or an empty string when none does.
     * If several keys share that prefix, the match depends on the map's iteration order.
     */
    public final String findSessionKey(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return "";
        }
        Set<String> keys = sessionHandlers.keySet();
        for (String key : keys) {
            if (key != null && key.startsWith(sessionId)) {
                return key;
            }
        }
        return "";
    }

    /**
     * True only for a command attachment whose data reports the emoticon middle-tip message type.
     * These messages are kept from triggering alerts.
     */
    public final boolean isEmoticonTip(IMMessage message) {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            CommandAttachment attachment = (CommandAttachment) msgAttachment;
            if (attachment.getData() != null) {
                IAttachmentBean iAttachmentBean = attachment.getData();
                return iAttachmentBean != null && "CHAT_ROOM_COMMON_MIDDLE_TIP_BY_EMOTICON".equals(iAttachmentBean.getMsgType());
            }
        }
        return false;
    }

    public void onChatRoomMessages(List<ChatRoomMessage> messages) {
        // With no session handlers there is nobody to deliver chat-room messages to, so grouping
        // is skipped entirely.
        if (messages == null || messages.isEmpty() || sessionHandlers == null || sessionHandlers.isEmpty()) {
            return;
        }
        Map<String, List<IMMessage>> map = new HashMap<>();
        for (IMMessage message : messages) {
            if (message == null) {
                continue;
            }
            String chatRoomId = message.getSessionId();
            // Messages are grouped per chat room, keeping their arrival order within each room.
            // The order in which rooms are visited is not defined.
            List<IMMessage> messageList = map.containsKey(chatRoomId) ? map.get(chatRoomId) : new ArrayList<>();
            IMMessage iMMessage = message;
            if (messageList != null && iMMessage != null) {
                messageList.add(iMMessage);
            }
            map.put(chatRoomId, messageList);
        }
        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (sessionHandlers.containsKey(key)) {
                MessageListener messageListener = sessionHandlers.get(key);
                List<IMMessage> roomMessages = map.get(key);
                if (messageListener != null && roomMessages != null) {
                    // only the messages of this chat room go to its handler
                    for (IMMessage chatRoomMessage : roomMessages) {
                        // The list only ever holds ChatRoomMessage instances from the input, so
                        // the cast back is sound.
                        messageListener.onReceiveMessage(new ChatRoomMessageWrapper((ChatRoomMessage) chatRoomMessage));
                    }
                }
            }
        }
    }

    public void onRecentContact(RecentContact recentContact) {
        if (listeners != null && !listeners.isEmpty()) {
            for (MessageListener listener : listeners) {
                listener.onRecentContactChanged(recentContact);
            }
        }
    }

    public void notifyMessageStatus(IMMessage message) {
        // Every ChatViewListener among the session handlers receives the message through
        // onMessageRevoked, whatever its session. Other handlers are skipped.
        Set<String> keys = sessionHandlers.keySet();
        if (!keys.isEmpty()) {
            for (String key : keys) {
                MessageListener messageListener = sessionHandlers.get(key);
                if (messageListener instanceof ChatViewListener) {
                    ((ChatViewListener) messageListener).onMessageRevoked(message);
                }
            }
        }
    }

    public void notifyAttachmentProgress(AttachmentProgress progress) {
        // Progress goes to every ChatViewListener session handler. Matching progress to a session
        // is left to the handler.
        Set<String> keys = sessionHandlers.keySet();
        if (!keys.isEmpty()) {
            for (String key : keys) {
                MessageListener messageListener = sessionHandlers.get(key);
                if (messageListener instanceof ChatViewListener) {
                    ((ChatViewListener) messageListener).onAttachmentProgress(progress);
                }
            }
        }
    }

    public void onMessageReceipts(final List<MessageReceipt> receipts) {
        MessageReceipt[] array = new MessageReceipt[receipts.size()];
        // Receipts are marked read on the shared thread pool, while handlers and listeners below
        // are notified at once on the calling thread.
        new MarkReceiptsReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, receipts.toArray(array));
        for (MessageListener listener : sessionHandlers.values()) {
            listener.onReceipts(receipts);
        }
        for (MessageListener listener : listeners) {
            listener.onReceipts(receipts);
        }
    }

    public void receiveMessages(List<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        boolean playAlert = false;
        List<String> p2pUidList = null;
        // Each message goes to both the shared listeners and its session handler. Filtering, alert
        // bookkeeping and contact collection then happen per message, while the alert, the
        // user-info fetch and the broadcast run once per batch.
        for (IMMessage message : messages) {
            String sessionId = message.getSessionId();
            GroupMessageWrapper groupMessage = null;
            IMMessageWrapper messageWrapper = null;

            // Team messages reach their session handler by prefix match through findSessionKey.
            // Any other session type uses an exact session-id lookup.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                groupMessage = new GroupMessageWrapper(message);
                if (listeners != null && !listeners.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        // Messages hidden for the current user are kept from both the shared
                        // listeners and the session handler.
                        if (!MessageFilter.isHiddenForUser(message, IMManager.getUid())) {
                            listener.onReceiveMessage(groupMessage);
                        }
                    }
                }
                if (sessionHandlers != null && !sessionHandlers.isEmpty()) {
                    String rid = findSessionKey(sessionId);
                    // When findSessionKey finds no key it returns an empty string. registerHandler
                    // never stores an empty id, so this lookup then normally yields null.
                    MessageListener handler = sessionHandlers.get(rid);
                    if (handler != null && !MessageFilter.isHiddenForUser(message, IMManager.getUid())) {
                        handler.onReceiveMessage(groupMessage);
                    }
                }
            } else {
                messageWrapper = new IMMessageWrapper(message);
                // Non-team messages first record any red-packet id, then start an async status
                // lookup for opened red packets, then run the emoticon-tip helper before dispatch.
                recordRedPacket(sessionId, messageWrapper);
                queryRedPacketStatus(sessionId, messageWrapper);
                EmoticonAttachmentHelper.showEmoticonTip(messageWrapper, true);
                if (listeners != null && !listeners.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        listener.onReceiveMessage(messageWrapper);
                    }
                }
                if (sessionHandlers != null && !sessionHandlers.isEmpty()) {
                    MessageListener handler = sessionHandlers.get(sessionId);
                    if (handler != null) {
                        handler.onReceiveMessage(messageWrapper);
                    }
                }
            }
            // Filtered messages are deleted only after they have been dispatched to listeners.
            if (MessageFilter.shouldFilterMessage(null, message)) {
                MessageHelper.deleteMessage(message);
            }
            // Only one-to-one messages that are not emoticon tips raise an alert and have their
            // sender's info refreshed.
            boolean needPlayAlert = message.getSessionType() == SessionTypeEnum.P2P && !isEmoticonTip(message);
            if (needPlayAlert) {
                if (p2pUidList == null) {
                    p2pUidList = new ArrayList<>();
                }
                p2pUidList.add(message.getFromAccount());
                playAlert = true;
            }
        }
        if (playAlert) {
            // A batch produces at most one alert, and that alert is still subject to the throttle
            // window.
            playAlert();
        }
        if (p2pUidList != null && !p2pUidList.isEmpty()) {
            ContactHelper.fetchUserInfo(p2pUidList);
        }
        int lastIndex = messages.size() - 1;
        // The input was checked as non-empty, so lastIndex is at least 0 here.
        IMMessage lastMessage = messages.get(lastIndex >= 0 ? lastIndex : 0);
        // For the batch's last message, if it is one-to-one and not filtered, its session id and
        // the sender's avatar URL are stored in TextStore. The URL is empty when no cached user
        // info exists.
        if (lastMessage.getSessionType() == SessionTypeEnum.P2P && !MessageFilter.shouldFilterMessage(null, lastMessage)) {
            String account = lastMessage.getSessionId();
            UserInfo user = ContactHelper.getUserInfo(account);
            String url = "";
            if (user != null) {
                url = user.getAvatar();
            }
            TextStore.primaryText = account;
            TextStore.secondaryText = url;
        }
        MessageHelper.sendMessageCountChangeBroadcast();
    }

    public void handleRevoke(RevokeMsgNotification revokeMsgNotification) {
        if (revokeMsgNotification == null) {
            return;
        }
        IMMessage message = revokeMsgNotification.getMessage();
        // Only a session handler whose id exactly equals the revoked message's session id is told,
        // and only when it is a ChatViewListener.
        if (message == null || sessionHandlers.keySet().isEmpty()) {
            return;
        }
        String rid = message.getSessionId();
        if (sessionHandlers.containsKey(rid)) {
            MessageListener handler = sessionHandlers.get(rid);
            if (handler instanceof ChatViewListener) {
                ((ChatViewListener) handler).onMessageInserted(message);
            }
        }
    }

    public void dispatchToDefault(IMMessage message) {
        // The wrapper is built even when no default handler is set.
        IMMessageWrapper messageWrapper = new IMMessageWrapper(message);
        if (defaultHandler != null) {
            defaultHandler.onReceiveMessage(messageWrapper);
        }
    }

    public void fetchRecentContacts(List<RecentContact> baseMessages) {
        // Once the background task completes, listeners receive the same list passed in here, not
        // a result from the task.
        UpdateRecentContactTask repository = new UpdateRecentContactTask(unused -> notifyRecentContacts(baseMessages, unused));
        RecentContact[] beans = new RecentContact[baseMessages.size()];
        repository.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseMessages.toArray(beans));
    }

    public void updateUserInfos(List<NimUserInfo> userInfos) {
        // Null or empty lists are ignored, so the contact cache is left untouched.
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        ContactHelper.updateUserInfo(userInfos);
    }

    public final void notifyRecentContacts(List<RecentContact> uids, Void unused) {
        for (MessageListener handler : listeners) {
            handler.onRecentContactsChanged(uids);
        }
    }

    /**
     * 更新红包状态
     *
     * @param sessionId      sessionId
     * @param messageWrapper IMMessageWrapper
     */
    public final void queryRedPacketStatus(final String sessionId, IMMessageWrapper messageWrapper) {
        // Only an opened-red-packet command with a non-empty msg_id triggers a lookup of the
        // original message by that uuid.
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        if (attachmentBean instanceof OpenRedPackageAttachment) {
            OpenRedPackageAttachment defaultCustomAttachment = (OpenRedPackageAttachment) attachmentBean;
            if (!TextUtils.isEmpty(defaultCustomAttachment.msg_id)) {
                MessageHelper.queryMessagesByUuid(defaultCustomAttachment.msg_id, new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Only a success code with at least one match is used, and just the first
                        // match is taken.
                        if (code == 200 && result != null && !result.isEmpty()) {
                            IMMessage message = result.get(0);
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment instanceof CommandAttachment) {
                                CommandAttachment customAttachment = (CommandAttachment) attachment;
                                if (customAttachment.getData() instanceof ChatRoomRedPackageAttachment) {
                                    ChatRoomRedPackageAttachment red = (ChatRoomRedPackageAttachment) customAttachment.getData();
                                    // The status is changed on the looked-up message's attachment
                                    // object, which is then passed on as described below.
                                    red.status = "RECEIVED";
                                    // If a handler exists for the captured session id, it gets the
                                    // updated message through onMessageSent. Otherwise the change
                                    // is written back with updateMessageStatus.
                                    if (sessionHandlers == null || sessionHandlers.isEmpty()) {
                                        MessageHelper.updateMessageStatus(message);
                                    } else {
                                        MessageListener handler = sessionHandlers.get(sessionId);
                                        if (handler != null) {
                                            IMMessageWrapper wrapper = new IMMessageWrapper(message);
                                            handler.onMessageSent(wrapper);
                                        } else {
                                            MessageHelper.updateMessageStatus(message);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }


}
