/*
 * Abstract facade for the chat room used in PK mode: it is set up with room info, a user and the
 * same RoomCallback type as NERtcLantaRen, joined and left by a Long chat id, and carries its own
 * queue operations. Its static access methods delegate to PKNERtcLantaRenImpl.
 */
package cn.lannenia.im.lantaren.model;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.lantaren.model.impl.PKNERtcLantaRenImpl;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * desc   : 语音聊天室-PK rtc管理
 */
public abstract class PKNERtcLantaRen {

    /**
     * 销毁单例
     */
    public static void destroySharedInstance() {
        // Delegates to PKNERtcLantaRenImpl. It is not synchronized, unlike sharedInstance.
        PKNERtcLantaRenImpl.destroySharedInstance();
    }

    /**
     * 创建单例
     */
    public synchronized static PKNERtcLantaRen sharedInstance(Context context) {
        // Locks PKNERtcLantaRen.class, which is a different lock from NERtcLantaRen's.
        return PKNERtcLantaRenImpl.sharedInstance(context);
    }

    /**
     * 初始化
     */
    public abstract void init(LantaRenInfo roomInfo, LantaRenUser user, NERtcLantaRenDef.RoomCallback callback);


    /**
     * 加入聊天室
     */
    public abstract void joinPKChatRoom(Long chatId);

    /**
     * 退出聊天室
     */
    public abstract void exitPKChatRoom(Long chatId);

    /**
     * Same queue signature as NERtcLantaRen.sendQueueUpdateList, but on the PK chat room's
     * instance.
     */
    public abstract void sendQueueUpdateList(@Nullable Map<String, String> queueMap, RequestCallback<List<String>> callback);

    /**
     * Writes a single queue key and value.
     */
    public abstract void sendQueueUpdate(String key, String value, RequestCallback<Void> callback);


    /**
     * Unlike NERtcLantaRen.fetchQueue, the callback here is marked nullable.
     */
    public abstract void fetchQueue(@Nullable RequestCallback<QueueContent> callback);
}
