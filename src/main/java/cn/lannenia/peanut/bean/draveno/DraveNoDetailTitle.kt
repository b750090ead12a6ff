package cn.lannenia.peanut.bean.draveno

/**
 * The title row above a tree hole's comments: the number of comments.
 */
data class DraveNoDetailTitle(var repl_num: Int = 0)
