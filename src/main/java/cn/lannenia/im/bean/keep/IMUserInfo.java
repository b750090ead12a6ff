/*
 * A user profile that can cross a Parcel or be Java-serialized. It carries the user's uid, sex,
 * avatar, nickname, IM account, diamond cost, gold hat flag and gift list. writeToParcel and the
 * Parcel constructor must keep the same field order: uid, sex, avatar, avatar_dress, nick_name,
 * im_account, the show_gold_hat byte, diamond_cost, gifts. The nested IMAccount parcels only its
 * accid. The uid, nickname and avatar getters expose the raw public fields to the
 * AbstractUserProfile base.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.lannenia.work.bean.GiftBean;

import java.io.Serializable;
import java.util.List;

import app.user2.AbstractUserProfile;

public class IMUserInfo extends AbstractUserProfile implements Parcelable, Serializable {
    public long uid;
    /**
     * Defaults to -1 until assigned.
     */
    public int sex = -1;
    public String avatar = "";
    public String avatar_dress;
    public String nick_name = "";
    public IMAccount im_account;
    public long diamond_cost;
    /**
     * A nullable Boolean so that "never set" can be told apart from false.
     */
    private Boolean show_gold_hat;
    @Nullable
    public List<GiftBean> gifts;

    public IMUserInfo(Parcel in) {
        super(0);
        uid = in.readLong();
        sex = in.readInt();
        avatar = in.readString();
        avatar_dress = in.readString();
        nick_name = in.readString();
        im_account = in.readParcelable(IMAccount.class.getClassLoader());
        byte tmpShow_gold_hat = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, such as 2,
        // gives false.
        show_gold_hat = tmpShow_gold_hat == 0 ? null : tmpShow_gold_hat == 1;
        diamond_cost = in.readLong();
        // Reads the list written by writeTypedList; a null list written out comes back as null.
        gifts = in.createTypedArrayList(GiftBean.CREATOR);
    }

    public IMUserInfo() {
        super(0);
    }

    public boolean getShowGoldHat() {
        // A missing flag counts as false.
        return show_gold_hat != null && show_gold_hat;
    }

    public static final Creator<IMUserInfo> CREATOR = new Creator<IMUserInfo>() {
        @Override
        public IMUserInfo createFromParcel(Parcel in) {
            return new IMUserInfo(in);
        }

        @Override
        public IMUserInfo[] newArray(int size) {
            return new IMUserInfo[size];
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
        dest.writeParcelable(im_account, flags);
        // Encodes null as 0, true as 1 and false as 2, matching the decoding in the Parcel
        // constructor.
        dest.writeByte((byte) (show_gold_hat == null ? 0 : show_gold_hat ? 1 : 2));
        dest.writeLong(diamond_cost);
        dest.writeTypedList(gifts);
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

    @Keep
    public static class IMAccount implements Parcelable, Serializable {
        /**
         * The only field written to and read from a parcel.
         */
        public String accid = "";

        public IMAccount(Parcel in) {
            accid = in.readString();
        }

        public IMAccount() {
        }

        public static final Creator<IMAccount> CREATOR = new Creator<IMAccount>() {
            @Override
            public IMAccount createFromParcel(Parcel in) {
                return new IMAccount(in);
            }

            @Override
            public IMAccount[] newArray(int size) {
                return new IMAccount[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accid);
        }
    }
}
