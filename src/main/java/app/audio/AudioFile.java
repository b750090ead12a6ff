/*
 * Describes playable audio for the record controllers. isSame calls isSameFile, which calls
 * isSameAs, which calls matches, so overriding one changes every check above it.
 */
package app.audio;

import android.text.TextUtils;

/**
 * 可播放的音频：路径、时长，以及是否与另一个音频相同（默认按路径比较）。
 * Implementations compare under whichever of the four names they override.
 */
public interface AudioFile {

    String getPath();

    long getDuration();

    default boolean isSame(AudioFile other) {
        return isSameFile(other);
    }

    default boolean isSameFile(AudioFile other) {
        return isSameAs(other);
    }

    default boolean isSameAs(AudioFile other) {
        return matches(other);
    }

    default boolean matches(AudioFile other) {
        // Two null paths count as equal.
        return other != null && TextUtils.equals(getPath(), other.getPath());
    }
}
