// Stand-in for the ByteRTC SDK's engine (com.ss.bytertc.engine). No media server is reached and no
// sound is captured or played: the engine keeps the state that the app's calls set and, every report
// interval while a room is joined, reports the local volume to its event handler on the main thread:
// the capture volume the app set while it captures, unmuted, and publishes audio, 0 otherwise.
package com.ss.bytertc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioPropertiesInfo;
import com.ss.bytertc.engine.data.AudioProcessorMethod;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.SEICountPerFrame;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.AudioProfileType;
import com.ss.bytertc.engine.type.AudioSceneType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RTCVideo {

    private static RTCVideo instance;

    private final IRTCVideoEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, IMediaPlayer> players = new HashMap<>();
    private RTCRoom joinedRoom;
    private boolean capturing;
    private boolean captureMuted;
    private int captureVolume = 100;
    private int playbackVolume = 100;
    private int reportInterval;
    private AudioRoute route = AudioRoute.AUDIO_ROUTE_DEFAULT;
    private IAudioFrameProcessor audioProcessor;
    private JSONObject runtimeParameters;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (joinedRoom == null || reportInterval <= 0) {
                return;
            }
            // The level comes from the set capture volume, not from measured sound, unlike the
            // SDK: a volume of 100 gives 100 * 255 / 400 = 63, and 400 gives 255.
            int volume = capturing && !captureMuted && joinedRoom.isPublishingAudio()
                    ? Math.min(255, captureVolume * 255 / 400) : 0;
            handler.onLocalAudioPropertiesReport(new LocalAudioPropertiesInfo[]{
                    new LocalAudioPropertiesInfo(StreamIndex.STREAM_INDEX_MAIN, new AudioPropertiesInfo(volume, volume > 0 ? 1 : 0))});
            main.postDelayed(this, reportInterval);
        }
    };

    private RTCVideo(IRTCVideoEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
            Object eglContext, JSONObject parameters) {
        if (context == null || appId == null || appId.isEmpty() || handler == null) {
            return null;
        }
        if (instance == null) {
            instance = new RTCVideo(handler);
        }
        return instance;
    }

    public static synchronized void destroyRTCVideo() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    /**
     * Only the code is echoed here, not the SDK's description of the error.
     */
    public static String getErrorDescription(int code) {
        return "error " + code;
    }

    void joined(RTCRoom room) {
        joinedRoom = room;
        main.removeCallbacks(report);
        if (reportInterval > 0) {
            main.postDelayed(report, reportInterval);
        }
    }

    void left(RTCRoom room) {
        if (joinedRoom == room) {
            joinedRoom = null;
            main.removeCallbacks(report);
        }
    }

    public RTCRoom createRTCRoom(String roomId) {
        return roomId == null || roomId.isEmpty() ? null : new RTCRoom(this, roomId);
    }

    public int enableAudioPropertiesReport(AudioPropertiesConfig config) {
        reportInterval = config == null ? 0 : config.interval;
        main.removeCallbacks(report);
        if (joinedRoom != null && reportInterval > 0) {
            main.postDelayed(report, reportInterval);
        }
        return 0;
    }

    public int startAudioCapture() {
        capturing = true;
        return 0;
    }

    public int stopAudioCapture() {
        capturing = false;
        return 0;
    }

    public int muteAudioCapture(StreamIndex index, boolean mute) {
        captureMuted = mute;
        return 0;
    }

    public int setCaptureVolume(StreamIndex index, int volume) {
        if (volume < 0 || volume > 400) {
            return -1;
        }
        captureVolume = volume;
        return 0;
    }

    public int setPlaybackVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -1;
        }
        playbackVolume = volume;
        return 0;
    }

    public int setDefaultAudioRoute(AudioRoute route) {
        this.route = route;
        return 0;
    }

    public int setAudioRoute(AudioRoute route) {
        this.route = route;
        return 0;
    }

    /**
     * This, setAudioScene and enableExternalSoundCard only return 0 here; the SDK applies them to
     * its audio.
     */
    public int setAudioProfile(AudioProfileType profile) {
        return 0;
    }

    public int setAudioScene(AudioSceneType scene) {
        return 0;
    }

    public int setRuntimeParameters(JSONObject parameters) {
        runtimeParameters = parameters;
        return 0;
    }

    public int enableExternalSoundCard(boolean enable) {
        return 0;
    }

    /** SEI rides on a published video stream; with none joined there is nothing to carry it. */
    public int sendSEIMessage(StreamIndex index, byte[] message, int repeatCount, SEICountPerFrame mode) {
        if (joinedRoom == null || message == null || message.length == 0) {
            return -1;
        }
        return message.length;
    }

    /**
     * The processor is kept but never handed audio frames, as the SDK's engine would hand them;
     * enableAudioProcessor only checks that one is set.
     */
    public int registerAudioProcessor(IAudioFrameProcessor processor) {
        audioProcessor = processor;
        return 0;
    }

    public int enableAudioProcessor(AudioProcessorMethod method, AudioFormat format) {
        return audioProcessor == null ? -1 : 0;
    }

    public int disableAudioProcessor(AudioProcessorMethod method) {
        return 0;
    }

    public IMediaPlayer getMediaPlayer(int playerId) {
        IMediaPlayer player = players.get(playerId);
        if (player == null) {
            player = new IMediaPlayer(playerId);
            players.put(playerId, player);
        }
        return player;
    }
}
