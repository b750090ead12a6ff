/*
 * Parcels one room background by hand. writeToParcel and CREATOR must walk the twelve fields in
 * the same order, because a Parcel stores values by position, not by name. Non-null Booleans
 * travel as ints, while the nullable Long and Boolean fields go through writeValue and readValue
 * so that null survives the trip.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 房间背景：图片 url（动态背景另有 dynamic_url 和静态图 static_url）、到期提示。
 * selected 为 1 表示房间正在用；isSelect 是列表里当前选中的，choose 是编辑模式下勾选的。
 * 开房页的背景列表用 isSelected / isUsed 标记选中和正在用，md5 是上传的自定义背景的 md5。
 */
data class LantaRenBgBean(
    var url: String? = "",
    var isSelected: Boolean = false,
    var isUsed: Boolean = false,
    var id: Long? = null,
    var static_url: String? = null,
    var dynamic_url: String? = null,
    var expire_tip: String? = null,
    var selected: Int = 0,
    var isSelect: Boolean? = false,
    var choose: Boolean? = false,
    var applyStage: Int = 0,
    var md5: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // Booleans go over as 1 or 0, and createFromParcel turns them back by comparing with 1, so
        // true becomes 1 and then true again.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isUsed) 1 else 0)
        // writeValue tags the value's type, so a null id is read back as null rather than 0.
        parcel.writeValue(id)
        parcel.writeString(static_url)
        parcel.writeString(dynamic_url)
        parcel.writeString(expire_tip)
        parcel.writeInt(selected)
        parcel.writeValue(isSelect)
        parcel.writeValue(choose)
        parcel.writeInt(applyStage)
        parcel.writeString(md5)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LantaRenBgBean> {
            // Reads in exactly the write order, and the as? casts leave a field null when the
            // stored value was null.
            override fun createFromParcel(parcel: Parcel): LantaRenBgBean = LantaRenBgBean(
                url = parcel.readString(),
                isSelected = parcel.readInt() == 1,
                isUsed = parcel.readInt() == 1,
                id = parcel.readValue(Long::class.java.classLoader) as? Long,
                static_url = parcel.readString(),
                dynamic_url = parcel.readString(),
                expire_tip = parcel.readString(),
                selected = parcel.readInt(),
                isSelect = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                choose = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                applyStage = parcel.readInt(),
                md5 = parcel.readString()
            )

            override fun newArray(size: Int): Array<LantaRenBgBean?> = arrayOfNulls(size)
        }
    }
}
