/*
 * Wraps a NERtcEx engine with three room steps. joinChannel configures publishing, capture and
 * mute before joining. stopAndLeave undoes capture and mute, stops mixing and relay, then leaves.
 * setRecordMute changes two settings at once.
 */
package app.rtc3;

import android.content.Context;

import app.rtc.RoomUser;

import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;

public class RtcEngineWrapper {
    public final NERtcEx engine;

    public RtcEngineWrapper(Context context, NERtcEx engine) {
        this.engine = engine;
    }

    /**
     * Mute sets the recording volume to 0 and mutes the device; unmute restores volume 100.
     * Returns only setRecordDeviceMute's result.
     */
    public int setRecordMute(boolean mute) {
        engine.adjustRecordingSignalVolume(mute ? 0 : 100);
        return engine.setRecordDeviceMute(mute);

    }

    public void setLocalAudioEnabled(boolean on) {
        NERtc rtc = this.engine;
        if (rtc != null) {
            rtc.enableLocalAudio(on);
        }
    }

    public int stopAndLeave() {
        setRecordMute(false);
        setLocalAudioEnabled(false);
        engine.stopAudioMixing();
        engine.stopChannelMediaRelay();
        return engine.leaveChannel();
    }

    /**
     * For example, autoPlay=false with autoRec=true enables capture but mutes recording at volume
     * 0. The parameters are set on the NERtcEx singleton.
     */
    public int joinChannel(String token, String channelName, RoomUser user, boolean autoPlay, boolean autoRec) {
        NERtcParameters parameters = new NERtcParameters();
        parameters.set(NERtcParameters.KEY_PUBLISH_SELF_STREAM, Boolean.TRUE);
        NERtcEx.getInstance().setParameters(parameters);
        setLocalAudioEnabled(autoRec);
        setRecordMute(!autoPlay);
        engine.setChannelProfile(1);
        return engine.joinChannel(token, channelName, user.getUID());
    }
}
