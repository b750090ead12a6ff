/*
 * Describes a message's sender and can cross a Parcel or be Java-serialized. It holds the uid,
 * sex, avatar, avatar dress, nickname, im_id, gender, weal and age. The Parcel constructor reads
 * the fields in the same order that writeToParcel writes them, so adding a field means changing
 * both in step. The uid, nickname and avatar getters return the public fields to the
 * AbstractUserProfile base.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.user2.AbstractUserProfile;

/**
 * 消息发送方信息
 */

public class SendUserInfo extends AbstractUserProfile  implements Parcelable, Serializable {

    public long uid;
    /**
     * Defaults to -1 and is separate from the gender field below; each one is parcelled on its
     * own.
     */
    public int sex = -1;
    public String avatar = "";
    public String avatar_dress = "";
    public String nick_name = "";
    public String im_id;
    public int gender;
    public String weal = "";
    public int age;

    public SendUserInfo() {
        super(0);
    }

    /**
     * Sets only the uid, avatar and nickname; every other field keeps its default, with sex at -1
     * and strings at "", apart from im_id.
     */
    public SendUserInfo(long uid, String avatar, String nick_name) {
        super(0);
        this.uid = uid;
        this.avatar = avatar;
        this.nick_name = nick_name;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public String getNickName() {
        return nick_name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Reads the fields in writeToParcel's order: uid, sex, avatar, avatar_dress, nick_name, im_id,
     * gender, weal, age.
     */
    public SendUserInfo(Parcel in) {
        super(0);
        uid = in.readLong();
        sex = in.readInt();
        avatar = in.readString();
        avatar_dress = in.readString();
        nick_name = in.readString();
        im_id = in.readString();
        gender = in.readInt();
        weal = in.readString();
        age = in.readInt();
    }

    public static final Creator<SendUserInfo> CREATOR = new Creator<SendUserInfo>() {
        @Override
        public SendUserInfo createFromParcel(Parcel in) {
            return new SendUserInfo(in);
        }

        @Override
        public SendUserInfo[] newArray(int size) {
            return new SendUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(avatar_dress);
        dest.writeString(nick_name);
        dest.writeString(im_id);
        dest.writeInt(gender);
        dest.writeString(weal);
        dest.writeInt(age);
    }
}
