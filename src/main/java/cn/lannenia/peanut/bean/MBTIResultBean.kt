/*
 * Holds an MBTI test result and parcels it by hand: the seven strings are written in constructor
 * order and read back positionally in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * MBTI 测试结果：类型（result）、标题与人格描述、人格标签（逗号分隔）、与查看者的匹配分，以及去测试的
 * scheme
 */
data class MBTIResultBean(
    val result: String? = "",
    val resultDesc: String? = "",
    val title: String? = "",
    val persona: String? = "",
    val personaTags: String? = "",
    val matchScore: String? = "",
    val scheme: String? = ""
) : Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MBTIResultBean> {
        override fun createFromParcel(parcel: Parcel): MBTIResultBean {
            // The arguments are positional, so reordering the constructor parameters or the writes
            // silently swaps fields. A null read overrides the empty-string default with null.
            return MBTIResultBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MBTIResultBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(resultDesc)
        parcel.writeString(title)
        parcel.writeString(persona)
        parcel.writeString(personaTags)
        parcel.writeString(matchScore)
        parcel.writeString(scheme)
    }
}
