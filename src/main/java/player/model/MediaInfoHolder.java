/*
 * Wraps a media info object from the neliveplayer SDK together with a timestamp. Getters expose
 * its audio and video stream-type and decoder-mode strings. Each getter reads info directly, so a
 * null info throws NullPointerException.
 */
package player.model;

import com.netease.neliveplayer.sdk.model.NEMediaInfo;

import text.LongAppender;

public class MediaInfoHolder {
    public NEMediaInfo info;
    public long timestamp;

    public MediaInfoHolder(NEMediaInfo info, long timestamp) {
        this.info = info;
        this.timestamp = timestamp;
    }

    public String getAudioDecoderMode() {
        return this.info.mAudioDecoderMode;
    }

    public String getAudioStreamType() {
        return this.info.mAudioStreamType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getVideoDecoderMode() {
        return this.info.mVideoDecoderMode;
    }

    public String getVideoStreamType() {
        return this.info.mVideoStreamType;
    }

    @Override
    public String toString() {
        // Appends video stream type, video decoder mode, audio stream type and audio decoder mode
        // to the builder. It then hands the builder and the timestamp to
        // LongAppender.appendAndBuild, which gives the final string.
        return LongAppender.appendAndBuild(new StringBuilder("MediaInfo{v='").append(getVideoStreamType()).append("', '").append(getVideoDecoderMode()).append("")
                .append(getAudioStreamType()).append("', '").append(getAudioDecoderMode()).append(""), this.timestamp, "");
    }
}
