/*
 * Describes a badge or tag image with its display height and width and a type string. It is
 * parceled as string, int, int, string, in that fixed order.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

/***
 *
 * @param tag 勋章、标签图片链接
 * @param tag_h ::需要显示的Tag的高度
 * @param tag_w ::需要显示的Tag的宽度
 */
class MiniTagBean(
    val tag: String? = "",
    val tag_h: Int = 0,
    val tag_w: Int = 0,
    val type: String? = null
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order. Swapping tag_h and tag_w on one side would
     * silently swap the dimensions.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiniTagBean> {
            override fun createFromParcel(parcel: Parcel): MiniTagBean {
                return MiniTagBean(parcel)
            }

            override fun newArray(size: Int): Array<MiniTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The type written last is the value that IMFriendServerEx compares with AI_CLONE.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeInt(tag_h)
        parcel.writeInt(tag_w)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

}
