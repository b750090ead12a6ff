/*
 * Gson-mapped time span for a lyric segment, holding start and end times, optional string tags and
 * two public flags. Equality and hashing use only the two times.
 */
package cn.dorlalin.rtc.zego.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KRCSegment {
    @SerializedName("start")
    private long start;
    @SerializedName("end")
    private long end;
    private List<String> tags;

    public boolean next_tip;
    public boolean robed;

    public KRCSegment() {
    }

    public long getBegin() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setBegin(long begin) {
        this.start = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    // 获取本段歌词的持续时间
    public long segmentDuration() {
        // The end time is not checked against the start time, so this is negative when end
        // precedes start.
        return end - start;
    }

    public List<String> getTags() {
        return tags;
    }

    @NonNull
    @Override
    public String toString() {
        return "start:" + start + "->end:" + end + ",duration=" + (end - start);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false; tags and both flags are
        // ignored in the comparison.
        if (!(obj instanceof KRCSegment)) return false;
        KRCSegment segment = (KRCSegment) obj;
        return segment.start == start && segment.end == end;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low 32 bits, the same way
        // Long.hashCode does, and the two results are combined with the usual 31 multiplier.
        int result = (int) (start ^ (start >>> 32));
        result = 31 * result + (int) (end ^ (end >>> 32));
        return result;
    }
}
