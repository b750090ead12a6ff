/*
 * Describes one privilege with a highlight value and icon, tag, title and type strings, and makes
 * it Parcelable; the nullable highlight is written first as a presence flag plus value, so the
 * Parcel constructor reads it before the strings.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 贵族信息
 */
@Keep
data class VipClubPrivilegesBean(
    val highlight: Int? = 0,//是否点亮：0=否，1=是,
    val icon: String? = "",//图标
    val tag: String? = "",//标签
    val title: String? = "",//标题
    val type: String? = "",//类型
) : Parcelable {

    /**
     * True only when highlight equals 1; null, 0 or any other number counts as not lit.
     */
    fun isHighlight(): Boolean {
        return highlight == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // nullable Int: presence flag, then the value
        val highlight = highlight
        // For example, highlight 1 writes the ints 1 then 1, while null writes a single 0 and no
        // value.
        if (highlight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(highlight)
        }
        out.writeString(icon)
        out.writeString(tag)
        out.writeString(title)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<VipClubPrivilegesBean> {
        override fun createFromParcel(parcel: Parcel) = VipClubPrivilegesBean(parcel)

        override fun newArray(size: Int): Array<VipClubPrivilegesBean?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )
}
