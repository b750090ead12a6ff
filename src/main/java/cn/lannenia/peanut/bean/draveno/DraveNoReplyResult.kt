package cn.lannenia.peanut.bean.draveno

/**
 * 回复树洞
 */
data class DraveNoReplyResult(
        val tree_hole_comment_info: DraveNoCommentsBean?, //评论
        val reply_info: DraveNoCommentsBean?             //回复
)
