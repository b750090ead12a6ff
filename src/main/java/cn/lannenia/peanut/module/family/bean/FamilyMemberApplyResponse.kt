package cn.lannenia.peanut.module.family.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 家族申请回传model
 */
@Keep
class FamilyMemberApplyResponse(
    @SerializedName("apply_status")
    var applyStatus: String,

    @SerializedName("toast_tip")
    var toastTip: String
)
