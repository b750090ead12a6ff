package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat user of a WeChat sign-in: ids, nickname, avatar and sex ("1" male, "2" female), handed
 * to the profile screens that a new account fills in.
 */
public class WXUserInfoBean implements Parcelable {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String sex;

    public WXUserInfoBean() {
    }

    protected WXUserInfoBean(Parcel in) {
        openid = in.readString();
        unionid = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
        sex = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(unionid);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXUserInfoBean> CREATOR = new Creator<WXUserInfoBean>() {
        @Override
        public WXUserInfoBean createFromParcel(Parcel in) {
            return new WXUserInfoBean(in);
        }

        @Override
        public WXUserInfoBean[] newArray(int size) {
            return new WXUserInfoBean[size];
        }
    };
}
