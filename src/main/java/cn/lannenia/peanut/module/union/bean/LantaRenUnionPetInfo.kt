/*
 * Holds the alliance and guardian beast data for a voice room, filled by Gson from the JSON keys
 * named in each SerializedName. Keep stops shrinking tools from renaming the fields those keys map
 * to. Its two helper methods turn the raw values into yes/no answers.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 语音房中，联盟，神兽为开放的 数据模型
 */
@Keep
data class LantaRenUnionPetInfo(
    @SerializedName("alliance_info")
    val allianceInfo: AllianceInfo? = null,
    @SerializedName("alliance_members")
    val allianceMembers: ArrayList<AllianceMember>? = null,
    @SerializedName("member_type")
    val memberType: String? = "",
    @SerializedName("operate_type")
    var operateType: Int? = 0,

    @SerializedName("alliance_help_url")
    val allianceExplainUrl: String? = "",

    @SerializedName("alliance_bg_url")
    var allianceBgUrl: String? = "",
    @SerializedName("guardian_beast_bg_url")
    var guardianBeastBgUrl: String? = "",
    @SerializedName("guardian_beast_base_pag")
    var guardianBeastBasePag: String? = null,
    @SerializedName("alliance_flag_url")
    var allianceFlagUrl: String? = null,

    /**
     * 申请加入联盟-的条件提示。如果为null为空，表示「满足」申请条件
     */
    @SerializedName("apply_tip_desc")
    val joinConditionTip: String? = null,

    /**
     * 是否自动审核：0手动审核 1自动审核
     */
    @SerializedName("auto_verify")
    var autoVerify: Int? = 0,
    /**
     * 我的神兽 scheme
     */
    @SerializedName("my_guardian_beast_scheme")
    var myGuardianBeastScheme:String?=null

    ) {
    /**
     * True when the tip is null or "", meaning the user meets the join condition; any non-empty
     * tip means they do not.
     */
    fun canJoinAlliance() = joinConditionTip.isNullOrEmpty()

    /**
     * Only the value 1 means automatic review; 0, null or any other number reads as manual review.
     */
    fun isAutoVerify() = autoVerify == 1
}
