/*
 * Static helpers for voice message rows, working on the IMMessage inside a wrapper. bind fills in
 * the duration, the unread dot and the selected state from the message's audio attachment.
 * handleClick starts or stops playback through AudioMessagePlayer and toggles the tapped view's
 * selected state. release stops playback. The player field is set only by a click and cleared by
 * release, and isPlaying reads it. Until a click, every bound row shows as not playing. Wrappers
 * without an audio IMMessage are ignored by both bind and handleClick.
 */
package app.chat.voice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.audio.AudioFile;
import app.audio.BaseAudioRecordController;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.utils.AudioMessagePlayer;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Voice message rows: the bubble shows the message's length and, on an incoming message not yet
 * heard, the unread dot; a tap on the row plays the message, or stops it when it is the one
 * playing.
 */
public class MessageMenuHelper {

    /**
     * Shared by all rows; it is null before the first click and after release.
     */
    private static AudioMessagePlayer player;

    /**
     * Milliseconds as the whole seconds shown on a voice bubble, e.g. 5300 gives 5".
     */
    public static String formatDuration(long durationMillis) {
        // Negative durations are clamped to 0, and division drops the remainder, so -200 and 999
        // both give 0".
        long seconds = Math.max(0L, durationMillis) / 1000L;
        return seconds + "\"";
    }

    public static void bind(Context context, DefaultViewHolder helper, IMessageWrapper data, boolean incoming) {
        IMMessage message = messageOf(data);
        if (message == null || !(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        TextView duration = helper.getView(R.id.tv_audio_duration);
        if (duration != null) {
            duration.setText(formatDuration(attachment.getDuration()));
        }
        View unread = helper.getView(R.id.view_unread);
        if (unread != null) {
            // Outgoing messages always hide the dot. Incoming ones show it only while the player
            // reports them as unread.
            unread.setVisibility(incoming && AudioMessagePlayer.getInstance(context).isUnreadAudio(message)
                    ? View.VISIBLE : View.GONE);
        }
        View animation = helper.getView(R.id.iv_audio_animation);
        if (animation != null) {
            // Selected marks the row whose message UUID matches the player's playing message.
            animation.setSelected(isPlaying(message));
        }
    }

    public static void handleClick(View view, IMessageWrapper data) {
        IMMessage message = messageOf(data);
        if (message == null || !(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        // Replaced on every click by the instance for the tapped view's context.
        player = AudioMessagePlayer.getInstance(view.getContext());
        // Tapping the message that is already playing stops it instead of restarting it.
        if (isPlaying(message)) {
            player.stopAudio();
            view.setSelected(false);
            return;
        }
        view.setSelected(true);
        // Plays from offset 0 on the music stream. The listener clears the tapped view's selected
        // state when playback ends.
        player.playAudio(0L, message, new BaseAudioRecordController.AudioPlayerListener() {
            @Override
            public void onEndPlay(AudioFile audioFile) {
                view.setSelected(false);
            }
        }, android.media.AudioManager.STREAM_MUSIC);
    }

    /**
     * Stops the voice message playing when its screen goes.
     */
    public static void release() {
        if (player != null) {
            player.stopAudio();
            player = null;
        }
    }

    private static boolean isPlaying(IMMessage message) {
        if (player == null) {
            return false;
        }
        IMMessage playing = player.getPlayingAudio();
        // A playing message with a null UUID never matches, so no row is marked as playing for it.
        return playing != null && playing.getUuid() != null && playing.getUuid().equals(message.getUuid());
    }

    private static IMMessage messageOf(IMessageWrapper data) {
        // A null wrapper, or a package object that is not an IMMessage, gives null, which both
        // callers treat as nothing to do.
        Object packageObj = data == null ? null : data.getPackageObj();
        return packageObj instanceof IMMessage ? (IMMessage) packageObj : null;
    }
}
