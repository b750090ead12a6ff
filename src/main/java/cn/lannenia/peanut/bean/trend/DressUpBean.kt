/*
 * Holds a background, frame, sticker and sticker position, and makes the object a Parcelable so
 * Android components can pass it between them. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. The nullable Int goes out as a 0/1 presence flag,
 * followed by the value only when the flag is 1.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

public data class DressUpBean(
    public var background: String? = "",
    public var frame: String? = "",
    public var sticker: String? = "",
    public var sticker_pos: Int? = 0
) : Parcelable {
    /**
     * A 0 flag restores sticker_pos as null, not the default 0. For example, sticker_pos = 5 is
     * written as ints 1 then 5, and reading consumes both.
     */
    public constructor(parcel: Parcel) : this (
            background = parcel.readString(),
    frame = parcel.readString(),
    sticker = parcel.readString(),
    sticker_pos = if (parcel.readInt() == 0) {
        null
    } else {
        parcel.readInt()
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(frame)
        parcel.writeString(sticker)
        // The property is copied to a local because sticker_pos is a var, so Kotlin cannot
        // smart-cast it after the null check.
        val stickerPos = sticker_pos
        if (stickerPos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stickerPos)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DressUpBean> = object : Parcelable.Creator<DressUpBean> {
            override fun createFromParcel(parcel: Parcel): DressUpBean {
                return DressUpBean(parcel)
            }

            override fun newArray(size: Int): Array<DressUpBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
