/*
 * Pairs a recharge channel type with the goods id that channel sells for one club item. It is
 * filled from JSON through the SerializedName keys and passed between components as a Parcelable
 * whose write and read orders match field for field.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 会员俱乐部商品在一个充值通道下的商品：通道类型和该通道的商品 id
 */
public class GoodChannelBean implements Parcelable {
    @SerializedName("channel_type")
    private String channelType;
    @SerializedName("good_id")
    private long goodId;

    public GoodChannelBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; both sides must change together.
     */
    protected GoodChannelBean(Parcel in) {
        channelType = in.readString();
        goodId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelType);
        dest.writeLong(goodId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<GoodChannelBean> CREATOR = new Creator<GoodChannelBean>() {
        @Override
        public GoodChannelBean createFromParcel(Parcel in) {
            return new GoodChannelBean(in);
        }

        @Override
        public GoodChannelBean[] newArray(int size) {
            return new GoodChannelBean[size];
        }
    };
}
