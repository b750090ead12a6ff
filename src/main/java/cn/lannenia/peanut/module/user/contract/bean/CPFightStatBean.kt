/*
 * Holds a score string, a times count, a NamePlateBean list and a confession count (JSON key
 * confession_times), and round-trips them through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: score, times, nameplates, confessionTimes.
 * The list is written as a count followed by each element, so element layout is owned by
 * NamePlateBean.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CPFightStatBean(
    val score: String? = "0",
    val times: Long? = 0,
    val nameplates: ArrayList<NamePlateBean>? = null,
    @SerializedName("confession_times")
    val confessionTimes: Int? = 0
) : Parcelable {
    // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            // The element count follows the presence flag, so a two-item list reads as 1, 2, then
            // two NamePlateBean records.
            val size = parcel.readInt()
            val list = ArrayList<NamePlateBean>(size)
            repeat(size) {
                // Each element is rebuilt by NamePlateBean's own CREATOR, which must stay paired
                // with the nameplate.writeToParcel call in the write loop.
                list.add(NamePlateBean.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Every write here must mirror the read order in the Parcel constructor, because a Parcel is
     * read by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is needed here, since writeString records null itself and readString
        // returns it.
        parcel.writeString(score)
        if (times == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(times)
        }
        if (nameplates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nameplates.size)
            for (nameplate in nameplates) {
                nameplate.writeToParcel(parcel, flags)
            }
        }
        if (confessionTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(confessionTimes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CPFightStatBean> {
            override fun createFromParcel(parcel: Parcel): CPFightStatBean {
                return CPFightStatBean(parcel)
            }

            override fun newArray(size: Int): Array<CPFightStatBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
