package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A contributor of a PK round as the result lists it, under the short keys the data arrives with:
 * n the nickname, a the avatar.
 */
public class PridaTecOverUserBean implements Parcelable, Serializable {
    public String n;
    public String a;

    public PridaTecOverUserBean() {
    }

    protected PridaTecOverUserBean(Parcel in) {
        n = in.readString();
        a = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(n);
        dest.writeString(a);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PridaTecOverUserBean> CREATOR = new Creator<PridaTecOverUserBean>() {
        @Override
        public PridaTecOverUserBean createFromParcel(Parcel in) {
            return new PridaTecOverUserBean(in);
        }

        @Override
        public PridaTecOverUserBean[] newArray(int size) {
            return new PridaTecOverUserBean[size];
        }
    };
}
