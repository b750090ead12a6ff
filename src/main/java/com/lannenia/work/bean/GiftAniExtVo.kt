/*
 * Carries a gift animation's id, amount and optional URL and layout strings, and can be passed
 * either as a Parcelable or through Java serialization.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.JvmField

data class GiftAniExtVo(
    val id: Int,
    val amount: Int,
    val ani_url: String? = null,
    val ani_layout: String? = null
) : Parcelable, Serializable {
    /**
     * Reads must follow writeToParcel's order: id, amount, ani_url, then ani_layout.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes two ints, then two strings. writeString accepts null, so an absent ani_url or
     * ani_layout comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(amount)
        parcel.writeString(ani_url)
        parcel.writeString(ani_layout)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftAniExtVo> = object : Parcelable.Creator<GiftAniExtVo> {
            // Delegates to the Parcel constructor, which holds the read order.
            override fun createFromParcel(parcel: Parcel): GiftAniExtVo {
                return GiftAniExtVo(parcel)
            }

            override fun newArray(size: Int): Array<GiftAniExtVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
