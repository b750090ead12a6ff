/*
 * Holds the result of feeding a union pet, filled from JSON by Gson through the `@SerializedName`
 * keys, and passed between Android components as a `Parcelable`. `writeToParcel` writes the fields
 * in one fixed order, and `Creator.createFromParcel` must read them back in that same order.
 * Nullable lists and the nested record are written after an int presence flag, so a null value
 * survives the round trip.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so Gson's
 * reflection can still match the fields.
 */
@Keep
data class UnionPetFeedResponse(
    @SerializedName("add_exp")
    val addExp: Int = 0,
    @SerializedName("exp")
    val exp: Int = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("max_exp")
    val maxExp: Int = 0,
    @SerializedName("next_level")
    val nextLevel: Int = 0,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("crit_acquired")
    val critAcquired: Int = 0,
    @SerializedName("rewards")
    val rewards: List<FeedAward>? = null,
    @SerializedName("crit_awards")
    val critAwards: List<FeedAward>? = null,
    @SerializedName("feed_user_info")
    val feedUserInfo: FeedRecordInfo? = null,
    @SerializedName("exp_increase_text")
    val awardDesc: String? = null,
    @SerializedName("crit_reward_text")
    val critAwardDesc: String? = null,
    @SerializedName("feed_ani_url")
    val feedAniUrl: String? = null,
    @SerializedName("upgrade_ani_url")
    val upgradeAniUrl: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionPetFeedResponse> = Creator()
    }

    class Creator : Parcelable.Creator<UnionPetFeedResponse> {
        /**
         * Reads each value in exactly the order `writeToParcel` wrote it. Swapping any two reads
         * shifts every value after them.
         */
        override fun createFromParcel(parcel: Parcel): UnionPetFeedResponse {
            val addExp = parcel.readInt()
            val exp = parcel.readInt()
            val level = parcel.readInt()
            val maxExp = parcel.readInt()
            val nextLevel = parcel.readInt()
            val stage = parcel.readString()
            val critAcquired = parcel.readInt()
            // Lists are written as a presence flag, then the size, then each item
            val rewards: ArrayList<FeedAward>?
            if (parcel.readInt() == 0) {
                rewards = null
            } else {
                val size = parcel.readInt()
                // Presizes the list to the count that was written, so adding the items does not
                // grow it.
                rewards = ArrayList(size)
                for (index in 0 until size) {
                    rewards.add(FeedAward.CREATOR.createFromParcel(parcel))
                }
            }
            val critAwards: ArrayList<FeedAward>?
            if (parcel.readInt() == 0) {
                critAwards = null
            } else {
                val size = parcel.readInt()
                critAwards = ArrayList(size)
                for (index in 0 until size) {
                    critAwards.add(FeedAward.CREATOR.createFromParcel(parcel))
                }
            }
            // A single object has only the flag and no size, because it is written directly after
            // the flag.
            val feedUserInfo = if (parcel.readInt() != 0) FeedRecordInfo.CREATOR.createFromParcel(parcel) else null
            // The four `readString` calls run left to right as constructor arguments. They match
            // the writes of `awardDesc`, `critAwardDesc`, `feedAniUrl` and `upgradeAniUrl`.
            return UnionPetFeedResponse(
                addExp,
                exp,
                level,
                maxExp,
                nextLevel,
                stage,
                critAcquired,
                rewards,
                critAwards,
                feedUserInfo,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UnionPetFeedResponse?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because the contents carry no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(addExp)
        dest.writeInt(exp)
        dest.writeInt(level)
        dest.writeInt(maxExp)
        dest.writeInt(nextLevel)
        dest.writeString(stage)
        dest.writeInt(critAcquired)
        // For example, two rewards are written as 1, 2 and then two `FeedAward` records. An empty
        // list is written as 1, 0 and reads back as an empty list, not null.
        if (rewards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rewards.size)
            for (award in rewards) {
                award.writeToParcel(dest, flags)
            }
        }
        if (critAwards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(critAwards.size)
            for (award in critAwards) {
                award.writeToParcel(dest, flags)
            }
        }
        // Writes 1 before the record only when it exists, which matches the flag check in
        // `createFromParcel`.
        if (feedUserInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            feedUserInfo.writeToParcel(dest, flags)
        }
        dest.writeString(awardDesc)
        dest.writeString(critAwardDesc)
        dest.writeString(feedAniUrl)
        dest.writeString(upgradeAniUrl)
    }
}
