/*
 * Gson-mapped pair of a gift id (gift_id) and a count (gift_num) with plain getters and setters;
 * if a key is absent, that field stays 0.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

public final class DalbeZoGift {

    @SerializedName("gift_id")
    private long giftId;

    @SerializedName("gift_num")
    private int giftNum;

    public final long getGiftId() {
        return giftId;
    }

    public final int getGiftNum() {
        return giftNum;
    }

    public final void setGiftId(long j) {
        this.giftId = j;
    }

    public final void setGiftNum(int i) {
        this.giftNum = i;
    }
}
