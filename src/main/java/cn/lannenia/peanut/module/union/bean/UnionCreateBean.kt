package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * 公会申请创建-返回参数
 */
@Keep
data class UnionCreateBean(
    val alliance_id: Long? = 0//创建公会成功后的公会id
) {
}
