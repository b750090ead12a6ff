package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to a feed: the pet after it, the experience it gained and what is left of today's,
 * the message shown once the daily limit is reached, and the rewards it brought.
 */
@Keep
data class PetFeedResultBean(
    @SerializedName("pet")
    val pet: PetBean? = null,
    @SerializedName("added_experience")
    val addedExperience: Long? = 0,
    @SerializedName("today_remain_experience")
    val todayRemainExperience: Int? = 0,
    @SerializedName("experience_limit_message")
    val experienceLimitMessage: String? = "",
    @SerializedName("rewards")
    val rewards: ArrayList<PetFeedRewardBean>? = null,
)
