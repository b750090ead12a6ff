package cn.lannenia.peanut.bean

/**
 * 账号状态: 注销前提示名下还有子账号的文案, 为空时不提示
 */
data class AccountStatusBean(
    val multi_account_remind_tip: String? = null
)
