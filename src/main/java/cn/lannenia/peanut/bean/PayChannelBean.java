/*
 * Describes one domestic recharge channel, filled from JSON by the SerializedName keys and
 * parcelled by hand. The strings and selectStatus are written directly. price and goodId are boxed
 * and go through writeValue and readValue, so a channel without them keeps null instead of 0. Only
 * selectStatus has a setter.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 国内充值通道：图标、名称、活动文案、选中状态，以及会员俱乐部按通道给出的价格和商品
 */
public class PayChannelBean implements Parcelable {
    @SerializedName("channel_type")
    private String channelType;
    @SerializedName("sub_channel")
    private String subChannel;
    @SerializedName("channel_name")
    private String channelName;
    /**
     * The JSON key channel_icon lands in iconRes, so the Java name and the wire name differ here.
     */
    @SerializedName("channel_icon")
    private String iconRes;
    @SerializedName("active_text")
    private String activeText;
    /*
     1：选中
     0：未选中
     */
    @SerializedName("select_status")
    private int selectStatus;
    /**
     * Boxed Double: a null price stays null, and unboxing it without a check throws.
     */
    @SerializedName("price")
    private Double price;
    @SerializedName("good_id")
    private Long goodId;

    public PayChannelBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; both sides must change together.
     */
    protected PayChannelBean(Parcel in) {
        channelType = in.readString();
        subChannel = in.readString();
        channelName = in.readString();
        iconRes = in.readString();
        activeText = in.readString();
        selectStatus = in.readInt();
        // The casts expect the values that writeValue stored as Double and Long, and a null
        // written value reads back as null.
        price = (Double) in.readValue(Double.class.getClassLoader());
        goodId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelType);
        dest.writeString(subChannel);
        dest.writeString(channelName);
        dest.writeString(iconRes);
        dest.writeString(activeText);
        dest.writeInt(selectStatus);
        dest.writeValue(price);
        dest.writeValue(goodId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when rebuilding the object from a Parcel.
     */
    public static final Creator<PayChannelBean> CREATOR = new Creator<PayChannelBean>() {
        @Override
        public PayChannelBean createFromParcel(Parcel in) {
            return new PayChannelBean(in);
        }

        @Override
        public PayChannelBean[] newArray(int size) {
            return new PayChannelBean[size];
        }
    };

    public String getChannelType() {
        return channelType;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIconRes() {
        return iconRes;
    }

    public String getActiveText() {
        return activeText;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    /**
     * Writing 1 makes isSelected true; 0 or any other value, such as 2, makes it false.
     */
    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * Only 1 counts as selected.
     */
    public boolean isSelected() {
        return selectStatus == 1;
    }

    public Double getPrice() {
        return price;
    }

    public Long getGoodId() {
        return goodId;
    }
}
