/*
 * Holds the payload of a chat-room card message: a text content, an audio URL and an audio
 * duration, read from the JSON keys content, audio_url and audio_duration. Three transient fields
 * keep audio playback state for display: the current position, a playing flag and the remaining
 * duration. Gson skips transient fields, so this state never travels in the payload and is rebuilt
 * on each instance. getDesc looks up a string resource through the application, and getMsgType and
 * getType return fixed identifiers.
 */
package cn.lannenia.im.custom.command;

import android.content.Context;

import cn.lannenia.im.R;

import com.google.gson.annotations.SerializedName;
import com.lannenia.base.BaseApplication;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * 心动名片
 */
public final class EvdeZaHeartBeatCardAttachment extends ChatRoomBaseAttachment {
    @SerializedName("content")
    private @Nullable2 String content;
    @SerializedName("audio_url")
    private @Nullable2 String audioUrl;
    @SerializedName("audio_duration")
    private long audioDuration;
    /**
     * Starts at -1 rather than 0, so a new instance never reports a zero-based position it was not
     * given; being transient, each instance built through the no-arg constructor begins at -1
     * again.
     */
    private transient int currentPosition = -1;
    private transient boolean isPlaying;
    /**
     * A boxed Long, so null can mean "not yet set" apart from a real remaining time of 0.
     */
    private transient @Nullable2 Long remainDuration;

    @Override
    public @NonNull2 CharSequence getDesc(boolean receiver) {
        // The application and the resolved string are each null-checked; either one missing falls
        // through to "", so the method never returns null.
        Context context = BaseApplication.getApplication();
        if (context != null) {
            String desc = context.getString(R.string.txt_cardias_signal);
            if (desc != null) {
                return desc;
            }
        }
        return "";
    }

    @Override
    public @NonNull2 String getMsgType() {
        return "MESSAGE_WISHING_HOUSE_HEART_CARD";
    }

    @Override
    public int getType() {
        return 0xab;
    }

    public final @Nullable2 String getContent() {
        return content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    public final @Nullable2 String getAudioUrl() {
        return audioUrl;
    }

    public final void setAudioUrl(@Nullable2 String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final long getAudioDuration() {
        return audioDuration;
    }

    public final void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public final boolean isPlaying() {
        return isPlaying;
    }

    public final void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public final @Nullable2 Long getRemainDuration() {
        return remainDuration;
    }

    public final void setRemainDuration(@Nullable2 Long remainDuration) {
        this.remainDuration = remainDuration;
    }
}
