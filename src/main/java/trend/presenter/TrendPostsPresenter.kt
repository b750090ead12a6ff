package trend.presenter

import cn.lannenia.peanut.bean.Recommend
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import app.net.HttpObserver
import trend.model.TrendModel
import trend.view.TrendPostsView
import mvp.BasePresenter

/**
 * Presenter for the recommended post stream. It only forwards TrendModel results to TrendPostsView
 * and holds no state of its own.
 */
class TrendPostsPresenter(private val mView: TrendPostsView) : BasePresenter {

    private val mModel = TrendModel()

    /**
     * Call when the view goes away, so the model disposes the requests it still holds.
     */
    override fun clear() {
        mModel.clearDisposables()
    }

    /**
     * 拉取推荐流内容
     * @param from 来源
     * @param topicId 话题id
     * @param lastId 用于翻页查询
     * @param recommend 数据推荐
     *
     * */
    fun getPostsSwitch(
        from: String,
        topicId: Long,
        lastId: Long,
        recommend: Recommend?,
        picLength: Long?,
        page: Int
    ) {
        mModel.getRelatedTrendList(
            from,
            topicId,
            lastId,
            recommend,
            picLength,
            page,
            object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
                override fun onSuccess(bean: TrendListBean<TrendListInfoBean>?) {
                    mView.onPostsLoaded(bean)
                }

                // An answer without data is reported through its own view callback, apart from
                // success and failure.
                override fun onEmptyData() {
                    mView.onPostsEmpty()
                }

                override fun onFail(desc: String?, code: String?) {
                    mView.onPostsFailed(desc)
                }

            })
    }

}
