/*
 * Manages one shared PK chat room through the chat-room service. A lazily created singleton is
 * given the room info, the user and a room callback in init, then joins a chat room by numeric id,
 * writes queue entries to it and reads its queue back. Every queue change it writes or fetches is
 * passed one entry at a time to the room callback's dealQueueChange. pkChatRoomId is the shared
 * state: queue calls fail with RES_ENONEXIST while it is null, and it is copied into the room
 * info's pridaTecChatRoomId. init must run before joining, or the nick, avatar and callback are
 * not applied.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.lantaren.model.LantaRenInfo;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.im.lantaren.model.LantaRenUser;
import cn.lannenia.im.lantaren.model.NERtcLantaRenDef;
import cn.lannenia.im.lantaren.model.PKNERtcLantaRen;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音聊天室-PK：两个房间共用的 PK 聊天室，PK 的麦位、等级和转发状态都在它的队列里
 */
public class PKNERtcLantaRenImpl extends PKNERtcLantaRen {
    private static final String TAG = "PKNERtcLantaRenImpl";

    /**
     * The single shared instance, created by sharedInstance and cleared by destroySharedInstance,
     * which also leaves the joined room.
     */
    private static PKNERtcLantaRenImpl sInstance;

    private final ChatRoomService chatRoomService;
    private LantaRenInfo lantaRenInfo;
    private LantaRenUser lantaRenUser;
    @Nullable
    private NERtcLantaRenDef.RoomCallback roomCallback;
    /**
     * The joined PK room id as a decimal string, or null when none; it is set before entering
     * succeeds, so queue calls can go out while the enter request is still pending.
     */
    @Nullable
    private String pkChatRoomId;

    private PKNERtcLantaRenImpl() {
        chatRoomService = NIMClient.getService(ChatRoomService.class);
    }

    /**
     * The context is not used; synchronized so that concurrent first calls create only one
     * instance.
     */
    public static synchronized PKNERtcLantaRenImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PKNERtcLantaRenImpl();
        }
        return sInstance;
    }

    /**
     * Exits the current PK room if there is one and drops the callback, so SDK results that arrive
     * later reach no room; the next sharedInstance call then builds a fresh object.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            if (sInstance.pkChatRoomId != null) {
                sInstance.chatRoomService.exitChatRoom(sInstance.pkChatRoomId);
            }
            sInstance.roomCallback = null;
            sInstance = null;
        }
    }

    /**
     * Stores references only; calling it again replaces the callback that later queue results are
     * sent to.
     */
    @Override
    public void init(LantaRenInfo roomInfo, LantaRenUser user, NERtcLantaRenDef.RoomCallback callback) {
        lantaRenInfo = roomInfo;
        lantaRenUser = user;
        roomCallback = callback;
    }

    /**
     * 进入 PK 聊天室后取一次队列，对方房间的麦位和 PK 状态由此到房间
     */
    @Override
    public void joinPKChatRoom(Long chatId) {
        // Null, zero and negative ids are ignored, and any current room is kept.
        if (chatId == null || chatId <= 0) {
            return;
        }
        String chatRoomId = String.valueOf(chatId);
        // Switching to a different id leaves the old room first; joining the same id again does
        // not exit and simply enters again.
        if (pkChatRoomId != null && !pkChatRoomId.equals(chatRoomId)) {
            chatRoomService.exitChatRoom(pkChatRoomId);
        }
        pkChatRoomId = chatRoomId;
        if (lantaRenInfo != null) {
            lantaRenInfo.pridaTecChatRoomId = chatRoomId;
        }
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        if (lantaRenUser != null) {
            data.setNick(lantaRenUser.nick);
            data.setAvatar(lantaRenUser.avatar);
        }
        chatRoomService.enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // With a null caller callback, the fetched queue reaches the room only through
                // dealQueueChange and onFetchQueueResult.
                fetchQueue(null);
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "join pk chat room failed: " + code);
                // Exiting with the same id clears pkChatRoomId and the copied room id, but only if
                // no later join has replaced it in the meantime.
                exitPKChatRoom(chatId);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "join pk chat room error", exception);
                exitPKChatRoom(chatId);
            }
        });
    }

    @Override
    public void exitPKChatRoom(Long chatId) {
        // A null chatId means the current room. Any other id is exited without touching
        // pkChatRoomId; for example, with "42" current, exitPKChatRoom(7) exits "7" and "42"
        // stays.
        String chatRoomId = chatId == null ? pkChatRoomId : String.valueOf(chatId);
        if (chatRoomId != null) {
            chatRoomService.exitChatRoom(chatRoomId);
        }
        if (chatRoomId != null && chatRoomId.equals(pkChatRoomId)) {
            pkChatRoomId = null;
            if (lantaRenInfo != null) {
                lantaRenInfo.pridaTecChatRoomId = null;
            }
        }
    }

    @Override
    public void sendQueueUpdateList(@Nullable Map<String, String> queueMap, RequestCallback<List<String>> callback) {
        // A null or empty map succeeds at once with an empty list and makes no request, even when
        // no room is joined.
        if (queueMap == null || queueMap.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : queueMap.entrySet()) {
            entries.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        // Checked only after the entries are copied; without a joined room no request is sent.
        if (pkChatRoomId == null) {
            if (callback != null) {
                callback.onFailed(ResponseCode.RES_ENONEXIST);
            }
            return;
        }
        chatRoomService.batchUpdateQueue(pkChatRoomId, entries).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> param) {
                // Keys that appear in the returned list are not passed on to the room; every other
                // sent entry is reported as changed, before the caller's callback runs.
                for (Entry<String, String> entry : entries) {
                    if (param != null && param.contains(entry.key)) {
                        continue;
                    }
                    dealQueueChange(entry);
                }
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    @Override
    public void sendQueueUpdate(String key, String value, RequestCallback<Void> callback) {
        if (pkChatRoomId == null) {
            if (callback != null) {
                callback.onFailed(ResponseCode.RES_ENONEXIST);
            }
            return;
        }
        // The room hears of the change only after the server confirms it; on failure nothing is
        // forwarded.
        chatRoomService.updateQueue(pkChatRoomId, key, value).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                dealQueueChange(new Entry<>(key, value));
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    /**
     * Converts the SDK entry to a standard map entry and always passes true as the first argument;
     * it does nothing when no callback is set.
     */
    private void dealQueueChange(Entry<String, String> entry) {
        if (roomCallback != null) {
            roomCallback.dealQueueChange(true, new AbstractMap.SimpleEntry<>(entry.key, entry.value));
        }
    }

    /**
     * 每个 key 都交给房间；回调可以为空
     */
    @Override
    public void fetchQueue(@Nullable RequestCallback<QueueContent> callback) {
        if (pkChatRoomId == null) {
            if (callback != null) {
                callback.onFailed(ResponseCode.RES_ENONEXIST);
            }
            return;
        }
        chatRoomService.fetchQueue(pkChatRoomId).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                QueueContent content = new QueueContent();
                List<LantaRenSeat> seats = new ArrayList<>();
                for (Entry<String, String> entry : entries) {
                    // Only keys with the mic_ prefix are parsed as seats, and a null from fromJson
                    // is dropped, but every entry, seat or not, is still passed to
                    // dealQueueChange.
                    LantaRenSeat seat = entry.key != null && entry.key.startsWith("mic_") ? LantaRenSeat.fromJson(entry.value) : null;
                    if (seat != null) {
                        seats.add(seat);
                    }
                    dealQueueChange(entry);
                }
                content.seats = seats;
                // all_param holds the raw entries, while seats holds only the parsed mic_ seats.
                content.all_param = entries;
                if (roomCallback != null) {
                    // The room is told of success, whether the queue is empty, and the entry count
                    // before the caller's callback runs; three entries give (true, false,
                    // RES_SUCCESS, 3).
                    roomCallback.onFetchQueueResult(true, entries.isEmpty(), ResponseCode.RES_SUCCESS, entries.size());
                }
                if (callback != null) {
                    callback.onSuccess(content);
                }
            }

            @Override
            public void onFailed(int code) {
                if (roomCallback != null) {
                    // A failure is reported to the room as an empty queue with a count of zero.
                    roomCallback.onFetchQueueResult(false, true, code, 0);
                }
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (roomCallback != null) {
                    // Exceptions are reported to the room with RES_EXCEPTION, while the caller
                    // receives the exception itself.
                    roomCallback.onFetchQueueResult(false, true, ResponseCode.RES_EXCEPTION, 0);
                }
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }
}
