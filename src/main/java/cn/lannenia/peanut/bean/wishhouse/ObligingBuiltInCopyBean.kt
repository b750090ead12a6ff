/*
 * Holds an optional list of strings, two counts and an id. It moves them through a Parcel in one
 * fixed order, which the creator reads back in the same sequence.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class ObligingBuiltInCopyBean(
    val texts: List<String>?= null,
    val remaining_times: Int=0,
    val matching_count: Int=0,
    val requirement_id: Long=0
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flag is written here because writeStringList encodes a null list itself.
        // createStringArrayList then returns null for it, and an empty list comes back empty.
        out.writeStringList(texts)
        out.writeInt(remaining_times)
        out.writeInt(matching_count)
        // requirement_id is written last as a long, and the creator reads it last with readLong.
        out.writeLong(requirement_id)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<ObligingBuiltInCopyBean> = object : Creator<ObligingBuiltInCopyBean> {
            override fun createFromParcel(parcel: Parcel): ObligingBuiltInCopyBean {
                return ObligingBuiltInCopyBean(
                    texts = parcel.createStringArrayList(),
                    remaining_times = parcel.readInt(),
                    matching_count = parcel.readInt(),
                    requirement_id = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ObligingBuiltInCopyBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
