package events

import cn.lannenia.peanut.bean.trend.CommentsBean

/**
 * Posted when a comment on a trend has been published from the image viewer: [comment] as the
 * server returned it.
 */
class CommentPostedEvent(val comment: CommentsBean?)
