/*
 * Describes an RTC service's lifecycle and controls. You set it up with an application and a
 * config, and give it modules and a channel with a token. You can start, stop, release or destroy
 * it, and toggle audio, video, mute, preview, publish and recording.
 */
package app.rtc;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

public interface RtcService {
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTING = 1;

    void destroy();

    /**
     * Returns an int that the STATE constants name: 0 is idle, 1 is starting and 2 is active.
     */
    int getState();

    String getChannelName();

    /** The RTC SDK that the service runs on (AgoraRtcProvider: AGORA_RTC), as a room's stutter report names it. */
    String getSdkVersion();

    /**
     * Takes an Android Message, so a Handler can feed events straight into the service.
     */
    void handleMessage(@NonNull Message message);

    void init(@NonNull Application application, @NonNull RtcConfig config);

    boolean isActive();

    void release();

    void setState(int state);

    void setVolume(int volume);

    void setModules(@NonNull RtcModules modules);

    void setAudioEnabled(boolean enabled);

    void setChannel(@NonNull String channelName, @NonNull String token);

    void setMuted(boolean muted);

    void setPreviewEnabled(boolean enabled);

    void setPublishEnabled(boolean enabled);

    void setRecordingEnabled(boolean enabled);

    void setVideoEnabled(boolean enabled);

    void start();

    void stop();
}
