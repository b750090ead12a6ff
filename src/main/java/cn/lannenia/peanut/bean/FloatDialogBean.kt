package cn.lannenia.peanut.bean

/**
 * 浮层弹窗配置
 */
class FloatDialogBean {
    /**
     * 首充引导弹窗：剩余秒数与背景图
     */
    data class FirstChargeDialog(
        val left_seconds: Long = 0,
        val dialog_bg: String? = null
    )
}
