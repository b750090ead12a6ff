/*
 * Holds a description text with optional highlight entries; toString prints the label
 * SudPublicMessageBean.
 */
package app.sud.message

import cn.lannenia.common.bean.HighLightBean

data class SudPublicMessage(
    /**
     * 描述文本
     */
    val message: String? = "",
    /**
     * 高亮字段列表
     */
    val names: ArrayList<HighLightBean>? = null,
) {
    override fun toString(): String {
        return "SudPublicMessageBean(message=$message, names=$names)"
    }
}
