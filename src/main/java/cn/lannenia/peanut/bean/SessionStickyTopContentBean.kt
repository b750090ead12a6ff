/*
 * Holds one sticky-top list item, a uid plus nullable bg, type and icon strings, built by Gson
 * from its annotated keys and passed on as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same layout, a long followed by three strings. CREATOR builds instances through
 * that constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 置顶列表中的内容项
 *
 * @param uid 用户uid
 * @param bg  背景图
 * @param type 类型标识
 * @param icon icon图片
 */
data class SessionStickyTopContentBean(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("bg")
    val bg: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(bg)
        parcel.writeString(type)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionStickyTopContentBean> = object : Parcelable.Creator<SessionStickyTopContentBean> {
            override fun createFromParcel(parcel: Parcel): SessionStickyTopContentBean {
                return SessionStickyTopContentBean(parcel)
            }

            // Returns an array of the requested size with every slot null, which
            // Parcelable.Creator uses for typed arrays.
            override fun newArray(size: Int): Array<SessionStickyTopContentBean?> {
                return arrayOfNulls<SessionStickyTopContentBean>(size)
            }
        }
    }
}
