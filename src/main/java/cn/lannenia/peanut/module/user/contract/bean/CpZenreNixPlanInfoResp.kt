/*
 * Holds a free flag, a single price and an optional list of plans, taken from the JSON keys in
 * SerializedName and parcelled with a presence flag and a count before the plans. Each plan is
 * written by its own writeToParcel and rebuilt through CpZenreNixPlanBean.CREATOR, so the nested
 * field order is defined there.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CpZenreNixPlanInfoResp(
    @SerializedName("free")
    var free: Boolean,
    @SerializedName("single_price")
    val singlePrice: Int,
    @SerializedName("plans")
    val plans: MutableList<CpZenreNixPlanBean>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        // presence flag, then size and the items
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<CpZenreNixPlanBean>(size)
            repeat(size) { list.add(CpZenreNixPlanBean.CREATOR.createFromParcel(parcel)) }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (free) 1 else 0)
        parcel.writeInt(singlePrice)
        if (plans == null) {
            parcel.writeInt(0)
            // Returning here is correct only while plans is the last field; a field appended after
            // it would be skipped whenever plans is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(plans.size)
        for (plan in plans) {
            plan.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CpZenreNixPlanInfoResp> {
        override fun createFromParcel(parcel: Parcel): CpZenreNixPlanInfoResp {
            return CpZenreNixPlanInfoResp(parcel)
        }

        override fun newArray(size: Int): Array<CpZenreNixPlanInfoResp?> {
            return arrayOfNulls(size)
        }
    }
}
