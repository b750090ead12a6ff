package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * 公会加入-撤销申请返回参数
 */
@Keep
data class UnionCancelApplyBean(
    val apply_status: String? = "",//0=成功 1=失败
    val toast_tip: String? = ""//弹框提示文案
) {
}
