/*
 * Carries chat input settings through a Parcel. writeToParcel writes the five fields in the order
 * long, string, int, string, string, and createFromParcel must read them in that same order, or
 * each value lands in the wrong field.
 */
package cn.lannenia.peanut.bean.world

import android.os.Parcel
import android.os.Parcelable

/**
 * The three String properties may be null, and writeString and readString carry a null through
 * unchanged.
 */
data class InputBean(
    val disable_end_time: Long,
    val disable_type: String?,
    val max_msg_length: Int,
    val operate_toast: String?,
    val placeholder_tip: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(disable_end_time)
        parcel.writeString(disable_type)
        parcel.writeInt(max_msg_length)
        parcel.writeString(operate_toast)
        parcel.writeString(placeholder_tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputBean> {
            // Each read consumes the next value in the Parcel, so the order of these arguments
            // must match writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel): InputBean {
                return InputBean(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of size nulls for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<InputBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
