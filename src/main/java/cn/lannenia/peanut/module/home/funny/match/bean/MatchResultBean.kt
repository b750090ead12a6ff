package cn.lannenia.peanut.module.home.funny.match.bean

import androidx.annotation.Keep

/**
 * 首页匹配结果：匹配到之后要打开的页面（app 的 scheme）
 */
@Keep
data class MatchResultBean(
    val schema: String? = null
)
