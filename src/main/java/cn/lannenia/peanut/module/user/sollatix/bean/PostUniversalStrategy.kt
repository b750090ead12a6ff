package cn.lannenia.peanut.module.user.sollatix.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.SollatixMessageBean

/**
 *  Description : 请求参数实体体
 */
@Keep
data class PostUniversalStrategy(
        val id: Long? = null,
        val type: String? = null,
        val messages: ArrayList<SollatixMessageBean>? = null
)
