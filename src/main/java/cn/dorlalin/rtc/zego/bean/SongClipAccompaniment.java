package cn.dorlalin.rtc.zego.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 歌曲片段伴奏信息: an accompaniment of the climax clip (or segment) of a song, with where the clip
 * starts and ends in the song and how long its prelude runs, all in milliseconds.
 */
public class SongClipAccompaniment extends SongAccompaniment {
    @SerializedName("segment_begin")
    private long segmentBegin;
    @SerializedName("segment_end")
    private long segmentEnd;
    @SerializedName("prelude_duration")
    private long preludeDuration;

    public long getSegmentBegin() {
        return segmentBegin;
    }

    public long getSegmentEnd() {
        return segmentEnd;
    }

    public long getPreludeDuration() {
        return preludeDuration;
    }
}
