/*
 * Mutates and returns the given detail itself, so every holder of that reference sees veltaRiaInfo
 * set; any earlier value there is overwritten.
 */
package groupdetail

import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean

/**
 * 把排麦助手群的信息并进群详情：群详情带上这份信息后交回（同一个对象）
 */
object GroupDetailMerger {

    @JvmStatic
    fun merge(info: VeltaRiaGroupInfoBean, detail: CommGroupDetailBean): CommGroupDetailBean {
        detail.veltaRiaInfo = info
        return detail
    }
}
