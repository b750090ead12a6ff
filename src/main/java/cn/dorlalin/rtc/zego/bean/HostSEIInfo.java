/*
 * Gson fills the fields by their serialized keys, and every field is a boxed type, so a key
 * missing from the SEI JSON leaves null. Callers reading progress, pitch, score or uid must check
 * for null before unboxing.
 */
package cn.dorlalin.rtc.zego.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 演唱中随音视频流发送的 SEI 信息：歌曲、播放进度（毫秒）与其网络时间戳，以及发送者的角色。
 * 角色 1 为演唱者（带音高与分数），2 为房主（只带进度），3 为房主兼演唱者（两者都带）。
 */
public class HostSEIInfo {
    @SerializedName("song_id")
    private String songID;
    @SerializedName("progress")
    private Long progress;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("uid")
    private Long uid;
    @SerializedName("role")
    private Integer role;
    @SerializedName("pitch")
    private Integer pitch;
    @SerializedName("score")
    private Integer score;

    public String getSongID() {
        return songID;
    }

    /**
     * The setter is named setSongId while the getter is getSongID; Gson writes the field itself
     * rather than calling this setter.
     */
    public void setSongId(String songID) {
        this.songID = songID;
    }

    public Long getProgress() {
        return progress;
    }

    public void setProgress(Long progress) {
        this.progress = progress;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getPitch() {
        return pitch;
    }

    public void setPitch(Integer pitch) {
        this.pitch = pitch;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /** Whether the host sent it: role 2 or 3, the ones that carry the accompaniment's progress. */
    public boolean isAnchor() {
        // The null check comes first because comparing a null Integer with 2 would unbox and
        // throw; for example, role 3 gives true, and role 1 or a missing role gives false.
        return role != null && (role == 2 || role == 3);
    }
}
