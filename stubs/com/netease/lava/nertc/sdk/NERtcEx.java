// Stand-in for the NERtc SDK's extended engine (com.netease.lava.nertc.sdk). No media server is
// reached and no sound is captured or played: the engine keeps the state that the app's calls set
// and reports it to the callback on the main thread, as the SDK would: this user's join and leave,
// role changes, audio mixing, and every indication interval the local volume, which follows the
// recording volume the app set while the microphone is on and is 0 while it is muted. No other user
// is ever in the channel.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NERtcEx extends NERtc {

    /** Roles as the SDK numbers them. */
    private static final int ROLE_BROADCASTER = 0;
    private static final int ROLE_AUDIENCE = 1;
    private static final int RES_OK = 0;
    private static final int RES_ERR_INVALID_PARAM = 30005;
    private static final int RES_ERR_INVALID_STATE = 30001;
    private static final int AUDIO_MIXING_ERROR_CAN_NOT_OPEN = 100;

    private static NERtcEx instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> parameters = new HashMap<>();
    private NERtcCallbackEx callback;
    private NERtcStatsObserver statsObserver;
    private NERtcAudioFrameObserver audioFrameObserver;
    private String channel;
    private long uid;
    private int role = ROLE_BROADCASTER;
    private boolean localAudio = true;
    private boolean recordDeviceMute;
    private boolean playoutDeviceMute;
    private boolean speakerphone;
    private int recordingVolume = 100;
    private int indicationInterval;
    private boolean reportVad;
    private String mixingPath;
    private final Runnable volumeIndication = new Runnable() {
        @Override
        public void run() {
            if (channel == null || indicationInterval <= 0 || callback == null) {
                return;
            }
            int volume = localVolume();
            // Voice activity is reported whenever the level is above 0, not detected in the sound
            // as the SDK does.
            callback.onLocalAudioVolumeIndication(volume, reportVad && volume > 0);
            main.postDelayed(this, indicationInterval);
        }
    };

    public static synchronized NERtcEx getInstance() {
        if (instance == null) {
            instance = new NERtcEx();
        }
        return instance;
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (callback != null) {
                event.run();
            }
        });
    }

    /** Volume 0..100: the recording volume (0..400, 100 as taken) while the microphone is sent. */
    private int localVolume() {
        // The level comes from the set recording volume alone, not from captured sound as in the
        // SDK: the default 100 gives 25, 400 gives 100, and the audience role or a muted or
        // disabled microphone gives 0.
        boolean sending = role == ROLE_BROADCASTER && localAudio && !recordDeviceMute;
        return sending ? Math.min(100, recordingVolume * 100 / 400) : 0;
    }

    /**
     * The option's log settings are ignored here, where the SDK applies them.
     */
    public void init(Context context, String appKey, NERtcCallbackEx callback, NERtcOption option) throws Exception {
        if (context == null || appKey == null || appKey.isEmpty() || callback == null) {
            throw new IllegalArgumentException("NERtc init needs a context, an app key and a callback");
        }
        this.callback = callback;
    }

    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        callback = null;
        channel = null;
        mixingPath = null;
    }

    public int setParameters(NERtcParameters parameters) {
        this.parameters.putAll(parameters.toMap());
        return RES_OK;
    }

    /**
     * The observer is kept but never called in this stub, whereas the SDK reports call statistics
     * to it during a call.
     */
    public int setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
        return RES_OK;
    }

    /**
     * The observer is kept but gets no frames here, unlike the SDK, which hands it raw recorded
     * and played audio.
     */
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return RES_OK;
    }

    public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat format) {
        return format != null && format.getSampleRate() > 0 && format.getChannels() > 0 ? RES_OK : RES_ERR_INVALID_PARAM;
    }

    public int setAudioFocusMode(int mode) {
        return RES_OK;
    }

    public int setAudioEffectPreset(int preset) {
        return RES_OK;
    }

    @Override
    public int setChannelProfile(int profile) {
        return channel == null ? RES_OK : RES_ERR_INVALID_STATE;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        return RES_OK;
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        localAudio = enable;
        return RES_OK;
    }

    @Override
    public int joinChannel(String token, String channelName, long uid) {
        if (callback == null) {
            return RES_ERR_INVALID_STATE;
        }
        if (channelName == null || channelName.isEmpty()) {
            return RES_ERR_INVALID_PARAM;
        }
        channel = channelName;
        this.uid = uid;
        // The id comes from the name's hash read as an unsigned 32-bit number, where the SDK gets
        // it from the server.
        final long channelId = channelName.hashCode() & 0xffffffffL;
        post(() -> callback.onJoinChannel(RES_OK, channelId, 0, uid));
        if (indicationInterval > 0) {
            main.postDelayed(volumeIndication, indicationInterval);
        }
        return RES_OK;
    }

    @Override
    public int leaveChannel() {
        if (channel == null) {
            return RES_ERR_INVALID_STATE;
        }
        channel = null;
        main.removeCallbacks(volumeIndication);
        post(() -> callback.onLeaveChannel(RES_OK));
        return RES_OK;
    }

    @Override
    public int setClientRole(int role) {
        if (role != ROLE_BROADCASTER && role != ROLE_AUDIENCE) {
            return RES_ERR_INVALID_PARAM;
        }
        int old = this.role;
        this.role = role;
        if (channel != null && old != role) {
            post(() -> callback.onClientRoleChange(old, role));
        }
        return RES_OK;
    }

    public int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        indicationInterval = enable ? interval : 0;
        reportVad = enableVad;
        main.removeCallbacks(volumeIndication);
        if (channel != null && indicationInterval > 0) {
            main.postDelayed(volumeIndication, indicationInterval);
        }
        return RES_OK;
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return RES_ERR_INVALID_PARAM;
        }
        recordingVolume = volume;
        return RES_OK;
    }

    @Override
    public int setRecordDeviceMute(boolean muted) {
        recordDeviceMute = muted;
        return RES_OK;
    }

    @Override
    public boolean isRecordDeviceMute() {
        return recordDeviceMute;
    }

    @Override
    public int setPlayoutDeviceMute(boolean muted) {
        // The flag is only kept and changes no sound, unlike the SDK, which silences playout.
        playoutDeviceMute = muted;
        return RES_OK;
    }

    @Override
    public int setSpeakerphoneOn(boolean enable) {
        speakerphone = enable;
        return RES_OK;
    }

    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        if (option == null || option.path == null) {
            return RES_ERR_INVALID_PARAM;
        }
        if (!new File(option.path).exists()) {
            post(() -> callback.onAudioMixingStateChanged(AUDIO_MIXING_ERROR_CAN_NOT_OPEN));
            return RES_OK;
        }
        // Nothing is played: the file is only checked to exist, its volumes and loop count are
        // ignored, and no later mixing state is reported, where the SDK mixes it in and reports
        // its state.
        mixingPath = option.path;
        return RES_OK;
    }

    public int pauseAudioMixing() {
        return mixingPath == null ? RES_ERR_INVALID_STATE : RES_OK;
    }

    public int resumeAudioMixing() {
        return mixingPath == null ? RES_ERR_INVALID_STATE : RES_OK;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        return RES_OK;
    }

    /** The mixed file's length in milliseconds; no file is decoded here, so it is not known. */
    public long getAudioMixingDuration() {
        return 0;
    }

    public int setAudioMixingPlaybackVolume(int volume) {
        return volume < 0 || volume > 100 ? RES_ERR_INVALID_PARAM : RES_OK;
    }

    public int setAudioMixingSendVolume(int volume) {
        return volume < 0 || volume > 100 ? RES_ERR_INVALID_PARAM : RES_OK;
    }

    public int stopChannelMediaRelay() {
        return RES_OK;
    }
}
