/*
 * Adds an end time, and a flag for showing it, to the banner data that BannerBean already parcels.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值入口悬浮信息
 */
public class RechargePromotionEntryBean extends BannerBean {
    public long end_time;
    /*
     1：显示
     0：不显示
     */
    public int is_show_end_time;

    public RechargePromotionEntryBean() {
    }

    /**
     * super(in) must read the parent's fields first, because writeToParcel writes the parent's
     * fields before end_time and is_show_end_time.
     */
    public RechargePromotionEntryBean(Parcel in) {
        super(in);
        this.end_time = in.readLong();
        this.is_show_end_time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.end_time);
        dest.writeInt(this.is_show_end_time);
    }


    /**
     * Gives this class its own creator, so unparceling builds this subclass and reads its two
     * extra fields.
     */
    public static final Parcelable.Creator<RechargePromotionEntryBean> CREATOR = new Parcelable.Creator<RechargePromotionEntryBean>() {
        @Override
        public RechargePromotionEntryBean createFromParcel(Parcel source) {
            return new RechargePromotionEntryBean(source);
        }

        @Override
        public RechargePromotionEntryBean[] newArray(int size) {
            return new RechargePromotionEntryBean[size];
        }
    };
}
