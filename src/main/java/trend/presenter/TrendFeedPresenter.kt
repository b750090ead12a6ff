/*
 * Loads four kinds of trend feed (followed users, one user's profile, a type tab and a topic tab)
 * through TrendModel, each method passing its paging inputs and one observer. Each success goes to
 * its own view callback along with the caller's isRefresh flag. onEnd and onError from every feed
 * go to the shared onFeedEnd and onFeedFailed, so those calls alone do not tell the view which
 * feed finished or failed. clear() drops the model's pending disposables.
 */
package trend.presenter

import app.net.HttpObserver
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import trend.model.TrendModel
import trend.view.TrendFeedView
import mvp.BasePresenter

class TrendFeedPresenter(private val mView: TrendFeedView) : BasePresenter {
    private val mModel = TrendModel()

    override fun clear() {
        mModel.clearDisposables()
    }

    /**
     * 关注信息流
     * */
    fun getTrendAttentionFeed(lastId: Long, page: Int, isRefresh: Boolean) {
        mModel.getFollowTrendList(
            lastId,
            page,
            object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
                override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                    mView.onAttentionFeedSuccess(bean, isRefresh)
                }

                // onEnd is forwarded as a separate call from success and failure, so the view
                // should not rely on it to learn which result arrived.
                override fun onEnd() {
                    mView.onFeedEnd()
                }

                // Only desc is passed on; the error code is dropped here and in every other feed
                // method of this presenter.
                override fun onError(desc: String, code: String) {
                    mView.onFeedFailed(desc)
                }

            })
    }

    /**
     * 某个用户的动态信息流
     * */
    fun getTrendProfileFeed(userId: Long, lastId: Long, page: Int, isRefresh: Boolean) {
        mModel.getUserTrendList(
            userId,
            lastId,
            page,
            object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
                override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                    mView.onProfileFeedSuccess(bean, isRefresh)
                }

                override fun onEnd() {
                    mView.onFeedEnd()
                }

                override fun onError(desc: String, code: String) {
                    mView.onFeedFailed(desc)
                }

            })
    }


    /**
     * 按类型拉取动态信息流
     *
     * */
    fun getTrendTabFeed(type: String, page: Int, isRefresh: Boolean) {
        mModel.getRecommendTrendList(
            type,
            page,
            object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
                override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                    mView.onTabFeedSuccess(bean, isRefresh)
                }

                override fun onEnd() {
                    mView.onFeedEnd()
                }

                override fun onError(desc: String, code: String) {
                    mView.onFeedFailed(desc)
                }

            })
    }

    /**
     * 话题信息流
     * */
    fun getTopicTrendFeed(topicId: Long, mTopicTab: String, page: Int, isRefresh: Boolean) {
        // mTopicTab goes to the model but, unlike in TopicTrendPresenter, it is not handed back to
        // the view with the result.
        mModel.getTopicTrendList(
            topicId,
            mTopicTab,
            page,
            object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
                override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                    mView.onTopicTrendFeedSuccess(bean, isRefresh)
                }

                override fun onEnd() {
                    mView.onFeedEnd()
                }

                override fun onError(desc: String, code: String) {
                    mView.onFeedFailed(desc)
                }
            })
    }

}
