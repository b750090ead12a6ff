/*
 * Wraps a single nullable schema_url and carries it across a Parcel as one string.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyMemberResultBean(val schema_url: String? = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This is the only value written; createFromParcel reads one string back, so a null URL
        // comes back as null, not the "" default.
        writeString(schema_url)
    }

    companion object CREATOR : Parcelable.Creator<FamilyMemberResultBean> {
        override fun createFromParcel(parcel: Parcel): FamilyMemberResultBean {
            return parcel.run {
                FamilyMemberResultBean(readString())
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<FamilyMemberResultBean>(size)
    }
}
