/*
 * Holds seven string fields for a reward item and makes them Parcelable. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, called through
 * CREATOR.createFromParcel, reads them back in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class WelfareInfoResponse(
    val image: String = "",
    val button_image: String = "",
    val reward_id: String = "",
    val data_type: String = "",
    val reward_icon: String = "",
    val reward_name: String = "",
    val reward_price_android: String = ""
) : Parcelable {
    /**
     * The reads must follow writeToParcel's write order exactly, or values land in the wrong
     * fields. Each !! throws if the parcel gives back a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(button_image)
        dest.writeString(reward_id)
        dest.writeString(data_type)
        dest.writeString(reward_icon)
        dest.writeString(reward_name)
        dest.writeString(reward_price_android)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WelfareInfoResponse> {
        override fun createFromParcel(parcel: Parcel): WelfareInfoResponse {
            return WelfareInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<WelfareInfoResponse?> {
            return arrayOfNulls(size)
        }
    }


}
