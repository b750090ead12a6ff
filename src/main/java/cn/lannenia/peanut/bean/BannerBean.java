/*
 * Describes one banner or entry tile: display text, a link, images, layout and colour hints, badge
 * and bubble data, and a remaining attempts count. It acts as a MediaItem2 whose URL is its first
 * image, and as a Parcelable whose Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import widget.MediaItem2;

/**
 * Banner
 */
public class BannerBean implements MediaItem2, Parcelable {
    public long id;
    public String title = "";
    public String link = "";
    public String content_model = "";
    public String key = "";
    public String dex = "";
    public String layout_type = "";
    public String bg_color = "";
    /**
     * Returns the first image, or an empty string when images is null or empty, so callers never
     * get null from here.
     */
    @Override
    public String getUrlPath() {
        return (images == null || images.isEmpty()) ? "" : images.get(0);
    }

    public List<String> images;

    @Nullable
    public String fold_image;

    /**
     * Always false, so MediaItem2 callers never treat a banner as a video.
     */
    @Override
    public boolean isVideo() {
        return false;
    }
    public int show_count = 0;

    public List<String> user_avatars;

    @SerializedName("banner_size")
    public String banner_size;

    public String desc = "";

    public String new_tag = "";

    public Long new_tag_expire_time = 0L;

    public String bubble_image;

    public int show_unread;

    public Integer remaining_attempts;

    public BannerBean() {}

    /**
     * Maps an unset count to -1, so -1 stands for no value; null gives -1 and 3 gives 3.
     */
    public int getRemainingAttempts() {
        return remaining_attempts != null ? remaining_attempts : -1;
    }

    public void setRemainingAttempts(Integer remaining_attempts) {
        this.remaining_attempts = remaining_attempts;
    }

    public boolean isAlone() {
        return "SEPARATOR".equals(layout_type.toUpperCase());
    }

    public boolean isMix() {
        return "MIX_DATA".equals(layout_type.toUpperCase());
    }

    public String top_new_tag;

    public String new_bubble;

    public long new_bubble_launch_id;

    /**
     * Strings read back may be null even where the field defaults to an empty string, since
     * readString returns whatever was written; user_avatars is not in the parcel and comes back
     * null.
     */
    public BannerBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        link = in.readString();
        images = in.createStringArrayList();
        fold_image = in.readString();
        content_model = in.readString();
        key = in.readString();
        dex = in.readString();
        layout_type = in.readString();
        bg_color = in.readString();
        banner_size = in.readString();
        show_count = in.readInt();
        desc = in.readString();
        new_tag = in.readString();
        new_tag_expire_time = in.readLong();
        bubble_image = in.readString();
        show_unread = in.readInt();
        // A null count was written as -1, so after a round trip remaining_attempts holds -1
        // instead of null; getRemainingAttempts returns -1 in both cases.
        remaining_attempts = in.readInt();
        top_new_tag = in.readString();
        new_bubble = in.readString();
        new_bubble_launch_id = in.readLong();
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeStringList(images);
        dest.writeString(fold_image);
        dest.writeString(content_model);
        dest.writeString(key);
        dest.writeString(dex);
        dest.writeString(layout_type);
        dest.writeString(bg_color);
        dest.writeString(banner_size);
        dest.writeInt(show_count);
        dest.writeString(desc);
        dest.writeString(new_tag);
        // A null expiry time is stored as 0, which the reading constructor cannot tell apart from
        // a real 0.
        dest.writeLong(new_tag_expire_time != null ? new_tag_expire_time : 0L);
        dest.writeString(bubble_image);
        dest.writeInt(show_unread);
        dest.writeInt(getRemainingAttempts());
        dest.writeString(top_new_tag);
        dest.writeString(new_bubble);
        dest.writeLong(new_bubble_launch_id);
    }
}
