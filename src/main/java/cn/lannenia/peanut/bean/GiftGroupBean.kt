/*
 * Flattens a gift group, with its optional reward, its gift list and its VIP tag, into an Android
 * Parcel and rebuilds it from one. writeToParcel and createFromParcel must keep the same field
 * order. Each nullable field that is not a string is preceded by an int flag, where 0 means null
 * and 1 means a value follows. Strings are written directly. Nested objects write their own fields
 * inline.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 礼物组
 * gift group with its gifts
 */
data class GiftGroupBean(
    val id: Long?,
    val name: String?,
    var amount_tip: String?,
    var bg_url: String? = "",//背景
    var complete: Boolean?,
    val reward: Reward?,
    val group_gifts: ArrayList<GiftItemBean>?,
    @SerializedName("vip_tag")
    val vipTag: VipTagBean? = null
) : Parcelable {
    /**
     * The creator is the companion object itself, so other code can call
     * GiftGroupBean.createFromParcel directly, as GiftGroupWallBean does.
     */
    companion object CREATOR : Parcelable.Creator<GiftGroupBean> {
        override fun createFromParcel(parcel: Parcel): GiftGroupBean {
            // Reads the fields in exactly the order writeToParcel writes them. Any change to one
            // side must be mirrored on the other, or every later field is read from the wrong
            // offset.
            return GiftGroupBean(
                id = parcel.run { if (readInt() == 0) null else readLong() },
                name = parcel.readString(),
                amount_tip = parcel.readString(),
                bg_url = parcel.readString(),
                complete = parcel.run { if (readInt() == 0) null else readInt() != 0 },
                reward = parcel.run { if (readInt() == 0) null else parcelableCreator<Reward>().createFromParcel(this) },
                group_gifts = parcel.run {
                    // A null list is a single 0. A list of two gifts is written as 1, then 2, then
                    // two gift records.
                    if (readInt() == 0) {
                        null
                    } else {
                        ArrayList<GiftItemBean>().apply {
                            repeat(readInt()) {
                                // Inside apply, this is the ArrayList, so this@run is needed to
                                // pass the parcel.
                                add(GiftItemBean.CREATOR.createFromParcel(this@run))
                            }
                        }
                    }
                },
                vipTag = parcel.run { if (readInt() != 0) VipTagBean.CREATOR.createFromParcel(this) else null }
            )
        }

        override fun newArray(size: Int): Array<GiftGroupBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null id costs one int (0). A present id is written as 1 followed by the long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeLong(id)
            }
            writeString(name)
            writeString(amount_tip)
            writeString(bg_url)
            if (complete == null) writeInt(0) else {
                writeInt(1)
                // complete is written as 1,1 when true, 1,0 when false, and 0 when null. That is
                // three states in up to two ints.
                writeInt(if (complete == true) 1 else 0)
            }
            if (reward == null) writeInt(0) else {
                writeInt(1)
                reward.writeToParcel(this, flags)
            }
            if (group_gifts == null) writeInt(0) else {
                writeInt(1)
                // The size goes before the elements so that the reader's repeat knows how many
                // gift records to consume.
                writeInt(group_gifts.size)
                group_gifts.forEach { it.writeToParcel(parcel, flags) }
            }
            if (vipTag == null) writeInt(0) else {
                writeInt(1)
                vipTag.writeToParcel(parcel, flags)
            }
        }
    }
}
