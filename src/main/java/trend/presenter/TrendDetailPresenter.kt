/*
 * Drives a trend detail screen. Each public method starts one TrendModel request and maps the
 * observer callbacks onto TrendDetailView methods. The caller's arguments (position, page, offset,
 * lastId, refresh flags) are handed back untouched, so the view can place each result without the
 * presenter keeping any state. The only state is the model, whose disposables clear() releases.
 */
package trend.presenter

import app.net.HttpObserver
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.lannenia.base.BaseApplication
import trend.model.TrendModel
import trend.view.TrendDetailView
import mvp.BasePresenter

class TrendDetailPresenter(private val mView: TrendDetailView) : BasePresenter {
    private val mModel = TrendModel()

    override fun clear() {
        mModel.clearDisposables()
    }

    /**
     * 删除动态评论
     * */
    fun deleteTrendComment(commentId: Long, position: Int) {
        mModel.requestTrendAction(
            commentId,
            object : HttpObserver<Any>(0) {
                override fun onSuccess(data: Any?) {
                    // position never reaches the model; it only travels back with the server's
                    // data so the view can match the result to the row that asked for it.
                    mView.onDeleteCommentSuccess(data, position)
                }

                override fun onError(desc: String?, code: String?) {
                    mView.onDeleteCommentFailed(desc)
                }

            })
    }


    /**
     * 动态详情
     *
     * */
    fun getTrendDetailList(trendId: Long, refresh: Boolean, page: Int, isFirst: Boolean) {
        mModel.getTrendDetail(trendId, object : HttpObserver<TrendDetailBean>(0) {
            override fun onSuccess(bean: TrendDetailBean?) {
                mView.onTrendDetailSuccess(bean, refresh, page, isFirst)
            }

            override fun onError(desc: String?, code: String?) {
                // The second argument separates a real failure (true) from the call made at
                // request start (false, empty text), so the view must read the flag rather than
                // the message.
                mView.onTrendDetailError(desc, true)
            }

            override fun onStart() {
                mView.onTrendDetailError("", false)
            }

        })
    }

    /**
     * 查看指定动态评论列表[包含子集的评论]
     * */
    fun getViewGroupAndChildCommentList(
        commentId: Long,
        page: Int,
        lastId: Int,
        order: Int,
        requestChildCommentId: Long,
        offset: Int
    ) {
        // offset is not sent to the model and only returns to the view together with page and
        // lastId.
        mModel.getTrendComments(
            commentId,
            page,
            lastId,
            order,
            requestChildCommentId,
            object : HttpObserver<BasePageBean<TrendCommentBean>>(0) {
                override fun onSuccess(bean: BasePageBean<TrendCommentBean>?) {
                    mView.onCommentListSuccess(bean, page, offset, lastId)
                }

                override fun onError(desc: String?, code: String?) {
                    mView.onCommentListFailed(desc)
                }

                // Network failures get a fixed localized text from the application resources
                // instead of a server description. They go through the same failure callback as
                // other errors.
                override fun onNetworkError() {
                    mView.onCommentListFailed(BaseApplication.getApplication().getString(R.string.txt_network_fail))
                }

            })
    }

}
