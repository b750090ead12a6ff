/*
 * Holds a bargain summary with a diamond count, hint text, user count, icon and a list of
 * BargainItemBean entries, and serializes it to a Parcel. The list goes out as a presence flag,
 * then its size, then each item inline through the item's own writeToParcel. CREATOR rebuilds it
 * by reading the size and calling BargainItemBean.CREATOR that many times.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class BargainRecordBean(
    var bargain_diamond_count: Long? = 0,
    var bargain_user_hint: String? = "",
    val bargain_list: ArrayList<BargainItemBean>? = null,
    val bargain_user_count: Long? = 0,
    val icon: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written with a presence flag (0 = null, 1 = value follows)
        val bargainDiamondCount = bargain_diamond_count
        if (bargainDiamondCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bargainDiamondCount)
        }
        dest.writeString(bargain_user_hint)
        // A null list and an empty list stay distinct: null writes only flag 0, while an empty
        // list writes flag 1 and size 0.
        if (bargain_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = bargain_list.size
            dest.writeInt(size)
            var index = 0
            // For three items this writes size 3 followed by three item records back to back with
            // no per-item length, so every item must read back exactly what it wrote.
            while (index < size) {
                val item = bargain_list[index]
                index++
                item.writeToParcel(dest, flags)
            }
        }
        if (bargain_user_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bargain_user_count)
        }
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BargainRecordBean> = object : Parcelable.Creator<BargainRecordBean> {
            override fun createFromParcel(parcel: Parcel): BargainRecordBean {
                val bargainDiamondCount = if (parcel.readInt() == 0) null else parcel.readLong()
                val bargainUserHint = parcel.readString()
                val bargainList: ArrayList<BargainItemBean>?
                if (parcel.readInt() == 0) {
                    bargainList = null
                } else {
                    // ArrayList(size) only presizes the capacity, and the loop adds exactly size
                    // items; with size 0 the result is an empty list.
                    val size = parcel.readInt()
                    bargainList = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        bargainList.add(BargainItemBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                val bargainUserCount = if (parcel.readInt() != 0) parcel.readLong() else null
                val icon = parcel.readString()
                return BargainRecordBean(bargainDiamondCount, bargainUserHint, bargainList, bargainUserCount, icon)
            }

            override fun newArray(size: Int): Array<BargainRecordBean?> = arrayOfNulls(size)
        }
    }
}
