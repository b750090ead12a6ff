/*
 * Describes one entry of the profile's top menu and parcels its three nullable strings by hand,
 * with a named Creator class exposed through a static CREATOR field.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 个人主页顶部菜单的一项: 图标, 名字和角标
 */
data class TopItem(
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("tag_icon")
    var tagIcon: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(tagIcon)
    }

    class Creator : Parcelable.Creator<TopItem> {
        override fun createFromParcel(parcel: Parcel): TopItem {
            return TopItem(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TopItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopItem> = Creator()
    }
}
