// Stand-in for the NIM chat SDK's voice message player (com.netease.nimlib.sdk.media.player): plays a
// local audio file with the platform's MediaPlayer and reports to its listener.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

public class AudioPlayer {

    private final Context context;
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.context = context;
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return listener;
    }

    /**
     * This stub never calls onPlaying, so no playback position is reported while the file plays,
     * unlike the NIM SDK's player, which reports the current position through onPlaying during
     * playback.
     */
    public void start(int audioStreamType) {
        stop();
        final OnPlayListener current = listener;
        player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(audioStreamType).build());
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                release();
                if (current != null) {
                    current.onCompletion();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                if (current != null) {
                    current.onError("MediaPlayer error " + what + "/" + extra);
                }
                return true;
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
            if (current != null) {
                current.onError(e.getMessage());
            }
            return;
        }
        if (current != null) {
            current.onPrepared();
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
