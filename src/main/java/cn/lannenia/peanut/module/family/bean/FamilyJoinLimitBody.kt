/*
 * Carries a family id and a join-limit type as a Parcelable, so it can travel between Android
 * components. writeToParcel flattens both nullable fields, and the Parcel constructor reached
 * through CREATOR reads them back in the same order.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyJoinLimitBody(
    val family_id: Long? = 0L,//家族id
    val join_family_limit_type: Int? = 0,//加入限制类型
) : Parcelable {
    /**
     * Reads exactly the layout that writeToParcel writes. A flag of 0 yields null, so a null
     * family_id comes back as null rather than the 0L default.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a flag: 0 for null, 1 for present
        val familyId = family_id
        if (familyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(familyId)
        }
        val limitType = join_family_limit_type
        if (limitType == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(limitType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyJoinLimitBody> {
        override fun createFromParcel(parcel: Parcel): FamilyJoinLimitBody {
            return FamilyJoinLimitBody(parcel)
        }

        override fun newArray(size: Int): Array<FamilyJoinLimitBody?> {
            return arrayOfNulls(size)
        }
    }

}
