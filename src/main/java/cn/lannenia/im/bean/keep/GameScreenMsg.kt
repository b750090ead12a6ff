/*
 * Holds a game screen message's text, scheme and two image strings. They pass through Parcels or
 * Java serialization in a fixed field order.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GameScreenMsg(
    var content: String? = null,
    val scheme: String? = null,
    val btn_img: String? = null,
    val bg_img: String? = null,
) : Parcelable, Serializable {

    /**
     * Reads the four strings in declaration order, matching writeToParcel. A string that was
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(scheme)
        parcel.writeString(btn_img)
        parcel.writeString(bg_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR lets Parcel rebuild single instances and arrays of this type.
     */
    companion object CREATOR : Parcelable.Creator<GameScreenMsg> {
        override fun createFromParcel(parcel: Parcel): GameScreenMsg {
            return GameScreenMsg(parcel)
        }

        override fun newArray(size: Int): Array<GameScreenMsg?> {
            return arrayOfNulls(size)
        }
    }
}
