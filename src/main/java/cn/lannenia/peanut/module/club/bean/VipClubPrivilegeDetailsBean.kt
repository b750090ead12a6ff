/*
 * Holds one privilege entry of four nullable strings and makes it Parcelable: writeToParcel stores
 * the fields, and CREATOR rebuilds the object through the private Parcel constructor.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 贵族信息
 */
@Keep
data class VipClubPrivilegeDetailsBean(
    val image: String? = "",//图标
    val title: String? = "",//标题
    val instro: String? = "",//说明
    val type: String? = "",//类型
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(image)
        out.writeString(title)
        out.writeString(instro)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<VipClubPrivilegeDetailsBean> {
        override fun createFromParcel(parcel: Parcel) = VipClubPrivilegeDetailsBean(parcel)

        override fun newArray(size: Int): Array<VipClubPrivilegeDetailsBean?> = arrayOfNulls(size)
    }

    /**
     * Reads image, title, instro and type in the same order writeToParcel wrote them, so a null
     * string comes back as null, not as the empty default.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

}
