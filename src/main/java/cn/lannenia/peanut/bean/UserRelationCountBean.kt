/*
 * Holds a relation count with its name, an optional count of new additions and display strings for
 * both, and flattens them into an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same order: each nullable Int is sent as a 0/1 presence flag, followed by the value
 * only when present, and then the three strings in sequence.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 关系统计
 */
data class UserRelationCountBean(
    val count: Int?,//数量
    var newAddCount: Int?,
    val name: String?,//名称
    var newAddCountStr: String? = null,
    var countStr: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (newAddCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // newAddCount is a var, so the compiler cannot smart-cast it after the null check,
            // hence the explicit assertion.
            dest.writeInt(newAddCount!!)
        }
        dest.writeString(name)
        dest.writeString(newAddCountStr)
        dest.writeString(countStr)
    }

    companion object CREATOR : Parcelable.Creator<cn.lannenia.peanut.bean.UserRelationCountBean> {
        override fun createFromParcel(parcel: Parcel): cn.lannenia.peanut.bean.UserRelationCountBean {
            // Example: count = 5 and newAddCount = null were written as 1, 5, 0. Reading takes
            // flag 1 then 5, then flag 0, and leaves newAddCount null without reading a value.
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            val newAddCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val newAddCountStr = parcel.readString()
            val countStr = parcel.readString()
            return cn.lannenia.peanut.bean.UserRelationCountBean(
                count,
                newAddCount,
                name,
                newAddCountStr,
                countStr
            )
        }

        override fun newArray(size: Int): Array<cn.lannenia.peanut.bean.UserRelationCountBean?> {
            return arrayOfNulls(size)
        }
    }
}
