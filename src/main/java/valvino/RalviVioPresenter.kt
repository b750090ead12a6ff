/*
 * Connects a RalviVioPublishView to RalviVioRepository. Each request method starts one request.
 * The feed, overview and publish requests report back to the view as a Result: success wraps the
 * response data, which may be null, and failure wraps the throwable. In each callback the base
 * HttpObserver handling runs before the view is told. clear stops outstanding requests through the
 * repository's cancelAll.
 */
package valvino

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioItemV3Bean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioOverviewV3Bean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioPublishRequestBean
import ralvivio.RalviVioRepository
import gametopicview.RalviVioPublishView
import mvp.BasePresenter

class RalviVioPresenter(private val mView: RalviVioPublishView) : BasePresenter {

    private val mModel = RalviVioRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun getRalviVioFeeds(page: Int) {
        mModel.loadTopicPage(page, object : HttpObserver<BasePageBean<RalviVioItemV3Bean?>?>() {
            override fun onNext(t: HttpResponse<BasePageBean<RalviVioItemV3Bean?>?>) {
                super.onNext(t)
                // success(null) still counts as success, so the view must accept a null page.
                mView.onRalviVioFeeds(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Failure is reported after the base error handling, so both run for one error.
                mView.onRalviVioFeeds(Result.failure(e))
            }
        })
    }

    fun getRalviVioOverview() {
        mModel.loadTopicOverview(object : HttpObserver<RalviVioOverviewV3Bean?>() {
            override fun onNext(t: HttpResponse<RalviVioOverviewV3Bean?>) {
                super.onNext(t)
                mView.onRalviVioOverview(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onRalviVioOverview(Result.failure(e))
            }
        })
    }

    fun postRalviVioInvite(topicId: Long?, uid: Long?) {
        // NoOpSubscriber gives the view no callback, so invite success and failure both go unseen.
        mModel.requestTopicUser(topicId, uid, NoOpSubscriber())
    }

    fun postRalviVioPublish(bean: RalviVioPublishRequestBean?) {
        mModel.publishTopic(bean, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                // Publish results carry Any?, so the view receives whatever data the response
                // holds, often nothing it can use as a typed value.
                mView.onRalviVioPublish(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onRalviVioPublish(Result.failure(e))
            }
        })
    }
}
