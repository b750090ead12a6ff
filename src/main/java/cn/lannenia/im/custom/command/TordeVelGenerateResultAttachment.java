/*
 * Result of a generation task, read by Gson: a long task id from the key id, strings for status,
 * type, result, toast and video_cover, and ints for width and height. It reports type 209 and
 * message type CREATIVE_EFFECT_GENERATE_FINISH, with an empty description. videoCover, width and
 * height have getters but no setters, so this class never assigns them itself.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

public final class TordeVelGenerateResultAttachment implements IAttachmentBean {
    /**
     * This is a primitive long, so a missing id key leaves 0 rather than null.
     */
    @SerializedName("id")
    private long taskId;
    @SerializedName("status")
    @Nullable2
    private String status;
    /**
     * The JSON key type lands in resourceType, separate from getType, which stays at 209.
     */
    @SerializedName("type")
    @Nullable2
    private String resourceType;
    @SerializedName("result")
    @Nullable2
    private String result;
    @SerializedName("toast")
    @Nullable2
    private String toast;
    @SerializedName("video_cover")
    @Nullable2
    private String videoCover;
    /**
     * Width and height are primitives, so they read 0 when their keys are absent.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    @Override
    public int getType() {
        return 209;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "CREATIVE_EFFECT_GENERATE_FINISH";
    }

    public final long getTaskId() {
        return taskId;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    @Nullable2
    public final String getStatus() {
        return status;
    }

    public final void setStatus(@Nullable2 String status) {
        this.status = status;
    }

    @Nullable2
    public final String getResourceType() {
        return resourceType;
    }

    public final void setResourceType(@Nullable2 String resourceType) {
        this.resourceType = resourceType;
    }

    @Nullable2
    public final String getResult() {
        return result;
    }

    public final void setResult(@Nullable2 String result) {
        this.result = result;
    }

    @Nullable2
    public final String getToast() {
        return toast;
    }

    public final void setToast(@Nullable2 String toast) {
        this.toast = toast;
    }

    @Nullable2
    public final String getVideoCover() {
        return videoCover;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }

}
