/*
 * Wraps a list of rewards in a Parcel as a count followed by each reward's fields back to back.
 * Because neither the list nor its elements may be null, no presence flags are written, so this
 * layout differs from RecallBean's and the two cannot read each other's data.
 */
package cn.lannenia.peanut.bean.recall

import android.os.Parcel
import android.os.Parcelable

data class RecallRewardResult(
    val rewards: List<RecallReward>
) : Parcelable{

    constructor(parcel: Parcel) : this(
        readRewards(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two rewards give 2, then the first reward's fields, then the second's.
        parcel.writeInt(rewards.size)
        for (reward in rewards) {
            reward.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallRewardResult> {
        override fun createFromParcel(parcel: Parcel): RecallRewardResult {
            return RecallRewardResult(parcel)
        }

        override fun newArray(size: Int): Array<RecallRewardResult?> {
            return arrayOfNulls(size)
        }

        // The size, then each reward without a presence flag
        private fun readRewards(parcel: Parcel): ArrayList<RecallReward> {
            val size = parcel.readInt()
            val rewards = ArrayList<RecallReward>(size)
            var index = 0
            while (index != size) {
                rewards.add(RecallReward.createFromParcel(parcel))
                index++
            }
            return rewards
        }
    }
}
