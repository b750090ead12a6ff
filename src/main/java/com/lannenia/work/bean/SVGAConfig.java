package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One key of a gift's SVGA animation that is filled in when it plays: content says whose data
 * fills it (0 the sender, 1 the receiver), type what is shown (0 the avatar, 1 the nickname).
 */
public class SVGAConfig implements Parcelable, Serializable {
    public String key;
    public int type;
    public int content;

    public SVGAConfig() {
    }

    protected SVGAConfig(Parcel in) {
        key = in.readString();
        type = in.readInt();
        content = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(type);
        dest.writeInt(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SVGAConfig> CREATOR = new Creator<SVGAConfig>() {
        @Override
        public SVGAConfig createFromParcel(Parcel in) {
            return new SVGAConfig(in);
        }

        @Override
        public SVGAConfig[] newArray(int size) {
            return new SVGAConfig[size];
        }
    };
}
