/*
 * Holds a user's relation to the viewer, with online status, distance, like and pick_up flags,
 * chat permission, relation kind and the greeting animation flag, and lets it cross an Android
 * Parcel. writeToParcel and the Parcel constructor must move the same seven fields in the same
 * order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RelationBean implements Parcelable {
    public int status; // 在线状态
    public String distance;
    public boolean like;
    public boolean pick_up;
    public boolean can_chat;
    /**
     * 关注|陌生|好友
     */
    public int relation = -1;
    /**
     * 关注后是否播放打招呼动画 1 播放 0 不播放
     */
    @SerializedName("hi_ani_status")
    public int hiAniStatus;


    /**
     * Leaves relation at -1 and every other field at its Java default.
     */
    public RelationBean() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes distance, the three flags as single bytes, then relation, status and hiAniStatus. The constructor below
     * reads them in the same order, so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.distance);
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pick_up ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_chat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.relation);
        dest.writeInt(this.status);
        dest.writeInt(this.hiAniStatus);
    }

    /**
     * Reads exactly what writeToParcel writes; any non-zero byte comes back as true, and relation
     * takes the parceled value instead of -1.
     */
    public RelationBean(Parcel in) {
        this.distance = in.readString();
        this.like = in.readByte() != 0;
        this.pick_up = in.readByte() != 0;
        this.can_chat = in.readByte() != 0;
        this.relation = in.readInt();
        this.status = in.readInt();
        this.hiAniStatus = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<RelationBean> CREATOR = new Creator<RelationBean>() {
        @Override
        public RelationBean createFromParcel(Parcel source) {
            return new RelationBean(source);
        }

        @Override
        public RelationBean[] newArray(int size) {
            return new RelationBean[size];
        }
    };
}
