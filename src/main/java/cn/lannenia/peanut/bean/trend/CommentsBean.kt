package cn.lannenia.peanut.bean.trend

/**
 * 发表评论后服务端回的那条评论，和列表里的评论同一结构
 */
class CommentsBean : TrendCommentBean()
