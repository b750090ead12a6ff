package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * 音频播放控制：同一时间只播放一个音频，开始、进度和结束时通知监听。
 * <p>
 * A subclass turns its data (a path, a message, a bean) into an {@link AudioFile} in its play
 * method and hands it to {@link #playAudioFile}; the subclasses name that method and the getter of
 * the data being played in several ways, and each name below leads to the others. Listeners
 * likewise override the callbacks they need, under whichever of the names they use.
 */
public abstract class BaseAudioRecordController<T> {

    public interface AudioPlayerListener {

        default void onPlayStart(AudioFile audioFile) {
        }

        default void onPlayStart(AudioFile audioFile, long duration) {
        }

        default void onStart(AudioFile audioFile) {
        }

        default void onProgress(AudioFile audioFile, long position) {
        }

        default void onPlayProgress(AudioFile audioFile, long position) {
        }

        /** The playback was stopped before its end. */
        default void onPlayPause(AudioFile audioFile) {
        }

        /** The playback ended: at its end, stopped or failed. */
        default void onPlayEnd(AudioFile audioFile) {
        }

        default void onEndPlay(AudioFile audioFile) {
        }

        default void onPlayStop(AudioFile audioFile) {
        }

        default void onStop(AudioFile audioFile) {
        }

        default void onComplete(AudioFile audioFile) {
        }

        default void onPlayComplete(AudioFile audioFile) {
        }
    }

    protected final Context mContext;
    /** true: the earpiece (voice call stream); false: the speaker (music stream). */
    private final boolean usePhoneSpeaker;
    protected AudioPlayer audioPlayer;
    protected AudioFile currentAudio;
    protected AudioPlayerListener audioListener;
    private AudioPlayerListener playListener;

    public BaseAudioRecordController(Context context, boolean usePhoneSpeaker) {
        this.mContext = context;
        this.usePhoneSpeaker = usePhoneSpeaker;
    }

    public int getStreamType() {
        return usePhoneSpeaker ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    /** The listener of the plays that are started without one. */
    public void setPlayListener(AudioPlayerListener listener) {
        playListener = listener;
    }

    public void setPlayerListener(AudioPlayerListener listener) {
        setPlayListener(listener);
    }

    // ---- the data being played, under its getters' names ----

    public T getPlayingAudio() {
        return getCurrentData();
    }

    public T getCurrentData() {
        return getCurrentPath();
    }

    public T getCurrentPath() {
        return getAudioData();
    }

    public T getAudioData() {
        return getAudioPath();
    }

    public T getAudioPath() {
        return getPlayingRecord();
    }

    public T getPlayingRecord() {
        return null;
    }

    public Object getPlayingData() {
        return getPlayingAudio();
    }

    // ---- a subclass's play method, under its names: builds the AudioFile and plays it ----

    public void startPlayAudioDelay(long delay, T data, AudioPlayerListener listener, int streamType) {
        play(delay, data, listener, streamType);
    }

    public void play(long delay, T data, AudioPlayerListener listener, int streamType) {
        sendVoice(delay, data, listener, streamType);
    }

    public void sendVoice(long delay, T data, AudioPlayerListener listener, int streamType) {
        playAudio(delay, data, listener, streamType);
    }

    public void playAudio(long delay, T data, AudioPlayerListener listener, int streamType) {
        playPath(delay, data, listener, streamType);
    }

    public void playPath(long delay, T data, AudioPlayerListener listener, int streamType) {
        playVoice(delay, data, listener, streamType);
    }

    public void playVoice(long delay, T data, AudioPlayerListener listener, int streamType) {
        startPlayWithDelay(delay, data, listener, streamType);
    }

    public void startPlayWithDelay(long delay, T data, AudioPlayerListener listener, int streamType) {
    }

    // ---- what callers start a play with ----

    public void play(T data, AudioPlayerListener listener) {
        startPlayAudioDelay(0, data, listener != null ? listener : playListener, getStreamType());
    }

    public void startPlay(T data, AudioPlayerListener listener) {
        play(data, listener);
    }

    public void playAudio(T data, AudioPlayerListener listener) {
        play(data, listener);
    }

    public void playRecord(T data, AudioPlayerListener listener) {
        play(data, listener);
    }

    /**
     * Stops what plays and plays the audio through a new player. The last two arguments are kept
     * for the callers' forms: the play always starts at the beginning. False when the audio has
     * no path.
     */
    public boolean startAudio(AudioFile audio, AudioPlayerListener listener, int streamType,
                              boolean restart, long delay) {
        if (audio == null || TextUtils.isEmpty(audio.getPath())) {
            return false;
        }
        stopAudio();
        audioPlayer = new AudioPlayer(mContext);
        audioPlayer.setDataSource(audio.getPath());
        setOnPlayListener(audio, listener);
        currentAudio = audio;
        audioPlayer.start(streamType);
        return true;
    }

    public boolean playAudioFile(AudioFile audio, AudioPlayerListener listener, int streamType,
                                 boolean restart, long delay) {
        return startAudio(audio, listener, streamType, restart, delay);
    }

    public boolean startPlay(AudioFile audio, AudioPlayerListener listener, int streamType,
                             boolean restart, long delay) {
        return startAudio(audio, listener, streamType, restart, delay);
    }

    public boolean play(AudioFile audio, AudioPlayerListener listener, int streamType,
                        boolean restart, long delay) {
        return startAudio(audio, listener, streamType, restart, delay);
    }

    public boolean playAudio(AudioFile audio, AudioPlayerListener listener, int streamType,
                             boolean restart, long delay) {
        return startAudio(audio, listener, streamType, restart, delay);
    }

    public void setOnPlayListener(AudioFile audio, AudioPlayerListener listener) {
        audioListener = listener;
        PlayCallback callback = new PlayCallback(audioPlayer, audio);
        callback.listener = listener;
        audioPlayer.setOnPlayListener(callback);
    }

    public boolean isPlaying() {
        return currentAudio != null;
    }

    /** Stops the play: its listener hears that it ended. */
    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    public void stop() {
        stopAudio();
    }

    public void stopPlay() {
        stopAudio();
    }

    /** The audio's play ended: its player is done. */
    protected void resetAudio(AudioFile audio) {
        if (audio == currentAudio) {
            audioPlayer = null;
        }
    }

    protected void resetState() {
        audioPlayer = null;
        currentAudio = null;
        audioListener = null;
    }

    /** Hears one player; once another play has started, it is no longer the valid one. */
    protected class PlayCallback implements OnPlayListener {

        protected final AudioPlayer player;
        protected final AudioFile audio;
        protected AudioPlayerListener listener;

        public PlayCallback(AudioPlayer player, AudioFile audio) {
            this.player = player;
            this.audio = audio;
        }

        protected boolean checkPlayerValid() {
            return player != null && player == audioPlayer;
        }

        @Override
        public void onPrepared() {
            if (!checkPlayerValid() || listener == null) {
                return;
            }
            listener.onPlayStart(audio);
            listener.onPlayStart(audio, player.getDuration());
            listener.onStart(audio);
        }

        @Override
        public void onPlaying(long curPosition) {
            if (!checkPlayerValid() || listener == null) {
                return;
            }
            listener.onProgress(audio, curPosition);
            listener.onPlayProgress(audio, curPosition);
        }

        @Override
        public void onCompletion() {
            end(false);
        }

        @Override
        public void onInterrupt() {
            end(true);
        }

        @Override
        public void onError(String error) {
            end(false);
        }

        private void end(boolean stopped) {
            if (!checkPlayerValid()) {
                return;
            }
            resetAudio(audio);
            resetState();
            if (listener == null) {
                return;
            }
            if (stopped) {
                listener.onPlayPause(audio);
            }
            listener.onPlayEnd(audio);
            listener.onEndPlay(audio);
            listener.onPlayStop(audio);
            listener.onStop(audio);
            listener.onComplete(audio);
            listener.onPlayComplete(audio);
        }
    }
}
