/*
 * Parcels the gift wall: its list of gift groups, a tip text and two optional counts of gift
 * kinds. The groups are written as a flag, a count and then each GiftGroupBean in full.
 * createFromParcel rebuilds them through GiftGroupBean's creator, in the same order. The tip text
 * goes through Parcel's own Parcelable support. Each count uses a flag int before its value.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightTextBean

/**
 * 礼物墙
 * gift wall
 */
data class GiftGroupWallBean(
    val gift_groups: ArrayList<GiftGroupBean>?,//礼物组
    val tip_text: HighLightTextBean?,
    val receive_gift_kind_cnt: Int?,
    val total_gift_kind_cnt: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftGroupWallBean> {
        override fun createFromParcel(parcel: Parcel): GiftGroupWallBean {
            return GiftGroupWallBean(
                gift_groups = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        ArrayList<GiftGroupBean>().apply {
                            repeat(readInt()) {
                                // GiftGroupBean's companion is its creator, so each group is read
                                // straight from the same parcel in sequence.
                                add(GiftGroupBean.createFromParcel(this@run))
                            }
                        }
                    }
                },
                tip_text = parcel.readParcelable(GiftGroupWallBean::class.java.classLoader),
                receive_gift_kind_cnt = parcel.run { if (readInt() == 0) null else readInt() },
                total_gift_kind_cnt = parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<GiftGroupWallBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: groups, tip text, received count, then total
     * count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (gift_groups == null) writeInt(0) else {
                writeInt(1)
                writeInt(gift_groups.size)
                gift_groups.forEach { it.writeToParcel(parcel, flags) }
            }
            writeParcelable(tip_text, flags)
            // A null count is written as a single 0. A count of 5 is written as 1 followed by 5.
            if (receive_gift_kind_cnt == null) writeInt(0) else {
                writeInt(1)
                writeInt(receive_gift_kind_cnt)
            }
            if (total_gift_kind_cnt == null) writeInt(0) else {
                writeInt(1)
                writeInt(total_gift_kind_cnt)
            }
        }
    }
}
