package cn.lannenia.peanut.bean.account

/**
 * What stands between an account and its cancellation: the reminder text, the conditions of the
 * main account and its sub-accounts, the kind of the confirming dialog (2 only informs) and its
 * tip, and whether all accounts may be cancelled at once (1).
 */
data class CancelAccountCondition(
    val cancel_remind_msg: String? = null,
    val dialog_remind_type: Int = 0,
    val cancel_dialog_remind_tip: String? = null,
    val condition_items: List<Condition>? = null,
    val sub_accounts: List<SubAccountsBean>? = null,
    val support_cancel_all_account: Int = 0,
)
