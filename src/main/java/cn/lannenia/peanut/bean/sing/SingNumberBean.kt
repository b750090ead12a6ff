package cn.lannenia.peanut.bean.sing

/**
 * 已点和未点数
 */
class SingNumberBean(
    val noSongNum: Int = 0, //未点数
    val alreadySongNum: Int = 0 //已点数
)
