/*
 * A Parcelable tip for the chat window that carries a series gift count and corner sticker fields.
 * Only series_num, series_sticker_r_i, series_sticker_x and series_sticker_y cross a parcel, and
 * the constructor must read them in exactly the order writeToParcel writes them.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.lannenia.work.bean.GiftBean;

/**
 * 聊天窗提示信息
 */
@Keep
public class ChatTipInfo implements Parcelable {

    /**
     * Neither unlock_gift_id nor gift is written to the parcel, so both arrive null after a parcel
     * round trip.
     */
    public Long unlock_gift_id;
    public GiftBean gift;

    // 连续礼物数量
    private Integer series_num;

    // 角标
    @Nullable
    public String series_sticker_x;
    @Nullable
    public String series_sticker_y;
    @Nullable
    public Integer series_sticker_r_i;

    /**
     * Reports a missing count as 0.
     */
    public int getSeriesNum() {
        return this.series_num == null ? 0 : this.series_num;
    }

    public ChatTipInfo(Parcel in) {
        // A leading byte of 0 marks a null count; any other byte means an int follows.
        if (in.readByte() == 0) {
            series_num = null;
        } else {
            series_num = in.readInt();
        }
        series_sticker_r_i = ((Integer) in.readValue(Integer.class.getClassLoader()));
        series_sticker_x = in.readString();
        series_sticker_y = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence flag first so a null Integer survives the round trip; for example, 5
        // is written as byte 1 followed by int 5.
        if (series_num == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(series_num);
        }
        // writeValue keeps a null Integer as null, matching readValue in the constructor.
        dest.writeValue(series_sticker_r_i);
        dest.writeString(series_sticker_x);
        dest.writeString(series_sticker_y);
    }

    public static final Creator<ChatTipInfo> CREATOR = new Creator<ChatTipInfo>() {
        @Override
        public ChatTipInfo createFromParcel(Parcel in) {
            return new ChatTipInfo(in);
        }

        @Override
        public ChatTipInfo[] newArray(int size) {
            return new ChatTipInfo[size];
        }
    };
}
