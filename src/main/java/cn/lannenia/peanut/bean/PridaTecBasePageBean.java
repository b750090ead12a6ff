/*
 * Extends a parcelable page bean with a setting, a description and an int, all stored after the
 * parent's own parcel data. The constructor reads and writeToParcel writes these three fields in
 * the same order after super, so both must change together. super must run first on both sides, or
 * the parent's data would be read from the wrong offset.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;

public class PridaTecBasePageBean extends BasePageBean<PridaTecInfoBean> {
    public PKSettingBean setting;
    public String desc;
    public int random_match_second;

    public PridaTecBasePageBean(Parcel in) {
        super(in);
        this.setting = in.readParcelable(PKSettingBean.class.getClassLoader());
        this.desc = in.readString();
        this.random_match_second = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.setting, flags);
        dest.writeString(this.desc);
        dest.writeInt(this.random_match_second);
    }
}
