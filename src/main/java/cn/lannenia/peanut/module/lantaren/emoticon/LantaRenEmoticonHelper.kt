/*
 * Fetches the room's emoticon tabs through one shared instance. refreshTabs gets the tab list,
 * then requests each tab type's emoticons at the same time and merges the replies into
 * mergedResponse. fetchRemoteTabs is separate: it stores the collections reply in response. Each
 * completion reports false only when the first request fails; per-type failures still end in true.
 */
package cn.lannenia.peanut.module.lantaren.emoticon

import cn.lannenia.common.utils.SingletonHolder
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 拉取表情包和获取表情列表
 */
class LantaRenEmoticonHelper {

    /**
     * Only assigned once every per-type request has finished, or right away when there is no type
     * to fetch. A failed tab-list request leaves the old value in place.
     */
    var mergedResponse: LantaRenEmoticonResponseBean? = null
        private set
    var response: LantaRenEmoticonResponseBean? = null
        private set

    /** The tabs [fetchRemoteTabs] brought, as the room's emoticon tab dialog reads them. */
    val remoteTabs: LantaRenEmoticonResponseBean? get() = response

    //获取平台的表情tab
    fun refreshTabs(complete: ((Boolean) -> Unit)? = null) {
        val model = LantaRenModel()
        model.fetchEmojiTabs(object : NetErrorSubscriber<LantaRenEmoticonResponseBean>() {
            override fun onNext(value: LantaRenEmoticonResponseBean) {
                loadCustomEmoticons(model, value, complete)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                complete?.invoke(false)
            }
        })
    }

    //按类型拉取各tab的表情列表（CUSTOM 除外），全部返回后合并
    private fun loadCustomEmoticons(
        model: LantaRenModel,
        newResponse: LantaRenEmoticonResponseBean?,
        complete: ((Boolean) -> Unit)?,
    ) {
        val tabs = newResponse?.response.orEmpty()
        // Drops null, empty and CUSTOM types and repeated ones, so [A, "", CUSTOM, A, B] requests
        // only A and B.
        val typeKeys = tabs
            .mapNotNull { it.type?.takeIf(String::isNotEmpty) }
            .filter { it != "CUSTOM" }
            .distinct()
        if (typeKeys.isEmpty()) {
            mergedResponse = newResponse
            complete?.invoke(true)
            return
        }

        val result = ConcurrentHashMap<String, EmoticonTabBean>()
        // Shared by all the callbacks. Whichever decrement reaches zero does the merge and calls
        // complete, which happens once per refresh.
        val remaining = AtomicInteger(typeKeys.size)

        typeKeys.forEach { key ->
            model.fetchEmojiTabInfo(key, object : NetErrorSubscriber<EmoticonTabBean>() {
                override fun onNext(value: EmoticonTabBean?) {
                    // Stores the tab with its type set to the requested key. A null reply adds
                    // nothing but still counts as finished.
                    value?.let { result[key] = it.copy(type = key) }
                    if (remaining.decrementAndGet() == 0) {
                        mergedResponse = mergeTabs(newResponse, result)
                        complete?.invoke(true)
                    }
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    // A failure also counts down, so one failed type cannot stop the merge, and
                    // complete still gets true.
                    if (remaining.decrementAndGet() == 0) {
                        mergedResponse = mergeTabs(newResponse, result)
                        complete?.invoke(true)
                    }
                }
            })
        }
    }

    // 用按类型拉取到的表情列表替换各tab原有的表情列表
    fun mergeTabs(
        source: LantaRenEmoticonResponseBean?,
        result: Map<String, EmoticonTabBean>,
    ): LantaRenEmoticonResponseBean? {
        val tabs = source?.response.orEmpty()
        if (tabs.isEmpty()) return source

        val updatedTabs = tabs.map { tab ->
            val key = tab.type
            // A tab with no fetched entry (CUSTOM, a failed request, or a null type) keeps its own
            // list. Tabs that share a type get the same fetched list.
            val emojis = key?.let { result[it] }?.emoticonList ?: tab.emoticonList
            tab.copy(emoticonList = emojis)
        }

        // Keeps the source tab order and every other tab field; only the emoticon lists change.
        return LantaRenEmoticonResponseBean(
            selectType = source?.selectType,
            response = updatedTabs,
        )
    }

    fun fetchRemoteTabs(complete: ((Boolean) -> Unit)? = null) {
        LantaRenModel().fetchEmojiCollections(object : NetErrorSubscriber<LantaRenEmoticonResponseBean>() {
            override fun onNext(value: LantaRenEmoticonResponseBean) {
                response = value
                complete?.invoke(true)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                complete?.invoke(false)
            }
        })
    }

    companion object : SingletonHolder<LantaRenEmoticonHelper>({ LantaRenEmoticonHelper() })

}
