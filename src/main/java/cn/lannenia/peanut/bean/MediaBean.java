/*
 * Describes one photo or video item that can cross Android components as a Parcel and be shown
 * through the MediaItem2 interface. resource_type selects the kind, frame_url supplies the image
 * and url the video. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import widget.MediaItem2;

public class MediaBean implements Parcelable, MediaItem2 {

    public final static Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    public static String RESOURCE_TYPE_PICTURE = "PICTURE", RESOURCE_TYPE_VIDEO = "VIDEO", RESOURCE_TYPE_AVATAR = "AVATAR";

    public String resource_type;
    public String frame_url;
    public String url;
    public boolean changed = false;
    public String personal_show_tag;
    public String personal_show_bg;


    public MediaBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes; changed travels as one byte, and any
     * non-zero value means true.
     */
    public MediaBean(Parcel in) {
        this.resource_type = in.readString();
        this.frame_url = in.readString();
        this.url = in.readString();
        this.changed = in.readByte() != 0;
        this.personal_show_tag = in.readString();
        this.personal_show_bg = in.readString();
    }


    /**
     * Returns the frame image address even for a video item, and an empty string when frame_url is
     * null or empty.
     */
    @Override
    public String getUrlPath() {
        return getPhotoUrl();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhotoUrl() {
        if (!TextUtils.isEmpty(frame_url)) {
            return frame_url;
        }
        return "";
    }

    public String getVideoUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    /**
     * The constant is on the left, so a null resource_type gives false instead of throwing.
     */
    public boolean isPhoto() {
        return RESOURCE_TYPE_PICTURE.equals(resource_type);
    }

    @Override
    public boolean isVideo() {
        return RESOURCE_TYPE_VIDEO.equals(resource_type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resource_type);
        dest.writeString(this.frame_url);
        dest.writeString(this.url);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeString(this.personal_show_tag);
        dest.writeString(this.personal_show_bg);
    }
}
