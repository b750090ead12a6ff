package cn.lannenia.peanut.module.user.sollatix.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.SollatixMessageBean

/**
 *  Description :消息列表
 */
@Keep
class UniversalStrategyEditBean(
        val messages: ArrayList<SollatixMessageBean>? = null,
        val items: ArrayList<SollatixItemBean>? = null,
        val scheme: String? = ""
)
