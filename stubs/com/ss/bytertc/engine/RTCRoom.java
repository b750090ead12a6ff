// Stand-in for the ByteRTC SDK's room (com.ss.bytertc.engine). No media server is reached: joining
// reports the room joined, and visibility, publishing and forwarding are kept and reported to the
// room's event handler on the main thread. No other user is ever in the room.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.PublishState;
import com.ss.bytertc.engine.data.PublishStateChangeReason;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.UserVisibilityChangeError;

import java.util.ArrayList;
import java.util.List;

public class RTCRoom {

    private final RTCVideo video;
    private final String roomId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IRTCRoomEventHandler handler;
    private String uid;
    private String token;
    private boolean joined;
    private long joinTime;
    private boolean visible = true;
    private boolean publishingAudio;
    private boolean publishingVideo;
    private final List<ForwardStreamInfo> forwards = new ArrayList<>();

    RTCRoom(RTCVideo video, String roomId) {
        this.video = video;
        this.roomId = roomId;
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (handler != null) {
                event.run();
            }
        });
    }

    boolean isPublishingAudio() {
        return joined && visible && publishingAudio;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Here any token joins, and the auto-publish flags in config are never read, so audio is
     * published only after publishStreamAudio(true); the SDK checks the token and acts on those
     * flags when joining.
     */
    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        if (userInfo == null || userInfo.getUid() == null || userInfo.getUid().isEmpty()) {
            return -1;
        }
        if (joined) {
            return -2;
        }
        this.token = token;
        uid = userInfo.getUid();
        joined = true;
        joinTime = SystemClock.elapsedRealtime();
        video.joined(this);
        post(() -> handler.onRoomStateChanged(roomId, uid, 0, "{\"elapsed\":0,\"join_type\":0}"));
        return 0;
    }

    public int setUserVisibility(boolean enable) {
        visible = enable;
        post(() -> handler.onUserVisibilityChanged(enable, UserVisibilityChangeError.OK));
        return 0;
    }

    public int publishStreamAudio(boolean publish) {
        if (!joined) {
            return -1;
        }
        publishingAudio = publish;
        post(() -> handler.onAudioPublishStateChanged(roomId, uid,
                publish ? PublishState.PUBLISHED : PublishState.UNPUBLISHED,
                publish ? PublishStateChangeReason.PUBLISH : PublishStateChangeReason.UNPUBLISH));
        return 0;
    }

    public int publishStreamVideo(boolean publish) {
        if (!joined) {
            return -1;
        }
        publishingVideo = publish;
        return 0;
    }

    /**
     * Any non-empty token is kept and never checked, unlike the SDK, which hands it to the server.
     */
    public int updateToken(String token) {
        if (token == null || token.isEmpty()) {
            return -1;
        }
        this.token = token;
        return 0;
    }

    public int startForwardStreamToRooms(List<ForwardStreamInfo> infos) {
        if (!joined || infos == null || infos.isEmpty()) {
            return -1;
        }
        forwards.clear();
        forwards.addAll(infos);
        return 0;
    }

    public int stopForwardStreamToRooms() {
        forwards.clear();
        return 0;
    }

    public int leaveRoom() {
        if (!joined) {
            return 0;
        }
        joined = false;
        publishingAudio = false;
        forwards.clear();
        video.left(this);
        RTCRoomStats stats = new RTCRoomStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
        stats.users = 1;
        post(() -> handler.onLeaveRoom(stats));
        return 0;
    }

    public void destroy() {
        leaveRoom();
        handler = null;
    }
}
