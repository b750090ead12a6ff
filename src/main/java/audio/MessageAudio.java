package audio;

import android.text.TextUtils;

import app.audio.AudioFile;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A voice message as a playable audio: its attachment's saved file and duration. Two are the same
 * audio when they are the same message.
 */
public class MessageAudio implements AudioFile {

    private final IMMessage message;

    private final AudioAttachment attachment;

    public MessageAudio(IMMessage message) {
        this.message = message;
        this.attachment = (AudioAttachment) message.getAttachment();
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        return attachment.getPathForSave();
    }

    @Override
    public long getDuration() {
        return attachment.getDuration();
    }

    @Override
    public boolean isSameAs(AudioFile other) {
        return other instanceof MessageAudio
                && TextUtils.equals(message.getUuid(), ((MessageAudio) other).getMessage().getUuid());
    }
}
