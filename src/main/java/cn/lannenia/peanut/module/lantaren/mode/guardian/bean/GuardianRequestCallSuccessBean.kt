package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import androidx.annotation.Keep

/**
 * 召唤（再次召唤）守护兽成功的返回：最新的召唤信息
 */
@Keep
data class GuardianRequestCallSuccessBean(
    val guardian_beast_call_info: GuardianBeastCallInfoBean? = null
)
