/*
 * Wraps a page of AuctionItemBean records from BasePageBean and makes it Parcelable. It writes the
 * base paging fields first and the typed item list after them.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.BasePageBean

@Keep
class AuctionListBean : BasePageBean<AuctionItemBean>, Parcelable {
    constructor() : super()

    /**
     * Reads back the paging fields through BasePageBean, then the item list that writeToParcel
     * appends. Both sides must change together.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // createTypedArrayList returns null when a null list was written, so content can come back
        // null.
        content = parcel.createTypedArrayList(AuctionItemBean.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Items are written without class names, each through AuctionItemBean's own writeToParcel.
        dest.writeTypedList(content);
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
