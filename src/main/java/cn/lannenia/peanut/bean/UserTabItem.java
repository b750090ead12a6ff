/*
 * Mutable parcelable entry that holds display strings and color strings, a link, icons, red_dot
 * and new_tag ints, a tag, and an optional module. The Parcel constructor and writeToParcel move
 * eleven fields in the same order (desc first, type sixth), so both must change together. module
 * is neither written nor read, so every item rebuilt from a Parcel has a null module.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class UserTabItem implements Parcelable {
    public String type = "";
    public String desc = "";
    public String desc_rgb = "";
    public String icon = "";
    public String title = "";
    public String title_rgb = "";
    public String url = "";
    @Nullable
    public UserTabItem.Module module;
    public String ad_icon = "";
    public int red_dot = 0;
    public String tag = "";
    public int new_tag = 0;

    /**
     * Leaves every string at "" and both ints at 0.
     */
    public UserTabItem() {
    }

    /**
     * Replaces the "" defaults with whatever was written, so a null string that was written comes
     * back as null rather than "".
     */
    public UserTabItem(Parcel in) {
        this.desc = in.readString();
        this.desc_rgb = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.title_rgb = in.readString();
        // type is read in the sixth slot, not in declaration order, to match its place in
        // writeToParcel.
        this.type = in.readString();
        this.url = in.readString();
        this.ad_icon = in.readString();
        this.red_dot = in.readInt();
        this.tag = in.readString();
        this.new_tag = in.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.desc_rgb);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.title_rgb);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.ad_icon);
        dest.writeInt(this.red_dot);
        dest.writeString(this.tag);
        dest.writeInt(this.new_tag);
    }

    public static final Creator<UserTabItem> CREATOR = new Creator<UserTabItem>() {
        @Override // android.os.Parcelable.Creator
        public UserTabItem createFromParcel(Parcel source) {
            return new UserTabItem(source);
        }

        @Override // android.os.Parcelable.Creator
        public UserTabItem[] newArray(int size) {
            return new UserTabItem[size];
        }
    };

    /**
     * Not Parcelable and has no initializers; module_id and content_id default to 0, and
     * event_name defaults to null.
     */
    public static class Module {
        public int module_id;
        public String event_name;
        public long content_id;
    }
}
