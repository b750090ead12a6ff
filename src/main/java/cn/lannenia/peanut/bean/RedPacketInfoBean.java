/*
 * Carries one red packet's start, end and countdown values, its id, the sender's uid, avatar and
 * nickname, a type string and two short-named fields, and lets it cross an Android Parcel.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order, and
 * CREATOR connects that constructor to Parcelable. Each nullable Long goes through a one-byte
 * marker so that null survives the round trip.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketInfoBean implements Parcelable {
    private Long end_time;
    private Long id;
    private Long start_time;
    private String avatar;
    private String nick_name;
    private String t;
    private String type;
    private Long uid;
    private Long countdown;
    private int p;

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getCountdown() {
        return countdown;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public Long getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getP() {
        return p;
    }

    public Long getStart_time() {
        return start_time;
    }

    public String getT() {
        return t;
    }

    public String getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountdown(Long countdown) {
        this.countdown = countdown;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Leaves every field null, or 0 for p, until the setters fill it.
     */
    public RedPacketInfoBean() {
    }

    /**
     * Writes end_time, id, start_time, the four strings, uid, countdown, then p. Each Long is
     * preceded by byte 0 for null or byte 1 and then the value; for example an id of 42 writes
     * byte 1 then long 42, and a null id writes only byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.end_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.end_time);
        }
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.start_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.start_time);
        }
        // writeString accepts null, so the strings need no marker byte.
        dest.writeString(this.avatar);
        dest.writeString(this.nick_name);
        dest.writeString(this.t);
        dest.writeString(this.type);
        if (this.uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.uid);
        }
        if (this.countdown == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.countdown);
        }
        // p is a primitive int, so it is written as is.
        dest.writeInt(this.p);
    }

    /**
     * Must read in exactly the order writeToParcel writes; one field out of step would shift every
     * later read.
     */
    public RedPacketInfoBean(Parcel in) {
        // Marker 0 means no long follows, so only the byte is consumed.
        if (in.readByte() == 0) {
            this.end_time = null;
        } else {
            this.end_time = in.readLong();
        }
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.start_time = null;
        } else {
            this.start_time = in.readLong();
        }
        this.avatar = in.readString();
        this.nick_name = in.readString();
        this.t = in.readString();
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.uid = null;
        } else {
            this.uid = in.readLong();
        }
        if (in.readByte() == 0) {
            this.countdown = null;
        } else {
            this.countdown = in.readLong();
        }
        this.p = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<RedPacketInfoBean> CREATOR = new Creator<RedPacketInfoBean>() {
        @Override
        public RedPacketInfoBean createFromParcel(Parcel source) {
            return new RedPacketInfoBean(source);
        }

        @Override
        public RedPacketInfoBean[] newArray(int size) {
            return new RedPacketInfoBean[size];
        }
    };
}
