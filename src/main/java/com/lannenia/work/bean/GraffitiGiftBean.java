/*
 * Carries one gift id and count, moving it between components as a Parcel or Serializable, or
 * building a JSON object with the same two fields. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GraffitiGiftBean implements Parcelable, Serializable {

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel through the parcel
     * constructor.
     */
    public static final Creator<GraffitiGiftBean> CREATOR = new Creator<GraffitiGiftBean>() {
        @Override
        public GraffitiGiftBean createFromParcel(Parcel in) {
            return new GraffitiGiftBean(in);
        }

        @Override
        public GraffitiGiftBean[] newArray(int size) {
            return new GraffitiGiftBean[size];
        }
    };
    private long gift_id;
    private int gift_num;

    public GraffitiGiftBean() {
    }

    /**
     * Reads the long and then the int, in exactly the order writeToParcel writes them; changing
     * one order without the other corrupts both fields.
     */
    public GraffitiGiftBean(Parcel parcel) {
        this.gift_id = parcel.readLong();
        this.gift_num = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getGift_id() {
        return this.gift_id;
    }

    public int getGift_num() {
        return this.gift_num;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        // If a put fails, the exception is printed and the object is still returned, holding
        // whatever was added before the failure.
        try {
            object.put("gift_id", this.gift_id);
            object.put("gift_num", this.gift_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Write order must match the parcel constructor's read order.
        parcel.writeLong(this.gift_id);
        parcel.writeInt(this.gift_num);
    }
}
