/*
 * Handles the reply to a request to remove a room from the favourites list. On success it shows a
 * toast, removes the bean from the fragment's data and notifies that the row at the given position
 * was removed. On failure it toasts the error message, or a fallback string.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.UiUtils

import app.observer.NetErrorSubscriber

import net.gardanex.ApiException

/**
 * 取消收藏的回调
 */
internal class CollectCancelCallback(private val fragment: RoomRecommendV3ListFragment, private val bean: LantaRenFlowV3Bean, private val position: Int) : NetErrorSubscriber<String>() {

    override fun onNext(data: String?) {
        UiUtils.showToast(fragment, fragment.getString(cn.lannenia.peanut.R.string.cancel_collection_voice_room_text))
        fragment.data?.remove(bean)
        fragment.notifyItemRemove(position)
    }

    override fun onError(error: ApiException?) {
        super.onError(error)
        UiUtils.showToast(fragment, error?.message ?: fragment.getString(cn.lannenia.peanut.R.string.net_gardanex))
    }
}
