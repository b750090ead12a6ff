package cn.lannenia.peanut.bean.union

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一个喂养档次：每次消耗、可选的喂养次数、今天还能喂几次、暴击，以及奖励和暴击奖励
 */
@Keep
data class FeedTypeInfo(
    @SerializedName("cost")
    val cost: Int = 0,
    @SerializedName("max_count")
    val maxCount: List<Int>? = null,
    @SerializedName("remaining_to_daily_limit")
    val remainingToDailyLimit: Int = 0,
    @SerializedName("crit_acquired")
    val critAcquired: Int = 0,
    @SerializedName("crit_threshold")
    val critThreshold: Int? = null,
    @SerializedName("awards")
    val awards: List<FeedAward>? = null,
    @SerializedName("crit_awards")
    val critAwards: List<FeedAward>? = null
)
