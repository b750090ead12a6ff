// Stand-in for the NERtc SDK's full callback (com.netease.lava.nertc.sdk): the engine calls these on
// the main thread; the app's RtcCallbackAdapter implements each.
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.nio.ByteBuffer;

public interface NERtcCallbackEx {

    void onError(int code);

    void onWarning(int code);

    void onFirstAudioDataReceived(long userID);

    void onFirstAudioFrameDecoded(long userID);

    void onFirstVideoDataReceived(long userID);

    void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long userID);

    void onFirstVideoFrameDecoded(long userID, int width, int height);

    void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long userID, int width, int height);

    void onFirstVideoFrameRender(long userID, NERtcVideoStreamType streamType, int width, int height, long elapsedTime);

    void onUserJoined(long uid);

    void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo);

    void onUserLeave(long uid, int reason);

    void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo);

    void onUserAudioStart(long userID);

    void onUserAudioStop(long userID);

    void onUserSubStreamAudioStart(long uid);

    void onUserSubStreamAudioStop(long uid);

    void onUserVideoStart(long userID, int maxProfile);

    void onUserVideoStop(long userID);

    void onUserSubStreamVideoStart(long uid, int max_profile);

    void onUserSubStreamVideoStop(long uid);

    void onUserAudioMute(long userID, boolean muted);

    void onUserSubStreamAudioMute(long userID, boolean muted);

    void onUserVideoMute(long userID, boolean muted);

    void onUserVideoMute(NERtcVideoStreamType streamType, long userID, boolean muted);

    void onUserVideoProfileUpdate(long userID, int profile);

    void onRemoteVideoSizeChanged(long userID, NERtcVideoStreamType streamType, int frameWidth, int frameHeight);

    void onAudioEffectTimestampUpdate(long timestampMs, long id);

    void onAudioMixingStateChanged(int reason);

    void onAudioEffectFinished(int effectId);

    void onVideoDeviceStageChange(int deviceStage);

    void onAudioDeviceStateChange(int deviceType, int deviceState);

    void onAudioDeviceChanged(int selectedDevice);

    void onAudioMixingTimestampUpdate(long timestampMs);

    void onLocalAudioFirstPacketSent(NERtcAudioStreamType audioStreamType);

    void onLocalAudioVolumeIndication(int volume);

    void onLocalAudioVolumeIndication(int volume, boolean vadFlag);

    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalVolume);

    void onJoinChannel(int resultCode, long channelId, long elapsed, long uid);

    void onReJoinChannel(int resultCode, long channelId);

    void onLeaveChannel(int resultCode);

    void onDisconnect(int reason);

    void onClientRoleChange(int oldRole, int newRole);

    void onUserDataStart(long userID);

    void onUserDataReceiveMessage(long uid, ByteBuffer data, long length);

    void onUserDataStop(long userID);

    void onUserDataStateChanged(long userID);

    void onUserDataBufferedAmountChanged(long uid, long previousAmount);

    void onConnectionStateChanged(int state, int reason);

    void onMediaRightChange(boolean isAudioBanned, boolean isVideoBanned);

    void onReconnectingStart();

    void onAudioRecording(int code, String filePath);

    void onLiveStreamState(String taskID, String pushUrl, int liveState);

    void onConnectionTypeChanged(int newConnectionType);

    void onLastmileProbeResult(LastmileProbeResult result);

    void onLocalVideoWatermarkState(NERtcVideoStreamType videoStreamType, int state);

    void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType videoStreamType);

    void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType);

    void onLocalVideoRenderSizeChanged(NERtcVideoStreamType streamType, int width, int height);

    void onPermissionKeyWillExpire();

    void onUpdatePermissionKey(String key, int error, int timeout);

    void onMediaRelayStatesChange(int state, String channelName);

    void onMediaRelayReceiveEvent(int event, int code, String channelName);

    void onLastmileQuality(int quality);

    void onCameraFocusChanged(Rect focusRect);

    void onCameraExposureChanged(Rect exposureRect);

    void onVirtualBackgroundSourceEnabled(boolean enabled, int reason);

    void onRecvSEIMsg(long userId, String seiMsg);

    void onLabFeatureCallback(String key, Object value);

    void onApiCallExecuted(String funName, int code, String msg);
}
