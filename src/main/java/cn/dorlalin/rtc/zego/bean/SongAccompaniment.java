/*
 * Gson-mapped accompaniment record for a song. It holds accompaniment and original-track flags
 * stored as ints, a duration, a resource list with its own size count, and lyric and general
 * tokens with their time-to-live values. Plain getters and setters expose each field, and
 * getResource returns just the first resource.
 */
package cn.dorlalin.rtc.zego.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 歌曲伴奏信息
 */
public class SongAccompaniment {
    @SerializedName("is_accompany")
    private int isAccompany;
    /**
     * 歌词token过期时间
     */
    @SerializedName("krc_token_ttl")
    private long krcTokenTtl;
    @SerializedName("duration")
    private long duration;
    @SerializedName("has_original")
    private int hasOriginal;
    public boolean accompany;
    @SerializedName("resources")
    private List<Resources> resources;
    /**
     * This count is stored as received and is never derived from the resources list, so it can
     * differ from resources.size().
     */
    @SerializedName("resources_size")
    private int resourcesSize;
    /**
     * 歌词文件的token
     */
    @SerializedName("krc_token")
    private String krcToken;
    @SerializedName("song_id")
    private String songId;
    @SerializedName("token_ttl")
    private long tokenTtl;

    public long getDuration() {
        return duration;
    }

    public int getHasOriginal() {
        return hasOriginal;
    }

    public int getIsAccompany() {
        return isAccompany;
    }

    public String getKrcToken() {
        return krcToken;
    }

    public long getKrcTokenTtl() {
        return krcTokenTtl;
    }

    @Nullable
    public Resources getResource() {
        // A null list and an empty list both give null, so callers need one null check; otherwise
        // only the first element is returned and any others are ignored.
        return resources != null && !resources.isEmpty() ? resources.get(0) : null;
    }

    public List<Resources> getResources() {
        return resources;
    }

    public int getResourcesSize() {
        return resourcesSize;
    }

    public String getSongId() {
        return songId;
    }

    public long getTokenTtl() {
        return tokenTtl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHasOriginal(int hasOriginal) {
        this.hasOriginal = hasOriginal;
    }

    public void setIsAccompany(int isAccompany) {
        this.isAccompany = isAccompany;
    }

    public void setKrcToken(String krcToken) {
        this.krcToken = krcToken;
    }

    public void setKrcTokenTtl(long krcTokenTtl) {
        this.krcTokenTtl = krcTokenTtl;
    }

    public void setResources(List<Resources> resources) {
        this.resources = resources;
    }

    public void setResourcesSize(int resourcesSize) {
        this.resourcesSize = resourcesSize;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setTokenTtl(long tokenTtl) {
        this.tokenTtl = tokenTtl;
    }
}
