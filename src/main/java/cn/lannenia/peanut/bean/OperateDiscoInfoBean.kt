/*
 * Pairs an operation record id with its argument string; both may be null.
 */
package cn.lannenia.peanut.bean

data class OperateDiscoInfoBean(
    val operate_record_id: Long?,
    val operate_args: String?,
)
