/*
 * Holds one penalty text and whether it is selected, parcelled as a string followed by an int
 * flag.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class SoloPKPenaltyBean(val penaltyStr: String = "", var select: Boolean = false) :
    Parcelable {

    /**
     * Reads in the order writeToParcel writes. The !! throws if the string read is null, which
     * writeToParcel never produces because penaltyStr is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(penaltyStr)
        // Written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoloPKPenaltyBean> =
            object : Parcelable.Creator<SoloPKPenaltyBean> {

                override fun createFromParcel(parcel: Parcel): SoloPKPenaltyBean {
                    return SoloPKPenaltyBean(parcel)
                }

                override fun newArray(size : Int): Array<SoloPKPenaltyBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
