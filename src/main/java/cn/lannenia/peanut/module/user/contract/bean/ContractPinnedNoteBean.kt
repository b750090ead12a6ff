/*
 * Holds a pinned note's id, title, content, outside-visibility flag, scheme and update tip, and
 * serializes them through Parcels. Both nullable numbers use an int presence flag followed by the
 * value, so the constructor must read in exactly writeToParcel's order; changing one side alone
 * shifts every later field.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContractPinnedNoteBean(
        val note_id: Long? = 0L,
        val title: String? = "",
        val content: String? = "",
        var visible_outside: Int? = 0,
        val scheme: String? = "",
        val update_tip: String? = ""
) : Parcelable {
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nullable numbers are written as a presence flag followed by the value
        if (note_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(note_id)
        }
        writeString(title)
        writeString(content)
        if (visible_outside == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // visible_outside is a var, so the compiler does not smart-cast it after the null
            // check, and the non-null assertion is used instead.
            writeInt(visible_outside!!)
        }
        writeString(scheme)
        writeString(update_tip)
    }

    fun isVisibleOutside(): Boolean {
        // Only the value 1 counts as visible; null, 0 or any other number returns false.
        return visible_outside != null && visible_outside == 1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractPinnedNoteBean> = object : Parcelable.Creator<ContractPinnedNoteBean> {
            override fun createFromParcel(source: Parcel): ContractPinnedNoteBean = ContractPinnedNoteBean(source)
            override fun newArray(size: Int): Array<ContractPinnedNoteBean?> = arrayOfNulls(size)
        }
    }
}
