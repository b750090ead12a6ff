/*
 * Holds per-session reliable data from a recent-session sync. fromPacket reads the requested
 * roaming timestamp and the session id type from the root packet, then parses each child packet
 * into a MessageBuilder2 stored under a key built from its session type and id. The response
 * timestamp is set afterwards through its setter. Lookups rebuild the key with SessionKeyUtil, so
 * an entry is found only when both type and id match how it was stored.
 */
package com.netease.nimlib.session.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.push.packet.model.PushPacket;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionIdType;
import com.netease.nimlib.session.SessionKeyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近会话可靠数据信息
 */
public class RecentReliableInfo {

    /**
     * 请求同步时所携带的漫游时间戳。
     */
    private final long syncRequestRoamingTimestamp;

    /**
     * 会话类型
     */
    private final SessionIdType type;

    /**
     * 响应同步结果中返回的时间戳
     */
    private long syncResponseTimestamp;

    /**
     * 可靠数据
     */
    @NonNull
    private final HashMap<String, MessageBuilder2> syncSessionReliableInfos;

    public static RecentReliableInfo fromPacket(
            @NonNull PushPacket rootPacket,
            @NonNull List<PushPacket> recentReliableInfoPackets
    ) {
        // Tag 1 carries the roaming timestamp and tag 2 the session id type value.
        long syncRequestRoamingTimestamp = rootPacket.getLong(1);
        SessionIdType type = SessionIdType.typeOfValue(rootPacket.getInteger(2));
        RecentReliableInfo reliableInfo = new RecentReliableInfo(
                syncRequestRoamingTimestamp,
                type
        );
        for (PushPacket packet : recentReliableInfoPackets) {
            MessageBuilder2 messageBuilder2 = MessageBuilder2.fromPacket(packet);
            // Entries lacking a session id or type are skipped because no map key could be built
            // for them.
            if (messageBuilder2 == null || messageBuilder2.getSessionId() == null || messageBuilder2.getSessionType() == null) {
                continue;
            }
            // A later packet with the same type and id overwrites the earlier entry in the map.
            reliableInfo.putReliableInfo(messageBuilder2);
        }
        return reliableInfo;
    }

    public SessionIdType getType() {
        return type;
    }

    public void setSyncResponseTimestamp(long syncResponseTimestamp) {
        this.syncResponseTimestamp = syncResponseTimestamp;
    }

    @Nullable
    public MessageBuilder2 getReliableInfo(String id, SessionTypeEnum sessionType) {
        // Must build the key the same way as putReliableInfo; otherwise nothing matches and null
        // is returned.
        String key = SessionKeyUtil.buildSessionKey(sessionType, id);
        return syncSessionReliableInfos.get(key);
    }

    private void putReliableInfo(MessageBuilder2 messageBuilder2) {
        if (messageBuilder2 == null) {
            return;
        }
        String key = SessionKeyUtil.buildSessionKey(messageBuilder2.getSessionType(), messageBuilder2.getSessionId());
        syncSessionReliableInfos.put(key, messageBuilder2);
    }

    private RecentReliableInfo(long syncRequestRoamingTimestamp, SessionIdType type) {
        this.syncRequestRoamingTimestamp = syncRequestRoamingTimestamp;
        this.type = type;
        syncSessionReliableInfos = new HashMap<>();
    }

    public long getSyncResponseTimestamp() {
        return syncResponseTimestamp;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter this object's
     * state.
     */
    public Map<String, MessageBuilder2> getSyncSessionReliableInfos() {
        return syncSessionReliableInfos;
    }

    @Override
    public String toString() {
        return "RecentReliableInfo{" +
                "syncRequestRoamingTimestamp=" + syncRequestRoamingTimestamp +
                ", type=" + type +
                ", syncResponseTimestamp=" + syncResponseTimestamp +
                ", syncSessionReliableInfos=" + syncSessionReliableInfos +
                '}';
    }
}
