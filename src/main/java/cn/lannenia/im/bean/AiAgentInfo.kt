package cn.lannenia.im.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * AI智能体信息
 */
data class AiAgentInfo(
    @SerializedName("anchor_uid")
    val anchorUid: String? = "",
    @SerializedName("ai_agent_im_account")
    val aiAgentIMAccount: String? = "",
    @SerializedName("agent_avatar")
    val agentAvatar: String? = "",
    @SerializedName("cp_dialog")
    val cpDialogInfo: AiChatCpDialog? = null,
    @SerializedName("compliance_tips")
    val complianceTips: AiChatComplianceTips? = null,
    @SerializedName("agent_msg_sence_type")
    val agentMsgSceneType: String? = "",
    @SerializedName("unlock_progress")
    val unlockProgressInfo: AiChatUnlockProgress? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
) : Serializable
