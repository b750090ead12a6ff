/*
 * Holds one item read from JSON through Gson using the SerializedName keys, with two yes/no
 * helpers and a hand-written Parcelable implementation so it can travel inside a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, or
 * every later field would be read from the wrong slot. redDot, the only non-String field, is
 * stored as a presence flag followed by the value, so null survives the round trip.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubItem(
    @SerializedName("bg_img")
    var bgImg: String?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("red_dot")
    var redDot: Int?,//小红点是否显示： 1 显示， 其他值或 null 不显示
    @SerializedName("scheme")
    var scheme: String?,
    @SerializedName("sub_name")
    var subName: String?,
    @SerializedName("tag_icon")
    var tagIcon: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("name_rgb")
    var nameRgb: String?,
    @SerializedName("sub_name_rgb")
    var subNameRgb: String?,//副标题颜色色值
    @SerializedName("tips")
    var tipDesc: String? // 说明文案
) : Parcelable {

    /**
     * 是否为公会
     */
    fun isAlliance(): Boolean {
        // Exact, case-sensitive match; a null type returns false.
        return type == "ALLIANCE"
    }

    /**
     * 是否显示小红点
     */
    fun showRedDot(): Boolean {
        // Null or any value other than 1 returns false.
        return redDot == 1
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgImg)
        dest.writeString(icon)
        dest.writeString(name)
        // 先写是否存在的标记，再写值
        val redDot = this.redDot
        if (redDot == null) {
            // Flag 0 marks null: redDot = 1 writes 1 then 1, while null writes only 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(redDot)
        }
        dest.writeString(scheme)
        dest.writeString(subName)
        dest.writeString(tagIcon)
        dest.writeString(type)
        dest.writeString(nameRgb)
        dest.writeString(subNameRgb)
        dest.writeString(tipDesc)
    }

    class Creator : Parcelable.Creator<SubItem> {
        override fun createFromParcel(parcel: Parcel): SubItem {
            // Arguments are read left to right in writeToParcel order; the fourth reads the flag
            // and reads the value int only when the flag is nonzero.
            return SubItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SubItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubItem> = Creator()
    }
}
