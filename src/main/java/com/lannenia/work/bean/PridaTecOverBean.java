/*
 * Carries the outcome of one pk round: received-gift score, per-user entries, the mutual-gift
 * score between contributors, a win/lose/draw code, close-room flag, nickname, highlight texts, a
 * screen message and a week score. Gson fills it from JSON, using short keys where @SerializedName
 * is given. Parcelable moves it between Android components. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.LantaRenMsgHighLightBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PridaTecOverBean implements Parcelable, Serializable {
    /**
     * Values that s takes.
     */
    public final static int RESULT_WIN = 0;
    public final static int RESULT_LOSE = 1;
    public final static int RESULT_DRAW = 2;

    /**
     * 收礼分
     */
    private long r = 0;
    /**
     * Per-user entries. May be null, and the parcel round trip keeps it null.
     */
    private List<PridaTecOverUserBean> u;
    /**
     * pk对象贡献成员互相送礼加的分数
     */
    private long c = 0;
    /**
     * 0 胜利
     * 1 失败
     * 2 平局
     */
    private int s;

    @Nullable
    private String clm;
    /**
     * 是否后台触发关闭房间
     */
    @SerializedName(value = "cl")
    private int isCloseRoom;

    @SerializedName(value = "n")
    @Nullable
    private String roomNickName;

    @SerializedName(value = "hl")
    @Nullable
    private List<LantaRenMsgHighLightBean> hlTexts;

    //pk结果屏显文字
    @SerializedName(value = "mt")
    @Nullable
    private String pkOverScreenMsg;

    /**
     * Stays 0 when the JSON has no "ws" key, because the field initializer runs before Gson fills
     * fields.
     */
    @SerializedName(value = "ws")
    private long weekScore = 0;

    /**
     * Each long is preceded by a presence byte: 0 means no long follows and the field becomes 0;
     * otherwise the next long is the value. The read order here has to match writeToParcel step by
     * step, or every later field is read misaligned.
     */
    public PridaTecOverBean(Parcel in) {
        if (in.readByte() == 0) {
            r = 0;
        } else {
            r = in.readLong();
        }
        // Returns null when writeTypedList was given a null list.
        u = in.createTypedArrayList(PridaTecOverUserBean.CREATOR);
        if (in.readByte() == 0) {
            c = 0;
        } else {
            c = in.readLong();
        }
        s = in.readInt();
        clm = in.readString();
        isCloseRoom = in.readInt();
        roomNickName = in.readString();
        if (in.readByte() == 0) {
            weekScore = 0;
        } else {
            weekScore = in.readLong();
        }
    }

    /**
     * No-arg constructor that Gson can use when it builds the object from JSON.
     */
    public PridaTecOverBean() {

    }

    /**
     * Standard Parcelable factory that unparcels through the Parcel constructor.
     */
    public static final Creator<PridaTecOverBean> CREATOR = new Creator<PridaTecOverBean>() {
        @Override
        public PridaTecOverBean createFromParcel(Parcel in) {
            return new PridaTecOverBean(in);
        }

        @Override
        public PridaTecOverBean[] newArray(int size) {
            return new PridaTecOverBean[size];
        }
    };

    public long getC() {
        return c;
    }

    @Nullable
    public String getClm() {
        return clm;
    }

    @Nullable
    public List<LantaRenMsgHighLightBean> getHlTexts() {
        return hlTexts;
    }

    public int getIsCloseRoom() {
        return isCloseRoom;
    }

    @Nullable
    public String getPkOverScreenMsg() {
        return pkOverScreenMsg;
    }

    public long getR() {
        return r;
    }

    @Nullable
    public String getRoomNickName() {
        return roomNickName;
    }

    public int getS() {
        return s;
    }

    public List<PridaTecOverUserBean> getU() {
        return u;
    }

    public long getWeekScore() {
        return weekScore;
    }

    public void setC(long c) {
        this.c = c;
    }

    public void setHlTexts(@Nullable List<LantaRenMsgHighLightBean> hlTexts) {
        this.hlTexts = hlTexts;
    }

    public void setIsCloseRoom(int isCloseRoom) {
        this.isCloseRoom = isCloseRoom;
    }

    public void setPkOverScreenMsg(@Nullable String pkOverScreenMsg) {
        this.pkOverScreenMsg = pkOverScreenMsg;
    }

    public void setR(long r) {
        this.r = r;
    }

    public void setRoomNickName(@Nullable String roomNickName) {
        this.roomNickName = roomNickName;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setU(List<PridaTecOverUserBean> u) {
        this.u = u;
    }

    public void setWeekScore(long weekScore) {
        this.weekScore = weekScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes r, u, c, s, clm, isCloseRoom, roomNickName and weekScore in that order. hlTexts and
     * pkOverScreenMsg are not written, so an unparceled copy has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Zero is written as the single byte 0 with no long. For example, r = 0 writes [0], and r
        // = 5 writes [1, 5L].
        if (r == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(r);
        }
        dest.writeTypedList(u);
        if (c == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(c);
        }
        dest.writeInt(s);
        dest.writeString(clm);
        dest.writeInt(isCloseRoom);
        dest.writeString(roomNickName);
        if (weekScore == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(weekScore);
        }
    }
}
