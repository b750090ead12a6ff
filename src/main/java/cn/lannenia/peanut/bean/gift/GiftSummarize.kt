/*
 * Carries one gift's id, names, icons, status, rarity and send/receive counts, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order, so the two must change together.
 */
package cn.lannenia.peanut.bean.gift

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.VipTagBean

data class GiftSummarize(
    val id: Long,
    val name: String?,
    val icon: String?,
    val gray_icon: String?,
    val preview_icon: String?,
    val status: Int,
    val rare: Int,
    val receive_gift_num: Int,//接收礼物
    val send_gift_num: Int,
    val vip_tag: VipTagBean? = null//vip角标
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(gray_icon)
        parcel.writeString(preview_icon)
        parcel.writeInt(status)
        parcel.writeInt(rare)
        parcel.writeInt(receive_gift_num)
        parcel.writeInt(send_gift_num)
        // A leading 0 or 1 marks whether a tag follows, so a null tag reads back as null and no
        // tag data is consumed.
        if (vip_tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vip_tag.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftSummarize> {
        override fun createFromParcel(parcel: Parcel): GiftSummarize {
            // Kotlin evaluates these arguments in order, so each read lines up with its write in
            // writeToParcel.
            return GiftSummarize(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else VipTagBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GiftSummarize?> {
            return arrayOfNulls(size)
        }
    }
}
