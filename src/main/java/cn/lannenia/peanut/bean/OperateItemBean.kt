/*
 * Describes one operation item (tip text, diamond count, icon, name and type), each nullable with
 * an empty or zero default.
 */
package cn.lannenia.peanut.bean

data class OperateItemBean(
    // 运营项文案提示
    val dialog_remind_tip: String? = "",
    // 支持钻石数
    val diamond_cnt: Long? = 0L,
    // 运营项图标
    val operate_icon: String? = "",
    // 运营项名称
    val operate_name: String? = "",
    // 运营类型
    val operate_type: String? = ""
)
