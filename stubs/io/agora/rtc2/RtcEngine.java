// Stand-in for the Agora RTC SDK's engine (io.agora.rtc2). No media server is reached and no sound
// is captured or played: the engine keeps the state that the app's calls set and reports it to the
// event handler on the main thread, as the SDK would: the join and leave of this user, role
// changes, the connection state, audio mixing and media relay states, and every indication interval
// the local volume, which is the recording volume the app set while the microphone is published
// and 0 while it is muted or not published. No other user is ever in the channel.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.MediaPlayerImpl;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RtcEngine {

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean publishMicrophone = true;
    private boolean localAudioEnabled = true;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private boolean speakerphone;
    private String channel;
    private int uid;
    private long joinTime;
    private String token;
    private int indicationInterval;
    private String mixingPath;
    private boolean relaying;
    private IAudioFrameObserver audioFrameObserver;
    /**
     * smooth and reportVad are ignored here: vad is set whenever the volume is above 0, and
     * totalVolume is just the local volume, while the SDK also reports remote speakers.
     */
    private final Runnable volumeIndication = new Runnable() {
        @Override
        public void run() {
            if (channel == null || indicationInterval <= 0) {
                return;
            }
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.uid = 0;
            local.volume = localVolume();
            local.vad = local.volume > 0 ? 1 : 0;
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
            main.postDelayed(this, indicationInterval);
        }
    };

    private RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mEventHandler == null) {
            throw new Exception("RtcEngineConfig needs a context and an event handler");
        }
        if (instance == null) {
            instance = new RtcEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    private void post(Runnable event) {
        main.post(event);
    }

    /** Volume 0..255: the recording volume (0..400, 100 as taken) while the microphone is sent. */
    private int localVolume() {
        boolean sending = clientRole == Constants.CLIENT_ROLE_BROADCASTER && publishMicrophone && localAudioEnabled;
        return sending ? Math.min(255, recordingVolume * 255 / 400) : 0;
    }

    /**
     * The profile is ignored and 0 returned, while the SDK applies it to how the channel treats
     * its users.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            post(() -> handler.onClientRoleChanged(old, role, new ClientRoleOptions()));
        }
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    /**
     * Profile and scenario are ignored, while the SDK applies them to audio quality and routing.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    /**
     * The JSON is only kept as a map key and never acted on, while the SDK applies the settings it
     * names.
     */
    public int setParameters(String parameters) {
        if (parameters == null || !parameters.trim().startsWith("{")) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        this.parameters.put(parameters, parameters);
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        indicationInterval = interval;
        main.removeCallbacks(volumeIndication);
        if (channel != null && interval > 0) {
            main.postDelayed(volumeIndication, interval);
        }
        return 0;
    }

    /**
     * The token is kept but never checked and the join always succeeds, with elapsed 0; the SDK
     * checks the token with its servers, can fail, and asks for a new token before expiry.
     */
    public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        if (channelName == null || channelName.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return Constants.ERR_REFUSED;
        }
        this.token = token;
        channel = channelName;
        this.uid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinTime = SystemClock.elapsedRealtime();
        apply(options);
        final String joined = channelName;
        final int joinedUid = this.uid;
        post(() -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
        post(() -> {
            handler.onJoinChannelSuccess(joined, joinedUid, 0);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        if (indicationInterval > 0) {
            main.postDelayed(volumeIndication, indicationInterval);
        }
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (channel == null) {
            return Constants.ERR_NOT_READY;
        }
        apply(options);
        return 0;
    }

    private void apply(ChannelMediaOptions options) {
        if (options == null) {
            return;
        }
        if (options.publishMicrophoneTrack != null) {
            publishMicrophone = options.publishMicrophoneTrack;
        }
        if (options.clientRoleType != null) {
            setClientRole(options.clientRoleType);
        }
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
        stats.users = 1;
        channel = null;
        relaying = false;
        main.removeCallbacks(volumeIndication);
        post(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public int renewToken(String token) {
        if (token == null || token.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        this.token = token;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    /**
     * The observer is kept but never called, since no audio is captured, while the SDK hands it
     * recorded and played frames.
     */
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return 0;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return sampleRate > 0 && channel > 0 && samplesPerCall > 0 ? 0 : Constants.ERR_INVALID_ARGUMENT;
    }

    /**
     * loopback and cycle are ignored, and no position or finished state is ever reported, while
     * the SDK plays the file and reports its end.
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (filePath == null || !new File(filePath).exists()) {
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingPath = filePath;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null) {
            return Constants.ERR_NOT_READY;
        }
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null) {
            return Constants.ERR_NOT_READY;
        }
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER));
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) {
            return 0;
        }
        mixingPath = null;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return volume < 0 || volume > 100 ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        return volume < 0 || volume > 100 ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    /**
     * No stream is relayed and the configured channels and tokens are never used, while the SDK
     * connects to each destination channel and can report failure.
     */
    public int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (channel == null) {
            return Constants.ERR_NOT_READY;
        }
        if (configuration == null || configuration.getSrcChannelMediaInfo() == null
                || configuration.getDestChannelMediaInfos().isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        boolean first = !relaying;
        relaying = true;
        if (first) {
            post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, 0));
            post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, 0));
        }
        return 0;
    }

    public int stopChannelMediaRelay() {
        if (!relaying) {
            return Constants.ERR_NOT_READY;
        }
        relaying = false;
        post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, 0));
        return 0;
    }

    public IMediaPlayer createMediaPlayer() {
        return new MediaPlayerImpl();
    }
}
