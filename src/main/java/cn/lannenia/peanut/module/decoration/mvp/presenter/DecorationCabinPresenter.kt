/*
 * Drives a paged decoration list for a view that must also be an Activity. A refresh loads page 1.
 * A load-more fetches nextPageToLoad. Each result goes back through the matching view callback.
 * isRefreshing and isLoadingMore allow at most one request of each kind, and load-more is refused
 * while a refresh is pending. loadGeneration lets a refresh make a load-more already in flight
 * drop its result.
 */
package cn.lannenia.peanut.module.decoration.mvp.presenter

import android.app.Activity
import app.chat.safe.AccountManager
import app.collections.EmptyLists
import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.decoration.bean.DecorationHutListBean
import cn.lannenia.peanut.module.decoration.mvp.model.DecorationCabinModel
import cn.lannenia.peanut.module.decoration.mvp.view.IDecorationCabinView
import net.gardanex.ApiException
import mvp.BasePresenter

/**
 * 装扮仓 Presenter
 */
class DecorationCabinPresenter(private val mView: IDecorationCabinView) : BasePresenter {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private val model = DecorationCabinModel()
    /**
     * This is reset to 1 on every refresh and whenever a refresh reports no next page.
     */
    private var nextPageToLoad = 1
    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * A load-more captures this value at start and ignores its callbacks if a refresh has changed
     * it since.
     */
    private var loadGeneration = 0

    /**
     * 刷新装扮列表
     */
    fun refreshDecorations() {
        // If the view is not an Activity, nothing runs and no flag changes.
        val activity = mView as? Activity ?: return
        if (isRefreshing) {
            mView.onSkipRefreshBecauseLoading()
            return
        }
        isRefreshing = true
        // Bumping the generation and clearing isLoadingMore means a load-more already in flight is
        // ignored, while a new one may start once this refresh finishes.
        loadGeneration++
        isLoadingMore = false
        
        nextPageToLoad = 1
        model.loadDecorations(activity, 1, PAGE_SIZE, object : NetErrorSubscriber<DecorationHutListBean>(0) {
            override fun onNext(bean: DecorationHutListBean?) {
                isRefreshing = false
                val list = bean?.content ?: EmptyLists.list
                val hasNext = bean?.hasNext ?: false
                // A null bean or a pageIndex below 1 counts as page 1. For example, pageIndex 3
                // with hasNext true gives nextPageToLoad 4, and pageIndex 0 with hasNext true
                // gives 2.
                val pageIdx = when {
                    bean == null || (bean.pageIndex) < 1 -> 1
                    else -> bean.pageIndex
                }
                if (hasNext) {
                    nextPageToLoad = pageIdx + 1
                } else {
                    nextPageToLoad = 1
                }
                mView.onDecorationRefreshSuccess(list, hasNext, bean?.rule)
            }

            override fun onError(e: ApiException?) {
                isRefreshing = false
                mView.onDecorationRefreshFailed(e?.message)
            }
        })
    }

    /**
     * 加载更多装扮
     */
    fun loadMoreDecorations() {
        val activity = mView as? Activity ?: return
        // Silently returns while either request is pending, so the view gets no callback for a
        // skipped load-more.
        if (isRefreshing || isLoadingMore) return
        isLoadingMore = true
        val generation = loadGeneration
        AccountManager.getUid4()
        val page = if (nextPageToLoad >= 1) nextPageToLoad else 1
        
        model.loadDecorations(activity, page, PAGE_SIZE, object : NetErrorSubscriber<DecorationHutListBean>(0) {
            override fun onNext(bean: DecorationHutListBean?) {
                // On a stale result, isLoadingMore is left as the refresh set it.
                if (generation != loadGeneration) return
                isLoadingMore = false
                val list = bean?.content ?: EmptyLists.list
                val hasNext = bean?.hasNext ?: false
                val pageIdx = when {
                    bean == null || (bean.pageIndex) < 1 -> 1
                    else -> bean.pageIndex
                }
                // When hasNext is false, nextPageToLoad keeps its old value rather than resetting.
                if (hasNext) {
                    nextPageToLoad = pageIdx + 1
                }
                mView.onDecorationLoadMoreSuccess(list, hasNext, bean?.rule)
            }

            override fun onError(e: ApiException?) {
                if (generation != loadGeneration) return
                isLoadingMore = false
                mView.onDecorationLoadMoreFailed(e?.message)
            }
        })
    }

    /**
     * 使用装扮
     */
    fun requestUseDecoration(decorationId: Long) {
        val activity = mView as? Activity ?: return
        // The current account's uid is sent as target_uid.
        val uid = AccountManager.getUid4()
        model.useDecoration(activity, uid, decorationId, object : NetErrorSubscriber<Any>(0) {
            override fun onNext(t: Any?) {
                mView.onDecorationUseRequestSuccess()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                // If the exception or its message is null, the generic network error string is
                // shown instead.
                val msg = e?.message ?: activity.getString(R.string.net_request_error)
                mView.onDecorationUseRequestFailed(msg)
            }
        })
    }

    /**
     * Releases the model's tracked subscriptions. Pending callbacks never clear the loading flags
     * after this.
     */
    override fun clear() {
        model.clear()
    }

}
