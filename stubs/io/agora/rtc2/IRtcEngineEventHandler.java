// Stand-in for the Agora RTC SDK's event handler (io.agora.rtc2): RtcEngine calls these on the main
// thread for what the app's own calls did.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /**
     * RtcStats carries only duration and user count here, while the SDK's RtcStats also reports
     * byte counts, bitrates, packet loss and CPU use.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
    }

    public void onClientRoleChangeFailed(int reason, int currentRole) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioMixingPositionChanged(long position) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
