/*
 * Holds one recommended avatar: its id, its url and whether it is selected in the grid. It is
 * Parcelable by hand. writeToParcel and CREATOR must use the same field order: the id flag, then
 * the id if present, then the url, then the selected flag.
 */
package cn.lannenia.peanut.module.user.avatar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecommendAvatarItem(
    val id: Long? = 0,
    val url: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the nullable id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(url)
        // The Boolean is written as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendAvatarItem> {
            override fun createFromParcel(source: Parcel): RecommendAvatarItem {
                // The values are read in the order they were written, and a flag of 0 gives a null
                // id.
                return RecommendAvatarItem(
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RecommendAvatarItem?> = arrayOfNulls(size)
        }
    }
}
