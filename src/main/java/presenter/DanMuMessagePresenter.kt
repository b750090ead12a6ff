/*
 * Drives a danmu view: it loads a paged list of custom emoticons into memory, runs an operation on
 * one of them, and forwards several barrage requests whose results go straight to the view.
 * Emoticon state lives in a few flags that act as a lock: while a page load or an operation is in
 * flight, further loads and operations are dropped. Each emoticon update reaches the view as a
 * LoadState built from the map in insertion order. clear disposes the emoticon subscriptions and
 * cancels the repository, while barrage calls report through HttpObserver callbacks.
 */
package presenter

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.AtBean
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBody
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageResult
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuRelayBody
import cn.lannenia.im.ui.chatemoji.custom.LoadState
import danmu.DanmuView
import danmu.api.DanMuRepository
import emoticon3.CustomEmoticonUiItem
import net.gardanex.ApiException
import app.net.HttpObserver
import mvp.BasePresenter

class DanMuMessagePresenter(val mView: DanmuView) : BasePresenter {
    private val mDanMuMessageModel = DanMuRepository()
    private val customRequests = io.reactivex.disposables.CompositeDisposable()
    /**
     * Keyed by emoticon id. LinkedHashMap keeps arrival order across pages, and a repeated id
     * overwrites its entry without moving it.
     */
    private val customItems = LinkedHashMap<Long, CustomEmoticonItem>()
    private var customLoading = false
    private var customOperating = false
    private var customLoaded = false
    private var customHasNext = false
    private var customLoadFailed = false

    override fun clear() {
        clearCustomEmoticons()
        mDanMuMessageModel.cancel()
    }

    fun loadCustomEmoticons() {
        // Once a page has loaded, reopening only republishes the cached items instead of
        // requesting again.
        if (customLoaded) {
            publishCustomContent()
            return
        }
        requestCustomPage(forceRefresh = true)
    }

    fun loadMoreCustomEmoticons() {
        if (!customHasNext) return
        requestCustomPage(forceRefresh = false)
    }

    fun refreshCustomEmoticons() {
        // Disposing pending requests and resetting both busy flags first keeps the forced reload
        // below from being dropped by requestCustomPage's guard.
        customRequests.clear()
        customLoading = false
        customOperating = false
        requestCustomPage(forceRefresh = true)
    }

    fun clearCustomEmoticons() {
        customRequests.clear()
        customItems.clear()
        customLoaded = false
        customLoading = false
        customOperating = false
        customHasNext = false
        customLoadFailed = false
    }

    fun operateCustomEmoticon(key: String, operation: String) {
        val emoticonId = key.toLongOrNull()
            ?.takeIf { it > 0L && customItems.containsKey(it) } ?: return
        if (customLoading || customOperating) return
        customOperating = true
        customRequests.add(
            mDanMuMessageModel.operateDanMu(emoticonId, operation)
                .subscribe(
                    {
                        customOperating = false
                        // After success the whole list is reloaded from the first page rather than
                        // patched locally.
                        refreshCustomEmoticons()
                    },
                    { throwable ->
                        customOperating = false
                        mView.showTip(throwable.message)
                    },
                ),
        )
    }

    fun getCustomEmoticon(key: String): CustomEmoticonItem? {
        // A key that is not a number, or an id that is not loaded, gives null.
        return key.toLongOrNull()?.let { customItems[it] }
    }

    // A forced refresh starts over; otherwise the ids already loaded are sent to get the next page.
    private fun requestCustomPage(forceRefresh: Boolean) {
        // A load or operation already running makes this call a no-op, so repeated load-more calls
        // don't stack requests.
        if (customLoading || customOperating) return
        customLoading = true
        customLoadFailed = false
        if (forceRefresh) {
            customLoaded = false
            mView.setEmojiState(LoadState.Loading)
        } else {
            // A load-more publishes the current items with customLoading now true, so the view
            // keeps the list and also sees that a page is pending.
            publishCustomContent()
        }
        val historyIds = if (forceRefresh) listOf() else customItems.keys.toList()
        customRequests.add(
            mDanMuMessageModel.getCustomEmoticonPage(historyIds)
                .subscribe(
                    { pageBean ->
                        val dataContent = pageBean.content
                        customLoading = false
                        // A null page counts as a failure. customLoading is already false, so any
                        // republished content reports that nothing is loading.
                        if (dataContent == null) {
                            publishCustomFailure(forceRefresh)
                            return@subscribe
                        }
                        if (forceRefresh) {
                            // Clearing happens only after a refresh succeeds, so a failed refresh
                            // leaves the previous items in the map.
                            customItems.clear()
                        }
                        dataContent.filterNotNull().forEach { item ->
                            val id = item.id ?: return@forEach
                            val iconUrl = item.iconUrl
                            // Items without a positive id or with a blank icon URL are skipped, so
                            // every key in the map passes operateCustomEmoticon's check.
                            if (id > 0L && !iconUrl.isNullOrBlank()) {
                                customItems[id] = item
                            }
                        }
                        customLoaded = true
                        // A load-more is allowed only while this flag is true.
                        customHasNext = pageBean.has_next
                        publishCustomContent()
                    },
                    {
                        customLoading = false
                        publishCustomFailure(forceRefresh)
                    },
                ),
        )
    }

    private fun publishCustomContent() {
        mView.setEmojiState(
            LoadState.Content(
                customItems.values.map { item ->
                    CustomEmoticonUiItem(
                        item.id.toString(),
                        item.iconUrl.orEmpty(),
                        item.aniUrl,
                    )
                },
                customHasNext,
                customLoading,
                customLoadFailed,
            ),
        )
    }

    private fun publishCustomFailure(forceRefresh: Boolean) {
        // A failed first page replaces the panel with the error state. A failed later page keeps
        // the loaded items and only sets the failed flag in the content.
        customLoadFailed = true
        if (forceRefresh) {
            mView.setEmojiState(LoadState.Error)
        } else {
            publishCustomContent()
        }
    }

    fun postBarrageRelay(relayBody: DanMuRelayBody) {
        mDanMuMessageModel.relayDanMu(relayBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // Both outcomes reach the view through the same callback, wrapped as a Result.
                mView.showSendResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showSendResult(Result.failure<Any>(e))
            }
        })
    }

    fun postBarrageCardMessage(selectedDanMu: DanMuMessageBean, content: String, atBean: AtBean?, danMuMessageBody: DanMuMessageBody) {
        mDanMuMessageModel.sendDanMuMessage(danMuMessageBody, object : HttpObserver<DanMuMessageResult>() {
            override fun onNext(t: HttpResponse<DanMuMessageResult>) {
                super.onNext(t)
                // The server's result id and the full result are passed on together with the
                // selected card, the text and the mention.
                mView.sendDanmu(selectedDanMu, t.data.id, content, atBean, t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A code is only available from ApiException. Any other error is reported with
                // code 0.
                val code = if (e is ApiException) e.code else 0
                mView.showBarrageAt(e.message, code)
            }
        })
    }

    fun getBarrageCardGroupList() {
        mDanMuMessageModel.getBarrageCardGroups(object : HttpObserver<List<BarrageCardGroupBean>>() {
            override fun onNext(t: HttpResponse<List<BarrageCardGroupBean>>) {
                super.onNext(t)
                // The group list is handed over as received, with no filtering here.
                mView.showCardGroups(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showNotice(e.message)
            }
        })
    }

    fun getBarrageCardList(type: String) {
        mDanMuMessageModel.getDanMuMessages(type, object : HttpObserver<List<DanMuMessageBean>>() {
            override fun onNext(t: HttpResponse<List<DanMuMessageBean>>) {
                super.onNext(t)
                // Messages for the requested type are appended to the view rather than replacing
                // earlier ones.
                mView.appendMessages(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showNotice(e.message)
            }
        })
    }
}
