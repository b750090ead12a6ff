package cn.dorlalin.rtc.zego.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One resource of a song's accompaniment: the id under which the copyrighted music is downloaded
 * and played.
 */
public class Resources {
    @SerializedName("resource_id")
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
