/*
 * Holds one background category (a type key, a type name and its list of items), mapped from JSON
 * keys by Gson and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: a presence flag and size for the list, then a
 * presence flag before each item, then the two strings.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DecorationBgInfo(
    @SerializedName("pet_home_bg_infos")
    val petHomeBgInfos: ArrayList<HomeDecorationItemBean?>?,
    @SerializedName("type_key")
    val typeKey: String?,
    @SerializedName("type_name")
    val typeName: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only a 0 flag, so an empty list (flag 1, size 0) comes back distinct
        // from null.
        if (petHomeBgInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(petHomeBgInfos.size)
            for (petHomeBgInfo in petHomeBgInfos) {
                // Each item gets its own flag so null entries survive the round trip; for example,
                // [a, null] writes 1, 2, 1, then a's fields, then 0.
                if (petHomeBgInfo == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    petHomeBgInfo.writeToParcel(dest, flags)
                }
            }
        }
        // The strings must follow the whole list, because createFromParcel reads them only after
        // consuming every item.
        dest.writeString(typeKey)
        dest.writeString(typeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DecorationBgInfo> {
        override fun createFromParcel(parcel: Parcel): DecorationBgInfo {
            return DecorationBgInfo(
                parcel.run {
                    // A 0 flag marks a null list; otherwise the size follows
                    if (readInt() == 0) null
                    else {
                        val size = readInt()
                        ArrayList<HomeDecorationItemBean?>(size).apply {
                            // Each 1 flag lets the item's CREATOR consume that item's own fields
                            // before the next flag is read.
                            for (i in 0 until size) {
                                add(
                                    if (parcel.readInt() == 0) null
                                    else HomeDecorationItemBean.CREATOR.createFromParcel(parcel)
                                )
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DecorationBgInfo?> = arrayOfNulls(size)
    }
}
