/*
 * Gives an empty body to each NERtc extended engine callback shown, covering errors, first frames,
 * remote users and media, audio mixing and devices, channel and connection changes, user data,
 * relay and camera. Nothing is stored or forwarded, so any event a subclass leaves alone is
 * dropped.
 */
package app.rtc3;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.nio.ByteBuffer;

/**
 * Declared abstract, so it is used only through a subclass such as RtcEventAdapter, which
 * overrides these callbacks again with empty bodies.
 */
public abstract class RtcCallbackAdapter implements NERtcCallbackEx {

    public RtcCallbackAdapter() {

    }

    /**
     * Does the same as the no-argument constructor; both of RtcEventAdapter's constructors chain
     * here with 0.
     */
    public RtcCallbackAdapter(int i) {

    }

    /**
     * Error and warning codes are discarded here; a subclass that must react to engine failures
     * overrides this and onWarning.
     */
    @Override
    public void onError(int code) {

    }

    @Override
    public void onWarning(int code) {

    }

    /**
     * First-audio data and decode events both take only the remote userID, and both do nothing
     * here.
     */
    @Override
    public void onFirstAudioDataReceived(long userID) {

    }

    @Override
    public void onFirstAudioFrameDecoded(long userID) {

    }

    /**
     * Separate from the overload that also takes a stream type. Overriding one leaves the other
     * empty, so override both forms if either may arrive.
     */
    @Override
    public void onFirstVideoDataReceived(long userID) {

    }

    @Override
    public void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long userID) {

    }

    /**
     * The same pairing holds for decoded frames: the form with a stream type is its own empty
     * method.
     */
    @Override
    public void onFirstVideoFrameDecoded(long userID, int width, int height) {

    }

    @Override
    public void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long userID, int width, int height) {

    }

    @Override
    public void onFirstVideoFrameRender(long userID, NERtcVideoStreamType streamType, int width, int height, long elapsedTime) {

    }

    /**
     * The plain join and the join with extra info are independent overloads; a subclass tracking
     * room members should override each form it expects.
     */
    @Override
    public void onUserJoined(long uid) {

    }

    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {

    }

    /**
     * Leave events are split the same way, with and without NERtcUserLeaveExtraInfo; reason is
     * dropped in both.
     */
    @Override
    public void onUserLeave(long uid, int reason) {

    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {

    }

    @Override
    public void onUserAudioStart(long userID) {

    }

    @Override
    public void onUserAudioStop(long userID) {

    }

    /**
     * Sub-stream audio start and stop are separate from the main audio start and stop above.
     */
    @Override
    public void onUserSubStreamAudioStart(long uid) {

    }

    @Override
    public void onUserSubStreamAudioStop(long uid) {

    }

    @Override
    public void onUserVideoStart(long userID, int maxProfile) {

    }

    @Override
    public void onUserVideoStop(long userID) {

    }

    /**
     * Sub-stream video likewise has its own start and stop, apart from onUserVideoStart and
     * onUserVideoStop.
     */
    @Override
    public void onUserSubStreamVideoStart(long uid, int max_profile) {

    }

    @Override
    public void onUserSubStreamVideoStop(long uid) {

    }

    @Override
    public void onUserAudioMute(long userID, boolean muted) {

    }

    @Override
    public void onUserSubStreamAudioMute(long userID, boolean muted) {

    }

    @Override
    public void onUserVideoMute(long userID, boolean muted) {

    }

    /**
     * Second video-mute overload, which adds the stream type; it does not fall back to the
     * two-argument form.
     */
    @Override
    public void onUserVideoMute(NERtcVideoStreamType streamType, long userID, boolean muted) {

    }

    @Override
    public void onUserVideoProfileUpdate(long userID, int profile) {

    }

    @Override
    public void onRemoteVideoSizeChanged(long userID, NERtcVideoStreamType streamType, int frameWidth, int frameHeight) {

    }

    @Override
    public void onAudioEffectTimestampUpdate(long timestampMs, long id) {

    }

    @Override
    public void onAudioMixingStateChanged(int reason) {

    }

    @Override
    public void onAudioEffectFinished(int effectId) {

    }

    @Override
    public void onVideoDeviceStageChange(int deviceStage) {

    }

    @Override
    public void onAudioDeviceStateChange(int deviceType, int deviceState) {

    }

    @Override
    public void onAudioDeviceChanged(int selectedDevice) {

    }

    @Override
    public void onAudioMixingTimestampUpdate(long timestampMs) {

    }

    @Override
    public void onLocalAudioFirstPacketSent(NERtcAudioStreamType audioStreamType) {

    }

    @Override
    public void onLocalAudioVolumeIndication(int volume) {

    }

    /**
     * The volume-only overload and the overload with vadFlag are independent empty methods.
     */
    @Override
    public void onLocalAudioVolumeIndication(int volume, boolean vadFlag) {

    }

    @Override
    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalVolume) {

    }

    /**
     * resultCode, channelId, elapsed and uid are all dropped unless a subclass overrides this.
     */
    @Override
    public void onJoinChannel(int resultCode, long channelId, long elapsed, long uid) {

    }

    @Override
    public void onReJoinChannel(int resultCode, long channelId) {

    }

    @Override
    public void onLeaveChannel(int resultCode) {

    }

    /**
     * Disconnect, reconnect start and connection state changes are all empty here, so nothing
     * reacts to a lost connection unless a subclass overrides them.
     */
    @Override
    public void onDisconnect(int reason) {

    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {

    }

    @Override
    public void onUserDataStart(long userID) {

    }

    /**
     * The ByteBuffer and length are not read here.
     */
    @Override
    public void onUserDataReceiveMessage(long uid, ByteBuffer data, long length) {

    }

    @Override
    public void onUserDataStop(long userID) {

    }

    @Override
    public void onUserDataStateChanged(long userID) {

    }

    @Override
    public void onUserDataBufferedAmountChanged(long uid, long previousAmount) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onMediaRightChange(boolean isAudioBanned, boolean isVideoBanned) {

    }

    @Override
    public void onReconnectingStart() {

    }

    @Override
    public void onAudioRecording(int code, String filePath) {

    }

    @Override
    public void onLiveStreamState(String taskID, String pushUrl, int liveState) {

    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {

    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {

    }

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType videoStreamType, int state) {

    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType videoStreamType) {

    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType) {

    }

    @Override
    public void onLocalVideoRenderSizeChanged(NERtcVideoStreamType streamType, int width, int height) {

    }

    /**
     * Nothing reacts to an expiring permission key by default; onUpdatePermissionKey, also empty,
     * carries the key, error and timeout.
     */
    @Override
    public void onPermissionKeyWillExpire() {

    }

    @Override
    public void onUpdatePermissionKey(String key, int error, int timeout) {

    }

    @Override
    public void onMediaRelayStatesChange(int state, String channelName) {

    }

    @Override
    public void onMediaRelayReceiveEvent(int event, int code, String channelName) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    /**
     * Focus and exposure rectangles are ignored, and the Rect objects are not kept.
     */
    @Override
    public void onCameraFocusChanged(Rect focusRect) {

    }

    @Override
    public void onCameraExposureChanged(Rect exposureRect) {

    }

    @Override
    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {

    }

    @Override
    public void onRecvSEIMsg(long userId, String seiMsg) {

    }

    @Override
    public void onLabFeatureCallback(String key, Object value) {

    }

    /**
     * funName, code and msg are neither logged nor stored here.
     */
    @Override
    public void onApiCallExecuted(String funName, int code, String msg) {

    }

}
