/*
 * Wraps the list of background categories under the JSON key bg_infos and makes it Parcelable.
 * writeToParcel writes a presence flag, the list size and a flag per entry, and hands each
 * non-null entry to DecorationBgInfo, which nests its own item list the same way. CREATOR reads
 * everything back in that exact order, so both sides must change together.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomeDecorationInfo(
    @SerializedName("bg_infos")
    val bgInfoList: List<DecorationBgInfo?>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 flag stands for a null list, so null and an empty list (1 then size 0) come
        // back distinct.
        if (bgInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bgInfoList.size)
            for (bgInfo in bgInfoList) {
                if (bgInfo == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    bgInfo.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeDecorationInfo> {
        override fun createFromParcel(parcel: Parcel): HomeDecorationInfo {
            return HomeDecorationInfo(
                parcel.run {
                    // A 0 flag marks a null list; otherwise the size follows
                    if (readInt() == 0) null
                    else {
                        val size = readInt()
                        ArrayList<DecorationBgInfo?>(size).apply {
                            // A 0 flag restores a null entry; otherwise DecorationBgInfo reads its
                            // list and two strings, leaving the parcel at the next entry's flag.
                            for (i in 0 until size) {
                                add(
                                    if (parcel.readInt() == 0) null
                                    else DecorationBgInfo.CREATOR.createFromParcel(parcel)
                                )
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HomeDecorationInfo?> = arrayOfNulls(size)
    }
}
