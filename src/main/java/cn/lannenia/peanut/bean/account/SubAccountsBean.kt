/*
 * One sub-account record with nullable fields, most defaulting to empty or zero, and a mutable
 * select flag that starts false.
 */
package cn.lannenia.peanut.bean.account

data class SubAccountsBean(
    val black_expire_tip: String? = "",
    val condition_items: List<Condition>?,
    val status: Int? = 0,
    val sub_account_nick_name: String? = "",
    val sub_account_peanut_id: String? = "",
    val sub_account_uid: Long? = 0,
    var select: Boolean = false,
)
