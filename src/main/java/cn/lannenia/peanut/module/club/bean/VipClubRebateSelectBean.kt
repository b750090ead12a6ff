/*
 * Holds a rebate option's title, description, reward content, selection state and related texts,
 * and makes it Parcelable. The nullable select is written as a flag and value between the third
 * and fourth strings, so writer and reader must agree on that position.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 贵族返点信息
 */
@Keep
data class VipClubRebateSelectBean(
    val title: String? = "",//标题
    val desc: String? = "",//描述
    val content: String? = "",//奖励内容
    val select: Int? = 0,//是否选中:0=否;1=是
    val select_desc: String? = "",//是否自动返回描述语
    val toast: String? = "",//toast提示
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(desc)
        out.writeString(content)
        // nullable Int: presence flag, then the value
        val select = select
        // For example, select 0 writes 1 then 0, which keeps a present zero apart from a missing
        // value that writes only 0.
        if (select == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(select)
        }
        out.writeString(select_desc)
        out.writeString(toast)
    }

    companion object CREATOR : Parcelable.Creator<VipClubRebateSelectBean> {
        override fun createFromParcel(parcel: Parcel) = VipClubRebateSelectBean(parcel)

        override fun newArray(size: Int): Array<VipClubRebateSelectBean?> = arrayOfNulls(size)
    }

    /**
     * Reads in the same order writeToParcel writes; moving the select read would shift every later
     * string.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
    )
}
