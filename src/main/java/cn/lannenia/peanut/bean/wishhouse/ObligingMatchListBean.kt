/*
 * Wraps an optional list of match entries for passing through Android parcels. The list is written
 * as a 0/1 presence flag, then the count, then each entry's own fields in sequence. CREATOR reads
 * the count and rebuilds the list by calling ObligingMatchListItemBean.CREATOR once per entry.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ObligingMatchListBean(val match_list: List<ObligingMatchListItemBean>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObligingMatchListBean> {
            override fun createFromParcel(parcel: Parcel): ObligingMatchListBean {
                // A presence flag, then the item count and the items themselves
                val matchList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The count sizes the ArrayList up front. A count of 0 yields an empty list,
                    // which stays distinct from the null that flag 0 produces.
                    val list = ArrayList<ObligingMatchListItemBean>(size)
                    repeat(size) {
                        list.add(ObligingMatchListItemBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return ObligingMatchListBean(
                    matchList,
                )
            }

            override fun newArray(size: Int): Array<ObligingMatchListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (match_list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(match_list.size)
                for (item in match_list) {
                    item.writeToParcel(this, flags)
                }
            }
        }
    }
}
