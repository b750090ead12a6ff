/*
 * Loads the trend square overview by starting a cache read in a coroutine and a network request
 * through the model at the same time, then merging their outcomes for the view. Both paths share
 * local flags such as cacheHit, shouldReadCache and networkFinished, and each callback first
 * checks that its captured request id and user id still match the current ones, so results from
 * older calls or other accounts are dropped. Network data is written to the cache and shown only
 * after the cache read has finished, and clear() ends both kinds of pending work.
 */
package trend.presenter

import app.chat.safe.AccountManager
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import trend.feed.cache.TrendFeedCacheRepository
import trend.model.TrendModel
import trend.view.TrendOverviewView
import mvp.BasePresenter

class TrendRecommendPresenter(private val mView: TrendOverviewView?) : BasePresenter {

    private val TAG = "TrendRecommendPresenter"
    private val mModel = TrendModel()

    /**
     * Increased by every getTrendOverview() call and by clear(); callbacks compare their captured
     * copy against it to detect that they are stale.
     */
    private var overviewRequestId = 0L
    /**
     * SupervisorJob keeps one failed child from cancelling the others; once clear() cancels this
     * scope, later launch calls produce jobs that are already cancelled.
     */
    private val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun clear() {
        // The id is raised before cancelling, so any network callback that arrives afterwards
        // fails its id check.
        overviewRequestId++
        cacheScope.coroutineContext.cancel()
        mModel.clearDisposables()
    }

    fun getTrendOverview(forceRefresh: Boolean = false) {
        val requestId = ++overviewRequestId
        val userId = AccountManager.getUid4()
        val publicSquareScope = "ALL"
        val generation = TrendFeedCacheRepository.generation()
        val expectedVersion = TrendFeedCacheRepository.recordVersion(userId, publicSquareScope)

        var cacheHit = false
        // The cache is read only when forceRefresh is true; otherwise the cache coroutine only
        // flushes a pending failure.
        var shouldReadCache = forceRefresh
        var failurePending = false
        var failureMessage: String? = null
        var networkFinished = false

        // Reports a pending network failure once the cache read is done and the request is still current.
        fun deliverFailureIfReady() {
            // A failure waits while the cache read is still pending, so a cached page that arrives
            // later can replace the error tip.
            if (!failurePending || shouldReadCache || requestId != overviewRequestId || userId != AccountManager.getUid4()) return
            failurePending = false
            mView?.hideLoading()
            if (cacheHit) mView?.showOverviewFirstPage(null)
            else mView?.showTip(failureMessage)
        }

        // Joined by the success path so that cached data is never shown after fresh network data.
        val cacheJob = cacheScope.launch {
            if (!shouldReadCache) {
                deliverFailureIfReady()
                return@launch
            }
            val cachedOverview = TrendFeedCacheRepository.readSquare(userId)
            // readSquare may suspend, so the request and the user are checked again after it
            // returns.
            if (requestId != overviewRequestId || userId != AccountManager.getUid4()) return@launch

            shouldReadCache = false
            // A generation change since the call started means the cached copy is out of date, and
            // it is ignored.
            if (cachedOverview != null && generation == TrendFeedCacheRepository.generation()) {
                cacheHit = true
                mView?.showOverviewFromCache(cachedOverview)
                deliverFailureIfReady()
                return@launch
            }
            if (!networkFinished) mView?.showLoading()
            deliverFailureIfReady()
        }

        mModel.getTrendOverview(object : HttpObserver<TrendOverviewBean?>() {
            private fun finishAsFailure(message: String?) {
                // Only the first terminal network event counts; later ones, or a failure after a
                // success, return early.
                if (networkFinished || requestId != overviewRequestId || userId != AccountManager.getUid4()) return
                networkFinished = true
                failurePending = true
                failureMessage = message
                deliverFailureIfReady()
            }

            override fun onResponseSuccess(data: TrendOverviewBean?) {
                // A response with null feeds is handled as a failure with no message.
                if (data?.feeds == null) {
                    finishAsFailure(null)
                    return
                }
                if (networkFinished || requestId != overviewRequestId || userId != AccountManager.getUid4()) return
                networkFinished = true

                cacheScope.launch {
                    cacheJob.join()
                    if (requestId != overviewRequestId || userId != AccountManager.getUid4()) return@launch
                    // expectedVersion was captured before the request, before any result could be
                    // written.
                    TrendFeedCacheRepository.writeSquare(userId, data, expectedVersion)
                    if (requestId == overviewRequestId && userId == AccountManager.getUid4()) {
                        // If the generation changed while the write ran, a screen already showing
                        // cache gets showOverviewFirstPage(null); otherwise the overview is
                        // requested again with forceRefresh false, which skips the cache.
                        if (generation != TrendFeedCacheRepository.generation()) {
                            if (cacheHit) mView?.showOverviewFirstPage(null)
                            else getTrendOverview()
                            return@launch
                        }
                        mView?.hideLoading()
                        if (cacheHit) mView?.showOverviewFirstPage(data)
                        else mView?.showOverview(data)
                    }
                }
            }

            override fun onFailure(message: String?, tag: String?) {
                finishAsFailure(message)
            }

            override fun onError(throwable: Throwable) {
                finishAsFailure(throwable.message)
            }

            // A cancelled request is handled like any other failure, so the loading state still
            // ends.
            override fun onCancel() {
                finishAsFailure(null)
            }

            override fun onNetworkError() {
                finishAsFailure(null)
            }
        })
    }

    /**
     * Sends the tordevel check report; the response is not used.
     */
    fun tordevelCheckReport() {
        mModel.postEmptyAction(object : HttpObserver<Any?>() {
            override fun onNext(httpResponse: HttpResponse<Any?>) {
                super.onNext(httpResponse)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
            }
        })
    }

}
