/*
 * Describes a gift suit and flattens it into an Android Parcel. writeToParcel and createFromParcel
 * must agree on order: two strings, complete as an int, the nullable gift list as a flag followed
 * by its size and items, the long id, and then the name. Each item goes through GiftItemBean's own
 * Parcelable methods, so this format stays correct only while that class reads what it writes.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 礼物套装信息
 */
data class GiftSuitBean(
    /**
     * 礼物文案
     */
    var amount_tip: String?,

    /**
     * 礼物背景
     */
    val bg_url: String?,

    /**
     * 套装是否已经集齐
     */
    val complete: Boolean,

    val group_gifts: List<GiftItemBean>?,

    /**
     * 套装id
     */
    val id: Long,

    /**
     * 套装名字
     */
    val name: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftSuitBean> {
        override fun createFromParcel(parcel: Parcel): GiftSuitBean {
            return GiftSuitBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                // a leading 0 marks a null list, otherwise the size and the items follow
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size prefix presizes the list, and an empty list writes 1 then 0, so it
                    // reads back as empty rather than null.
                    val size = parcel.readInt()
                    ArrayList<GiftItemBean>(size).apply {
                        repeat(size) {
                            add(GiftItemBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftSuitBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount_tip)
        parcel.writeString(bg_url)
        // Booleans are written as ints, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (complete) 1 else 0)
        if (group_gifts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(group_gifts.size)
            for (gift in group_gifts) {
                gift.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(id)
        parcel.writeString(name)
    }
}
