/*
 * Every call carries a typeKey, so one host can answer the lists of all impression types at once.
 */
package y10

import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean

/**
 * 印象馆页面：各类型列表向其询问是否在标记中、取已有的一页数据，并告知选中变化。
 */
interface ImpressionHallHost {

    fun isMarkInProgress(): Boolean

    fun onSelectedIdsChanged(typeKey: String, selectedIds: Set<Long>)

    fun getPageBean(typeKey: String): ImpressionHallPageBean?
}
