package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The pet home of PetV2HomeBean: its name and background, the feed state, the vitality and the
 * task entry.
 */
@Keep
@Parcelize
data class PetHomeInfo(
    @SerializedName("home_name") var homeName: String? = "",
    @SerializedName("cur_home_bg") val curHomeBg: HomeBg? = null,
    @SerializedName("pet_feed_info") val petFeedInfo: PetFeedInfo? = null,
    @SerializedName("vitality_info") var vitalityInfo: VitalityInfoBean? = null,
    @SerializedName("task_info") val taskInfo: PetTaskInfo? = null,
    @SerializedName("rule_page_url") val rulePageUrl: String? = ""
) : Parcelable
