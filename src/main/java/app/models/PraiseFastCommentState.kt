/*
 * Subtype of TrendPraiseEvent that passes uid, type and optional commentInfo straight to it.
 */
package app.models

import cn.lannenia.peanut.bean.trend.PraiseFastCommentInfoBean

class PraiseFastCommentState(var uid: Long, var type: Int, var commentInfo: PraiseFastCommentInfoBean? = null) :
    TrendPraiseEvent(uid, type, commentInfo)
