/*
 * Wraps the list of family entries that Gson fills from the JSON key named in SerializedName, and
 * flattens that list into a Parcel. Each entry is written by its own writeToParcel and read by
 * FamilyCommInfoBean.CREATOR, so those two must agree on layout.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class FamilyListBean(
    @SerializedName(value = "familys")
    var familyList: List<FamilyCommInfoBean>? = null
) : Parcelable {
    /**
     * A null list writes only flag 0 and reads back as null. An empty list writes 1 and then size
     * 0 and reads back as an empty list, so null and empty stay distinct.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<FamilyCommInfoBean>(size)
            repeat(size) {
                list.add(FamilyCommInfoBean.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size, then each item
        val list = familyList
        if (list == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyListBean> {
        override fun createFromParcel(parcel: Parcel): FamilyListBean {
            return FamilyListBean(parcel)
        }

        override fun newArray(size: Int): Array<FamilyListBean?> {
            return arrayOfNulls(size)
        }
    }
}
