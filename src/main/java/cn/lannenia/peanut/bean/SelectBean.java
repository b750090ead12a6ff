/*
 * Holds one key-value option with an optional list of child options, forming a tree that can be
 * parceled and read through SubListHolder.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.support.SubListHolder;

import java.util.List;

public class SelectBean implements Parcelable, SubListHolder {

    public final static Creator<SelectBean> CREATOR = new Creator<SelectBean>() {
        @Override
        public SelectBean createFromParcel(Parcel source) {
            return new SelectBean(source);
        }

        @Override
        public SelectBean[] newArray(int size) {
            return new SelectBean[size];
        }
    };

    public String key;
    public String value;
    public List<SelectBean> sub;

    /**
     * Reads children recursively through the same CREATOR; a null sub written by writeTypedList
     * comes back as null, not an empty list.
     */
    public SelectBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.sub = in.createTypedArrayList(SelectBean.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<SelectBean> getSubList() {
        return sub;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        // Writes each child with its own writeToParcel, so the whole subtree travels in one call.
        dest.writeTypedList(this.sub);
    }


}
