package trend.view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean

/**
 * A post's detail page as its presenter sees it: the post, a page of its comments with the place
 * they go, and a deleted comment, each with its failure.
 */
interface TrendDetailView {

    fun onDeleteCommentSuccess(data: Any?, position: Int)

    fun onDeleteCommentFailed(message: String?)

    fun onTrendDetailSuccess(bean: TrendDetailBean?, refresh: Boolean, page: Int, isFirst: Boolean)

    /** [show] is false when a request starts, with an empty message, and true when it fails. */
    fun onTrendDetailError(message: String?, show: Boolean)

    /** page, offset and lastId come back as the request gave them. */
    fun onCommentListSuccess(bean: BasePageBean<TrendCommentBean>?, page: Int, offset: Int, lastId: Int)

    fun onCommentListFailed(message: String?)
}
