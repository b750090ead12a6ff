/*
 * Carries the result of a prayer: the new pray count, a list of rewards that may be null and may
 * hold nulls, and a tip. It copies them across Android Parcels. The list is written as a presence
 * int, then a size, then a presence int and the nested data for each item. The Creator reads these
 * back in the same order. Each reward is handed to PrayRewardBean's own writeToParcel and CREATOR.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GuardianBeastPrayRewardBean(val prayed_count: Int? = 0,
                                       val rewards: MutableList<PrayRewardBean?>? = null,
                                       val tip: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (prayed_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prayed_count)
        }
        // A null list and an empty list differ on the wire. A null list writes 0, and an empty
        // list writes 1 then size 0, so each comes back as it went in.
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written first so that the reader knows how many item records follow;
            // two rewards give 1, 2, then two item records.
            parcel.writeInt(rewards!!.size)
            for (prayRewardBean in rewards!!) {
                if (prayRewardBean == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The nested bean writes straight into the same parcel, so its own field order
                    // must match what PrayRewardBean.CREATOR reads.
                    prayRewardBean.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(tip)
    }


    private class Creator : Parcelable.Creator<GuardianBeastPrayRewardBean> {
        override fun createFromParcel(parcel: Parcel): GuardianBeastPrayRewardBean {
            val prayed_count = if (parcel.readInt() == 0) null else parcel.readInt()
            var rewards: MutableList<PrayRewardBean?>? = null
            // A 0 marker leaves rewards null and reads no size.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is sized up front from the stored count, and each loop step takes
                // exactly one item record.
                rewards = ArrayList(size)
                for (i in 0 until size) {
                    // A null item comes back as null in its slot, which keeps the list's positions
                    // as they were.
                    rewards.add(if (parcel.readInt() == 0) null else PrayRewardBean.CREATOR.createFromParcel(parcel))
                }
            }
            val tip = parcel.readString()
            return GuardianBeastPrayRewardBean(prayed_count,
                    rewards,
                    tip)
        }

        override fun newArray(size: Int): Array<GuardianBeastPrayRewardBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianBeastPrayRewardBean> = Creator()
    }
}
