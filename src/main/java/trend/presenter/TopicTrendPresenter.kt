/*
 * Sends a topic overview request through TrendModel and passes the result back to TopicTrendView.
 * The view comes from the constructor and each presenter creates its own model, so clear() must be
 * called when the screen goes away to release the model's pending disposables.
 */
package trend.presenter

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import trend.model.TrendModel
import trend.view.TopicTrendView
import mvp.BasePresenter

class TopicTrendPresenter(private val mView: TopicTrendView) : BasePresenter {

    private val mModel = TrendModel()

    override fun clear() {
        mModel.clearDisposables()
    }

    /**
     * 拉取话题动态概览，成功与失败均带上topicTab回调到TopicTrendView。
     * */
    fun getTopicTrendOverview(topicId: Long, topicTab: String, page: Int) {
        mModel.getTopicTrendOverview(topicId, topicTab, page,
            object : HttpObserver<TopicTrendOverviewBean>(0) {
                // The base onNext runs before the view is notified, so HttpObserver's own handling
                // of the response happens first.
                override fun onNext(t: HttpResponse<TopicTrendOverviewBean>) {
                    super.onNext(t)
                    mView.onOverviewLoaded(t.data, topicTab)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onOverviewError(e.message, topicTab)
                }
            })
    }

}
