package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One skin of a skin gift: the number of the gift to send (amount) before its picture
 * (static_url, or animation_url when it has one) shows, and whether the user has unlocked it.
 */
public class GiftSkinBean implements Parcelable, Serializable {
    private Integer amount;
    private String static_url;
    private String animation_url;
    private boolean unlock;

    public GiftSkinBean() {
    }

    protected GiftSkinBean(Parcel in) {
        amount = (Integer) in.readValue(Integer.class.getClassLoader());
        static_url = in.readString();
        animation_url = in.readString();
        unlock = in.readByte() != 0;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getStatic_url() {
        return static_url;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public boolean isUnClock() {
        return unlock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amount);
        dest.writeString(static_url);
        dest.writeString(animation_url);
        dest.writeByte((byte) (unlock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftSkinBean> CREATOR = new Creator<GiftSkinBean>() {
        @Override
        public GiftSkinBean createFromParcel(Parcel in) {
            return new GiftSkinBean(in);
        }

        @Override
        public GiftSkinBean[] newArray(int size) {
            return new GiftSkinBean[size];
        }
    };
}
