/*
 * A single selectable mode in which select 1 marks the chosen entry. The dialog resets and sets
 * select in place. Parceling writes and reads type, name, preview_image and select in the same
 * order.
 */
package cn.lannenia.peanut.module.lantaren.sing.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SingModeItemBean(
    val type: String? = "",
    val name: String? = "",
    val preview_image: String? = "",
    var select: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(preview_image)
        // select travels as a plain int, so a chosen state survives the round trip.
        parcel.writeInt(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingModeItemBean> {
        override fun createFromParcel(parcel: Parcel): SingModeItemBean {
            return SingModeItemBean(parcel)
        }

        override fun newArray(size: Int): Array<SingModeItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
