package cn.lannenia.peanut.module.lantaren.auction.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.BasePageBean

@Keep
class AuctionListBean() : BasePageBean<AuctionItemBean>(), Parcelable {
    /**
     * Reads back and discards the single int that writeToParcel writes. Both sides must change
     * together.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<AuctionListBean> {
        override fun createFromParcel(parcel: Parcel): AuctionListBean {
            return AuctionListBean(parcel)
        }

        override fun newArray(size: Int): Array<AuctionListBean?> {
            return arrayOfNulls(size)
        }
    }
}
