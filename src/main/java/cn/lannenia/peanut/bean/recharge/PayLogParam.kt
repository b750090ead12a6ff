/*
 * Holds payment log parameters; every field has a default, and only good_id can be reassigned.
 */
package cn.lannenia.peanut.bean.recharge

data class PayLogParam(
    val uid: Long? = 0,
    var good_id: Long? = 0,
    val channel: String? = "",
    val currency: String? = "",
    val value: Double = 0.0
)
