/*
 * Carries one gift level's display settings and flattens them into an Android Parcel.
 * writeToParcel and createFromParcel must keep the same order: four strings, level_num as a
 * presence flag plus value, then three strings.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftLevelConfigBean(
    val bg: String? = "",
    val level: String? = "",
    val level_bg: String? = "", // 角标背景
    val small_level_bg: String? = "", // 礼物推荐角标背景
    val level_num: Int? = 0,
    val pop_bg: String? = "",
    val icon: String? = "",
    val color: String? = ""
) : Parcelable {
    /**
     * Kotlin names this companion CREATOR, which is the static field the Parcelable framework
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GiftLevelConfigBean> {
        override fun createFromParcel(parcel: Parcel): GiftLevelConfigBean {
            return GiftLevelConfigBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a leading 0 marks a null level_num
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftLevelConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bg)
        parcel.writeString(level)
        parcel.writeString(level_bg)
        parcel.writeString(small_level_bg)
        // A null level_num writes only the 0 flag, while a value of 7 writes 1 and then 7, and
        // createFromParcel reads them back in that order.
        if (level_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level_num)
        }
        parcel.writeString(pop_bg)
        parcel.writeString(icon)
        parcel.writeString(color)
    }
}
