/*
 * Presenter for the trend screens: each fetch method asks TrendModel for data through an
 * HttpObserver and passes the result or error message to TrendListView. The square feed (type
 * "ALL") is stricter. getTrendTabFeed stamps each request with a rising feedRequestId, the current
 * uid and the cache generation, and TrendFeedCallback drops any outcome whose stamps are stale. It
 * saves first pages to TrendFeedCacheRepository on cacheScope and routes ALL pages through
 * deliverSquarePage. The square paging flags let a load-more fetch page 1 after a cache sync;
 * clear() invalidates every in-flight request.
 */
package trend.presenter

import presenter.BasePresenter
import app.chat.safe.AccountManager
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.TrendRoomDanMuContentBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import feed.trend.TrendCardIdentityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import trend.feed.cache.TrendFeedCacheRepository
import trend.model.TrendModel
import trend.view.TrendListView

class TrendListPresenter(internal val mView: TrendListView) : BasePresenter {

    private val TAG = "TrendListV2Presenter"

    private val mModel: TrendModel = TrendModel()

    /**
     * When true, the next load-more in getSquareFeed serves page 1, either the staged
     * squareFreshPage or a fresh request, instead of the page asked for. Only awaitSquareCacheSync
     * sets it, and resetSquarePaging clears it.
     */
    private var squareNeedsFirstPage = false

    /**
     * Stays true from awaitSquareCacheSync or prepareSquareRefresh until stageSquareFirstPage or
     * resetSquarePaging runs. Only this class can write it.
     */
    var squareSyncPending = false
        private set

    /**
     * Page 1 held back by stageSquareFirstPage, so getSquareFeed can show it without a network
     * call. removeSquarePost prunes it.
     */
    private var squareFreshPage: TrendListBean<TrendListInfoBean>? = null

    /**
     * Raised by each getTrendTabFeed and by clear(). A callback whose stored requestId no longer
     * equals this value is stale and stays silent.
     */
    internal var feedRequestId: Long = 0L

    /**
     * SupervisorJob keeps one failed cache job from cancelling the others. clear() cancels only
     * the children, so the scope can still be used afterwards.
     */
    internal val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * @param topicId 话题id
     * @param mTopicTab 话题tab
     * @param page 分页数
     * @param isLoadMore 是否是上拉加载
     */
    fun getTopicTrendFeed(topicId: Long, mTopicTab: String, page: Int, isLoadMore: Boolean) {
        // Unlike the square feed, no request stamp is kept, so every response is forwarded with
        // the caller's isLoadMore flag.
        mModel.getTopicTrendList(topicId, mTopicTab, page, object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
            override fun onNext(t: HttpResponse<TrendListBean<TrendListInfoBean>>) {
                super.onNext(t)
                mView.showMoreTrends(t.data, isLoadMore)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showFailure(e.message)
            }
        })
    }

    fun getTopicTrendOverview(topicId: Long, topicTab: String, page: Int) {
        mModel.getTopicTrendOverview(topicId, topicTab, page, object : HttpObserver<TopicTrendOverviewBean>(0) {
            override fun onNext(t: HttpResponse<TopicTrendOverviewBean>) {
                super.onNext(t)
                mView.showTopicOverview(t.data, topicTab)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showTopicMessage(e.message, topicTab)
            }
        })
    }

    /**
     * 最热
     * @param type 动态类型
     * @param page 分页数
     * @param isLoadMore 是否是上拉加载
     */
    fun getTrendTabFeed(
        type: String,
        page: Int,
        isLoadMore: Boolean,
        displayed: List<TrendListInfoBean> = emptyList(),
    ) {
        // Pre-incrementing makes this the latest request, so every earlier TrendFeedCallback fails
        // its requestId check from now on.
        val requestId = ++feedRequestId
        val uid = AccountManager.getUid4()
        val generation = TrendFeedCacheRepository.generation()
        // Only the first ALL page is saved to the cache, so only that page needs the record
        // version. Every other page or type passes 0.
        val recordVersion = if (page == 1 && type == "ALL") {
            TrendFeedCacheRepository.recordVersion(uid, type)
        } else {
            0L
        }
        val callback = TrendFeedCallback(
            requestId = requestId,
            presenter = this,
            uid = uid,
            page = page,
            type = type,
            cachedVersion = recordVersion,
            generation = generation,
            append = isLoadMore,
            displayed = displayed,
        )
        mModel.getRecommendTrendList(type, page, callback)
    }

    /**
     * Keeps a snapshot of the request stamps and the list the view showed, and checks them against
     * the presenter's live state before touching the view.
     */
    internal class TrendFeedCallback(
        private val requestId: Long,
        private val presenter: TrendListPresenter,
        private val uid: Long,
        private val page: Int,
        private val type: String,
        private val cachedVersion: Long,
        private val generation: Long,
        private val append: Boolean,
        private val displayed: List<TrendListInfoBean>,
    ) : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {

        // Only the first outcome of the latest request for the current user is reported
        private var delivered = false

        /**
         * A null body counts as a failure. It goes through the same staleness checks as a real
         * error.
         */
        override fun onResponseSuccess(bean: TrendListBean<TrendListInfoBean>?) {
            if (bean == null) {
                reportFailure()
                return
            }
            // Skip if this callback already reported something, if a newer request was started, or
            // if the signed-in user changed since the request.
            if (delivered || requestId != presenter.feedRequestId || uid != AccountManager.getUid4()) return
            delivered = true
            // The page is written to the cache first. The checks are then repeated because
            // saveSquarePage may suspend, and clear(), a new request or a user switch can happen
            // in the meantime.
            presenter.cacheScope.launch {
                if (page == 1 && type == "ALL") {
                    TrendFeedCacheRepository.saveSquarePage(
                        uid,
                        bean,
                        cachedVersion,
                    )
                }
                if (requestId != presenter.feedRequestId || uid != AccountManager.getUid4()) return@launch
                // If the cache generation moved after the request began, the page is not shown;
                // the view gets a failure with no message.
                if (generation != TrendFeedCacheRepository.generation()) {
                    presenter.mView.showFailure(null)
                    return@launch
                }
                // ALL pages go through deliverSquarePage for card de-duplication and paging
                // resets. Other types reach showHotTrends unchanged.
                if (type == "ALL") {
                    presenter.deliverSquarePage(
                        bean = bean,
                        page = page,
                        isLoadMore = append,
                        fullList = displayed,
                    )
                } else {
                    presenter.mView.showHotTrends(bean, append)
                }
            }
        }

        /**
         * Every failure path, including cancel and network errors, ends in reportFailure, so the
         * view sees one outcome at most.
         */
        override fun onResponseError(message: String?, code: String?) {
            reportFailure(message)
        }

        override fun onNetworkError() {
            reportFailure()
        }

        override fun onError(e: Throwable) {
            reportFailure(e.message)
        }

        override fun onCancel() {
            reportFailure()
        }

        private fun reportFailure(message: String? = null) {
            // The same guard as on success, so a stale or second outcome never reaches the view.
            if (delivered || requestId != presenter.feedRequestId || uid != AccountManager.getUid4()) return
            delivered = true
            presenter.mView.showFailure(message)
        }
    }

    /**
     * Rebuilds the page with filtered content and page_index set to the requested page, copying
     * the other paging fields from the server bean.
     */
    internal fun deliverSquarePage(
        bean: TrendListBean<TrendListInfoBean>,
        page: Int,
        isLoadMore: Boolean,
        fullList: List<TrendListInfoBean>,
    ) {
        val newContent = bean.content
        // On load-more, the new cards are passed with the already shown list to
        // TrendCardIdentityHelper.distinctCards. On refresh, only null entries are dropped.
        val appended = if (isLoadMore) {
            TrendCardIdentityHelper.distinctCards(fullList, newContent)
        } else {
            newContent?.filterNotNull()?.toMutableList()
        }

        // Any page 1 ends the post-sync state, so a staged fresh page is used once at most.
        if (page == 1) {
            resetSquarePaging()
        }

        // A page-1 load-more that adds no new cards while the server reports more pages goes
        // straight on to page 2 with the same shown list. Example: all 20 cards of page 1 are
        // already visible, so appended is empty and page 2 is requested instead of showing an
        // empty page.
        if (isLoadMore && page == 1 && appended.isNullOrEmpty() && bean.has_next) {
            getTrendTabFeed(
                type = "ALL",
                page = 2,
                isLoadMore = true,
                displayed = fullList,
            )
            return
        }

        mView.showHotTrends(
            TrendListBean<TrendListInfoBean>().apply {
                this.page_index = page
                this.page_size = bean.page_size
                this.total_page = bean.total_page
                this.total = bean.total
                this.timestamp = bean.timestamp
                this.has_next = bean.has_next
                this.update_num = bean.update_num
                this.content = appended?.toMutableList()
                this.ad_list = bean.ad_list
            },
            isLoadMore,
        )
    }

    fun resetSquarePaging() {
        squareNeedsFirstPage = false
        squareSyncPending = false
        squareFreshPage = null
    }

    /**
     * Arms the post-sync mode: the next load-more will serve page 1 once stageSquareFirstPage
     * supplies it or no page was staged.
     */
    fun awaitSquareCacheSync() {
        squareNeedsFirstPage = true
        squareSyncPending = true
        squareFreshPage = null
    }

    fun prepareSquareRefresh() {
        // clear() invalidates in-flight requests, cancels cache jobs and resets the flags. Only
        // then is the sync marked pending.
        clear()
        squareSyncPending = true
    }

    fun getSquareFeed(
        page: Int,
        isLoadMore: Boolean,
        displayed: List<TrendListInfoBean>,
    ) {
        // A refresh drops any post-sync state, so it never serves a staged page.
        if (!isLoadMore) resetSquarePaging()
        // In post-sync mode the requested page number is ignored. Page 1 is shown from the staged
        // copy if present, otherwise fetched as a load-more against the shown list.
        if (isLoadMore && squareNeedsFirstPage) {
            val fresh = squareFreshPage
            if (fresh == null) {
                getTrendTabFeed("ALL", 1, true, displayed)
            } else {
                deliverSquarePage(fresh, 1, true, displayed)
            }
            return
        }
        getTrendTabFeed("ALL", page, isLoadMore, displayed)
    }

    fun stageSquareFirstPage(freshPage: TrendListBean<TrendListInfoBean>?) {
        // A staged page is kept only when post-sync mode is armed; otherwise it is discarded.
        squareSyncPending = false
        if (squareNeedsFirstPage) {
            squareFreshPage = freshPage
        }
    }

    fun removeSquarePost(postId: Long) {
        // Does nothing when no page is staged. Null entries survive the filter because their post
        // id compares as not equal.
        val page = squareFreshPage ?: return
        val filtered = page.content
            ?.filter { it?.item?.content?.post_id != postId }
            ?.toMutableList()
        page.content = filtered
    }

    /**
     * 话题
     */
    fun getTrendOverview() {
        mModel.getTrendOverview(object : HttpObserver<TrendOverviewBean>(0) {
            override fun onNext(t: HttpResponse<TrendOverviewBean>) {
                super.onNext(t)
                mView.showOverview(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showEmptyMessage(e.message)
            }
        })
    }

    /**
     * 关注的动态列表
     * @param page  分页数
     * @param isLoadMore 是否是上拉加载
     */
    fun getTrendAttentionFeed(newer_timestamp: Long, page: Int, isLoadMore: Boolean) {
        // The follow-list result is passed to showNearbyTrends.
        mModel.getFollowTrendList(newer_timestamp, page, object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
            override fun onNext(t: HttpResponse<TrendListBean<TrendListInfoBean>>) {
                super.onNext(t)
                mView.showNearbyTrends(t.data, isLoadMore)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showFailure(e.message)
            }
        })
    }

    /**
     * 获取用户所有发布的动态列表
     * @param userId 用户id
     * @param newTimestamp 界面第一个元素的消息时间戳
     * @param page  分页数
     * @param isLoadMore 是否是上拉加载
     */
    fun getTrendProfileFeed(userId: Long, newTimestamp: Long, page: Int, isLoadMore: Boolean) {
        // The user's own posts are passed to showFollowTrends.
        mModel.getUserTrendList(userId, newTimestamp, page, object : HttpObserver<TrendListBean<TrendListInfoBean>>(0) {
            override fun onNext(t: HttpResponse<TrendListBean<TrendListInfoBean>>) {
                super.onNext(t)
                mView.showFollowTrends(t.data, isLoadMore)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showFailure(e.message)
            }
        })
    }

    /**
     * 动态模板反馈
     */
    fun postTrendModelMV(body: PostTrendModelMVBody, section: Int) {
        mModel.postTrendModelMV(body, object : HttpObserver<PostTrendModelMVBean>(0) {
            override fun onNext(t: HttpResponse<PostTrendModelMVBean>) {
                super.onNext(t)
                mView.showPostModel(t.data, section)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showEmptyMessage(e.message)
            }
        })
    }

    /**
     * 动态弹幕语
     * @param postId 动态id
     */
    fun getTrendRoomBarrage(postId: Long) {
        mModel.getRoomDanMuContent(postId, object : HttpObserver<TrendRoomDanMuContentBean>(0) {
            override fun onNext(t: HttpResponse<TrendRoomDanMuContentBean>) {
                super.onNext(t)
                // The view is updated only when both the data and its content are non-null.
                t.data?.content?.let { data ->
                    mView.showDanMuList(data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showEmptyMessage(e.message)
            }
        })
    }

    fun tordevelCheckReport() {
        // Responses and errors get only the base observer's handling; nothing reaches the view.
        mModel.postEmptyAction(object : HttpObserver<Any>(0) {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    override fun clear() {
        // Bumping the id silences every pending TrendFeedCallback before the coroutines and the
        // model's disposables are cancelled.
        feedRequestId++
        resetSquarePaging()
        cacheScope.coroutineContext.cancelChildren()
        mModel.clearDisposables()
    }
}
