/*
 * Holds one theme-type option (id, avatar, content, scheme) with a mutable nullable Boolean
 * select. It parcels as four strings, then a presence flag, then the Boolean written as an int of
 * 0 or 1. CREATOR reads the same sequence back, so all three states of select, including null,
 * survive.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 游戏主题类型选项Item
 */
@Keep
data class RalviVioTypeItemV3Bean(
    val id: String? = "",
    val avatar: String? = "",
    val content: String? = "",
    val scheme: String? = "",
    var select: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar)
        parcel.writeString(content)
        parcel.writeString(scheme)
        // A presence flag precedes the nullable value
        val selected = select
        if (selected == null) {
            parcel.writeInt(0)
            // Select is the last field, so nothing more needs writing when it is null.
            return
        }
        parcel.writeInt(1)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RalviVioTypeItemV3Bean> {
        override fun createFromParcel(parcel: Parcel): RalviVioTypeItemV3Bean {
            return RalviVioTypeItemV3Bean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RalviVioTypeItemV3Bean?> {
            return arrayOfNulls(size)
        }
    }
}
