/*
 * Holds one titled dress-up group and its list of DressUpItem entries, which Gson maps from JSON,
 * and is made Parcelable so it can be nested inside UserSplendorBean's parcel. The title goes
 * first, then a 0/1 presence flag, the item count and each item in order. createFromParcel
 * consumes the same sequence and obtains DressUpItem's creator through kotlinx.parcelize's
 * parcelableCreator.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 个人形象
 * @param title 标题
 * @param statItems 数据列表
 */
data class UserSplendorDressUp(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("stat_items")
    var statItems: List<DressUpItem>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // null marker, then size followed by each item
        val list = statItems
        if (list == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserSplendorDressUp> {
        override fun createFromParcel(parcel: Parcel): UserSplendorDressUp {
            val title = parcel.readString()
            val statItems: ArrayList<DressUpItem>?
            if (parcel.readInt() == 0) {
                statItems = null
            } else {
                val size = parcel.readInt()
                statItems = ArrayList(size)
                var index = 0
                while (index != size) {
                    // Each pass consumes exactly what one DressUpItem.writeToParcel wrote, so the
                    // parcel position ends right after this group and the enclosing
                    // UserSplendorBean can read the next one.
                    statItems.add(parcelableCreator<DressUpItem>().createFromParcel(parcel))
                    index++
                }
            }
            return UserSplendorDressUp(
                title,
                statItems
            )
        }

        override fun newArray(size: Int): Array<UserSplendorDressUp?> {
            return arrayOfNulls(size)
        }
    }
}
