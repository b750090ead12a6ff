/*
 * Carries a fan group's state, which Gson fills from JSON by matching each snake_case key in
 * @SerializedName to a constructor property. Every property is nullable, so a key missing from the
 * response is left null instead of failing the parse. @Parcelize generates the Parcelable code,
 * which lets a whole instance travel through an Intent or Bundle. @Keep stops code shrinking from
 * removing or renaming the class, because Gson finds its fields by reflection.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightTextBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 粉丝团信息
 * @param rulePage 规则页面
 * @param badgeNameEditHint 牌子名称的提示文本
 * @param taskList 任务列表
 * @param ownerSummary 房主数据列表
 * @param benefitsPage 特权页
 */
@Keep
@Parcelize
data class WelviLioInfo(
    @SerializedName("badge_name")
    val badgeName: String?,
    @SerializedName("badge_name_edit_hint")
    val badgeNameEditHint: HighLightTextBean? = null,
    @SerializedName("exit_tips")
    val exitTips: String?,
    @SerializedName("level_icon")
    val levelIcon: String?,
    @SerializedName("intimacy")
    val intimacy: Long?,
    @SerializedName("join_price")
    val joinPrice: Int?,
    @SerializedName("join_status")
    val joinStatus: Int?,
    @SerializedName("latest_members_msg")
    val latestMembersMsg: LatestMembersMsg?,
    @SerializedName("level")
    val level: Int?,
    @SerializedName("level_rights")
    val levelRights: List<LevelRight?>?,
    @SerializedName("light_status")
    val lightStatus: Int?,
    @SerializedName("light_user_cnt")
    val lightUserCnt: Int?,
    @SerializedName("max_level")
    val maxLevel: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("name_edit_hint")
    val nameEditHint: HighLightTextBean? = null,
    @SerializedName("next_level_intimacy")
    val nextLevelIntimacy: Long?,
    @SerializedName("owner")
    val owner: Int?,
    @SerializedName("personal_summary")
    val personalSummary: List<PersonalSummary?>?,
    @SerializedName("rule_page")
    val rulePage: String?,
    @SerializedName("top_three_members")
    val topThreeMembers: List<TopThreeMember?>?,
    @SerializedName("summary_list")
    val summaryList: List<SummaryItemInfo?>? = null,
    @SerializedName("task_infos")
    val taskList: List<WelviLioTask?>? = null,
    @SerializedName("owner_summary")
    val ownerSummary: List<SummaryItemInfo?>? = null,
    @SerializedName("benefits_page")
    val benefitsPage: String?,
    @SerializedName("upgrade_card_bg")
    val upgradeCardBg: String?,
    @SerializedName("exit_time")
    val exitTime: String?,
) : Parcelable {
    /**
     * 是否已加入
     */
    fun isJoined(): Boolean {
        // Only the exact value 1 counts as joined. A null status gives false, and so does any
        // other number such as 0 or 2, so callers need no null check of their own.
        return joinStatus != null && joinStatus == 1
    }
}
