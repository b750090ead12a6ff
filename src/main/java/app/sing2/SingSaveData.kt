package app.sing2

import cn.lannenia.peanut.bean.sing.SingBean

/**
 * 演唱数据
 */
data class SingSaveData(
    val singBean: SingBean,
    val position: Int
)
