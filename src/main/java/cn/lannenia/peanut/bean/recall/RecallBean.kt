/*
 * Models a recall offer made of three optional reward lists, an end time, a description and a
 * scheme, and flattens it into an Android Parcel. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order, with the companion's readRewards mirroring writeRewards for each
 * list, and CREATOR is the entry point Android uses to rebuild instances.
 */
package cn.lannenia.peanut.bean.recall

import android.os.Parcel
import android.os.Parcelable

data class RecallBean(
    val charge_rewards: List<RecallReward?>? = null,
    val today_login_rewards: List<RecallReward?>? = null,
    val tomorrow_login_rewards: List<RecallReward?>? = null,
    val end_time: Long = 0L,
    val award_desc: String? = "",
    val scheme: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing the order on
     * either side shifts every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this(
        readRewards(parcel),
        readRewards(parcel),
        readRewards(parcel),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeRewards(parcel, charge_rewards, flags)
        writeRewards(parcel, today_login_rewards, flags)
        writeRewards(parcel, tomorrow_login_rewards, flags)
        parcel.writeLong(end_time)
        parcel.writeString(award_desc)
        parcel.writeString(scheme)
    }

    // A presence flag, the size, then a presence flag before each element
    private fun writeRewards(parcel: Parcel, rewards: List<RecallReward?>?, flags: Int) {
        // A null list is written as a lone 0 and reads back as null, while an empty list writes 1
        // then 0 and reads back as an empty list.
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewards.size)
            for (reward in rewards) {
                if (reward == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    reward.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallBean> {
        override fun createFromParcel(parcel: Parcel): RecallBean {
            return RecallBean(parcel)
        }

        override fun newArray(size: Int): Array<RecallBean?> {
            return arrayOfNulls(size)
        }

        // Reads the layout written by writeRewards
        private fun readRewards(parcel: Parcel): ArrayList<RecallReward?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val rewards = ArrayList<RecallReward?>(size)
            var index = 0
            while (index != size) {
                // For the list [a, null] the stream holds 1, 2, 1, a's fields, 0, which this loop
                // turns back into [a, null].
                rewards.add(if (parcel.readInt() == 0) null else RecallReward.createFromParcel(parcel))
                index++
            }
            return rewards
        }
    }
}
