/*
 * Handles the delete response. On success it shows a toast, drops the row from the adapter unless
 * the list type is ALL, and posts a TrendDeleteEvent; on error it shows the exception message, or
 * a generic server error when the message is null.
 */
package cn.lannenia.peanut.module.trend.ui

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import eventbus.EventBus
import app.net.HttpObserver
import app.models.TrendDeleteEvent

class DeleteCallback(
    private val fragment: TrendListV2Fragment,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val bean: TrendDetailBean
) : HttpObserver<String>() {
    override fun onNext(t: HttpResponse<String>) {
        super.onNext(t)
        UiUtils.showToast(fragment, fragment.getString(R.string.text_delete_success))
        if ("ALL" != fragment.mTrendListType) {
            // position was fixed when the callback was built, so it must still point at the same
            // row when the response arrives.
            adapter.remove(position)
        }
        // Listeners receive 0L when the bean has no content.
        EventBus.getDefault().post(TrendDeleteEvent(bean.content?.post_id ?: 0L))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        UiUtils.showToast(fragment, e.message ?: fragment.getString(R.string.server_error))
    }
}
