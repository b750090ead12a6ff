package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep
import cn.lannenia.im.custom.command.PetLevelUpMsgAttachment
import com.google.gson.annotations.SerializedName

/**
 * The answer to a feed: the pet after it, the experience it gained and what is left of today's,
 * the message shown once the daily limit is reached, the rewards it brought, the
 * water feeds left, the pet's vitality after it and the level-up message when it levelled up.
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
    @SerializedName("water_feed_remain")
    val waterFeedRemain: Int? = 0,
    @SerializedName("vitality_info")
    val vitalityInfo: VitalityInfoBean? = null,
    @SerializedName("level_up_command")
    val levelUpCommand: PetLevelUpMsgAttachment? = null,
)
