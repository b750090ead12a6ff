/*
 * Holds a family's detail fields and copies them into an Android Parcel and back by hand.
 * writeToParcel and the CREATOR's createFromParcel must agree on the exact field order: a presence
 * int for family_id, then five strings, then a presence int, a count and each FamilyKindBean in
 * turn. Any field that is added or reordered must change both methods together, or every later
 * read shifts.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class FamilyDetailBean(
    val family_id: Long? = 0,
    val name: String? = "",
    val avatar: String? = "",
    val announcement: String? = "",
    val family_kind: String? = "",
    val remind_tip: String? = "",
    val family_kinds: ArrayList<FamilyKindBean>? = null
) : Parcelable {
    /**
     * A nullable Long is written as a 0/1 presence int, and the value follows only when present;
     * for example, family_id = 5 writes 1 then 5L, and null writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (family_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(family_id)
        }
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(announcement)
        dest.writeString(family_kind)
        dest.writeString(remind_tip)
        if (family_kinds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(family_kinds.size)
            // Elements are written without a per-item null marker
            for (kind in family_kinds) {
                kind.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyDetailBean> = object : Parcelable.Creator<FamilyDetailBean> {
            override fun createFromParcel(source: Parcel): FamilyDetailBean {
                // This local holds the presence flag, not the id; 0 means the id was null and no
                // Long follows in the parcel.
                val family_id = source.readInt()
                return FamilyDetailBean(
                    if (family_id == 0) null else source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // Reads the count that writeToParcel wrote, then that many FamilyKindBean
                        // entries; a count of 0 gives an empty list, not null.
                        val size = source.readInt()
                        val list = ArrayList<FamilyKindBean>(size)
                        repeat(size) {
                            list.add(FamilyKindBean.CREATOR.createFromParcel(source))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<FamilyDetailBean?> = arrayOfNulls(size)
        }
    }
}
