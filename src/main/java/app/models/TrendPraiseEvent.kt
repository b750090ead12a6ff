package app.models

import cn.lannenia.peanut.bean.trend.PraiseFastCommentInfoBean

/**
 * 点赞或取消点赞后通知各列表（TrendCommentManager 发出的 PraiseFastCommentState 即是此事件）：praiseStatus 是操作前的状态（1 表示原来已赞），praiseInfo 带回招呼动画和快捷评论
 */
open class TrendPraiseEvent(
    val postId: Long,
    val praiseStatus: Int,
    val praiseInfo: PraiseFastCommentInfoBean? = null
)
