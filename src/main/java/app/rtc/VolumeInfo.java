/*
 * Pairs a user id with that user's volume level; both fields are public and mutable.
 */
package app.rtc;

/**
 * 音量信息
 */
public class VolumeInfo {
    /**
     * 用户ID
     */
    public long uid;
    /**
     * 音量值
     */
    public int volume;

    public VolumeInfo(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
