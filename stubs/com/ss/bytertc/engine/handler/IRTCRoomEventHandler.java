// Stand-in for the ByteRTC SDK's room events (com.ss.bytertc.engine.handler).
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.data.PublishState;
import com.ss.bytertc.engine.data.PublishStateChangeReason;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.UserVisibilityChangeError;

public abstract class IRTCRoomEventHandler {

    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onLeaveRoom(RTCRoomStats stats) {
    }

    public void onUserLeave(String uid, int reason) {
    }

    public void onAudioPublishStateChanged(String roomId, String uid, PublishState state, PublishStateChangeReason reason) {
    }

    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
    }

    public void onTokenWillExpire() {
    }

    public void onPublishPrivilegeTokenWillExpire() {
    }

    public void onSubscribePrivilegeTokenWillExpire() {
    }

    public void onUserVisibilityChanged(boolean currentUserVisibility, UserVisibilityChangeError errorCode) {
    }
}
