/*
 * Holds one page of notes with two publish counters and a next-page flag, filled from the JSON
 * keys named in SerializedName and handed between Android components as a Parcelable. The Parcel
 * constructor reads fields back in exactly the order writeToParcel wrote them, so both must change
 * together.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CpZenreNixListResp(
    @SerializedName("remained_publish_num")
    val remainedPublishNum: Int,
    @SerializedName("can_publish_num")
    val canPublishNum: Int,
    @SerializedName("notes")
    val notes: MutableList<CpZenreNixBean>?,
    @SerializedName("has_next")
    val hasNext: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        // presence flag, then size and the items
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<CpZenreNixBean>(size)
            // Items carry no per-item null flag, so every element must be non-null; a negative
            // size read from a damaged parcel makes the ArrayList constructor throw.
            repeat(size) { list.add(CpZenreNixBean.CREATOR.createFromParcel(parcel)) }
            list
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remainedPublishNum)
        parcel.writeInt(canPublishNum)
        if (notes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For notes = [a, b] this writes 1, 2, then a's fields and then b's fields.
            parcel.writeInt(notes.size)
            for (note in notes) {
                note.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hasNext) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CpZenreNixListResp> {
        override fun createFromParcel(parcel: Parcel): CpZenreNixListResp {
            return CpZenreNixListResp(parcel)
        }

        override fun newArray(size: Int): Array<CpZenreNixListResp?> {
            return arrayOfNulls(size)
        }
    }
}
