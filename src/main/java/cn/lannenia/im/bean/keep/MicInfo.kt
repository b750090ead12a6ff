/*
 * Carries the mic-seat extension data of IM messages and writes it to an Android Parcel and back.
 * writeToParcel and the Parcel constructor share one order: the string list first, then a 0/1 flag
 * before the heart-rate bean, then a 0/1 flag, a count and each gift title. The nested beans are
 * written by their own writeToParcel and read back by their own CREATOR, so any change to their
 * layout also changes this one.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

/**
 * 麦位IM消息扩展字段
 * @param hr 心率值
 * @param ghr 心动值
 * @param gts 麦位礼物称号
 */
data class MicInfo(
    val hr: MutableList<String>? = null,
    val ghr: GroupHeartRatesBean? = null,
    val gts: MutableList<GiftTitle>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt().let {
            if (it == 0) null
            else GroupHeartRatesBean.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else {
                // 先读数量，再逐个读出礼物称号
                val size = parcel.readInt()
                // The list is sized from the count just read. A parcel holding 2 fills exactly two
                // titles from the bytes that follow.
                ArrayList<GiftTitle>(size).apply {
                    repeat(size) {
                        add(GiftTitle.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicInfo> {
            override fun createFromParcel(parcel: Parcel): MicInfo {
                return MicInfo(parcel)
            }

            override fun newArray(size: Int): Array<MicInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(this.hr)
        if (this.ghr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ghr.writeToParcel(parcel, flags)
        }
        if (this.gts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gts.size)
            gts.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
