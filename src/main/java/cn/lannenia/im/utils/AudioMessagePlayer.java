package cn.lannenia.im.utils;

import android.content.Context;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.ui.adapter.CommonMessageListAdapter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.AudioFile;
import app.audio.BaseAudioRecordController;
import audio.MessageAudio;
import bus.EventDispatcher;
import eventbus.throttle.PlayingChangedEvent;

/**
 * Plays audio messages and marks them read. It can chain to the next unread audio in the adapter
 * once one finishes.
 */
public class AudioMessagePlayer extends BaseAudioRecordController<IMMessage> {

    private boolean autoPlayNext = false;
    private CommonMessageListAdapter messageAdapter = null;
    private IMMessage playingMessage = null;
    private static AudioMessagePlayer instance;

    public AudioMessagePlayer(Context context) {
        super(context, true);
    }

    /**
     * Only the application context is kept, so the shared instance holds no Activity. The first
     * caller's context is the only one used.
     */
    public static AudioMessagePlayer getInstance(Context context) {

        if (instance == null) {
            synchronized (AudioMessagePlayer.class) {
                if (instance == null) {
                    instance = new AudioMessagePlayer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public IMMessage getPlayingAudio() {
        // Returns null when nothing is playing or when the current audio is not a message.
        if (isPlaying() && MessageAudio.class.isInstance(this.currentAudio))
            return ((MessageAudio) this.currentAudio).getMessage();
        return null;

    }

    /**
     * The message that is playing, under the name that the chat screens ask for it.
     */
    public IMMessage getCurrentMessage() {
        return getPlayingAudio();
    }

    /**
     * Unread means an incoming audio message whose attachment is downloaded and whose status is
     * not read.
     */
    public boolean isUnreadAudio(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.audio
                && message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() == AttachStatusEnum.transferred) {
            if (message.getStatus() != MsgStatusEnum.read) {
                return true;
            }
        }
        return false;
    }

    /**
     * onCompletion reads this auto-play context. It is cleared on error, on interrupt, and when no
     * next unread message can be played.
     */
    public void setPlayContext(boolean autoPlayNext, CommonMessageListAdapter adapter, IMMessage msg) {
        this.autoPlayNext = autoPlayNext;
        this.messageAdapter = adapter;
        this.playingMessage = msg;
    }

    private void clearPlaybackState() {
        setPlayContext(false, null, null);
    }

    public void playMessage(final IMMessage message, final AudioPlayerListener listener, int i,
                            final boolean isSameAudioPlaying, long playPosition) {

        MessageAudio audio = new MessageAudio(message);
        // The message is marked read only when startAudio returns true.
        if (startAudio(audio, listener, i, isSameAudioPlaying, playPosition)
                && isUnreadAudio(message)) {
            message.setStatus(MsgStatusEnum.read);
            MessageHelper.updateMessageStatus(message);
        }
    }

    @Override
    public void playAudio(final long playPosition, final IMMessage message, final AudioPlayerListener listener, final int i) {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        File file = new File(attachment.getPathForSave());
        // A missing local file is downloaded first. The callback then calls playMessage whatever
        // the result code is.
        if (!file.exists()) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(
                    new RequestCallbackWrapper() {
                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            playMessage(message, listener, i, true, playPosition);
                        }
                    });
        } else {
            playMessage(message, listener, i, true, playPosition);
        }
    }

    @Override
    public void setOnPlayListener(AudioFile audio, AudioPlayerListener listener) {
        audioListener = listener;
        PlaybackCallback callback = new PlaybackCallback(audioPlayer, audio, listener);
        audioPlayer.setOnPlayListener(callback);
    }

    @Override
    public void stopAudio() {
        super.stopAudio();
    }


    protected class PlaybackCallback extends PlayCallback {
        PlaybackCallback(AudioPlayer player, AudioFile audio, AudioPlayerListener listener) {
            super(player, audio);
            this.listener = listener;
        }

        @Override
        public void onCompletion() {

            // All three callbacks return early when checkPlayerValid fails.
            if(!checkPlayerValid()){
                return;
            }

            resetAudio(audio);
            boolean played = false;
            // When a next unread message starts, the end of playback is not reported and state is
            // kept for the chained message.
            if (autoPlayNext && messageAdapter != null && playingMessage != null) {
                played = playNextUnread(messageAdapter, playingMessage);
            }
            if (!played) {
                if (listener != null) {
                    listener.onEndPlay(AudioMessagePlayer.this.currentAudio);
                }

                resetState();

                EventDispatcher.getDefault().post(new PlayingChangedEvent(false));
            }
        }

        @Override
        public void onError(String error) {
            if(!checkPlayerValid()){
                return;
            }
            super.onError(error);
            clearPlaybackState();
        }

        @Override
        public void onInterrupt() {
            if(!checkPlayerValid()){
                return;
            }
            super.onInterrupt();
            clearPlaybackState();
        }
    }


    boolean playNextUnread(final CommonMessageListAdapter adapter, IMMessage message) {
        List<IMMessage> items = new ArrayList<>();
        for (IMessageWrapper wrapper : adapter.getData()) {
            if (wrapper instanceof IMMessageWrapper) {
                items.add(((IMMessageWrapper) wrapper).getmIMMessage());
            }
        }

        int current = 0;
        // The finished message is located by equals. An exception from a single item is printed
        // and that item skipped.
        for (current = 0; current < items.size(); current++) {
            try {
                if (items.get(current).equals(message)) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 未找到当前消息时从头查找
        if (current >= items.size()) {
            current = 0;
        }
        int nextPlayPos = -1;
        // The search runs forward only, starting at the finished message itself, so earlier unread
        // messages are never chosen.
        for (int i = current; i < items.size(); i++) {
            try {
                if (isUnreadAudio(items.get(i))) {
                    nextPlayPos = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (nextPlayPos == -1) {
            clearPlaybackState();
            return false;
        }
        try {
            IMMessage nextMessage = items.get(nextPlayPos);
            AudioAttachment attachment = (AudioAttachment) nextMessage.getAttachment();
            AudioMessagePlayer audioPlayer = instance;

            if (audioPlayer != null && attachment != null) {
                // If the next message's attachment is not yet downloaded, the chain ends here
                // rather than downloading it.
                if (nextMessage.getAttachStatus() == AttachStatusEnum.transferred) {
                    if (nextMessage.getStatus() != MsgStatusEnum.read) {
                        nextMessage.setStatus(MsgStatusEnum.read);
                        MessageHelper.updateMessageStatus(nextMessage);
                    }

                    // Played through the static instance with no listener, isSameAudioPlaying
                    // false, and from position 0.
                    audioPlayer.playMessage(nextMessage, null, getStreamType(), false, 0);
                    playingMessage = items.get(nextPlayPos);
                    // All rows are refreshed so the new read state and the playing item are shown.
                    adapter.notifyDataSetChanged();
                    return true;
                } else {
                    clearPlaybackState();
                    return false;
                }
            }
        } catch (Exception e) {
            // An exception returns false without clearing the auto-play context.
            e.printStackTrace();
            return false;
        }

        return false;
    }
}
