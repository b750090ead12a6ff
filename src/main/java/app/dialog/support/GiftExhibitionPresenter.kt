/*
 * Drives a GiftExhibitionView from a GiftExhibitionRepository. The detail load wraps the request
 * in the view's loading indicator and reports data or an error message to the view. The
 * hidden-first-light toggle reports to a caller callback instead of the view. clear() disposes
 * every request the repository still holds.
 */
package app.dialog.support

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.GiftExhibitionDetailBean
import cn.lannenia.peanut.bean.HiddenFirstLightBean
import mvp.BasePresenter

class GiftExhibitionPresenter(
    val mView: GiftExhibitionView,
) : BasePresenter {
    private val mModel: GiftExhibitionRepository = GiftExhibitionRepository()

    fun loadGiftExhibitionDetailInfo(
        lantaRenId: Long,
        anchorUid: Long,
        giftId: Long,
    ) {
        mView.showLoading()
        mModel.getGiftExhibitionDetail(
            lantaRenId,
            anchorUid,
            giftId,
            object : HttpObserver<GiftExhibitionDetailBean>() {
            override fun onNext(t: HttpResponse<GiftExhibitionDetailBean>) {
                super.onNext(t)
                // The loading indicator is hidden on both success and error, so each showLoading
                // is paired with one hide.
                mView.hideLoading()
                mView.onDetailLoaded(t.getData())
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.hideLoading()
                // A null exception message falls back to a fixed text, so the view always gets a
                // non-null string.
                mView.onError(e.message ?: "请求失败")
            }
        })
    }

    /**
     * The callback receives (request succeeded, hidden state to display).
     */
    fun toggleHiddenFirstLight(
        lantaRenId: Long,
        giftId: Long,
        hidden: Int,
        callback: (Boolean, Boolean) -> Unit,
    ) {
        mModel.setHiddenFirstLight(
            lantaRenId,
            giftId,
            hidden,
            HiddenFirstLightSubscriber(callback, hidden),
        )
    }

    override fun clear() {
        mModel.dispose()
    }

    private class HiddenFirstLightSubscriber(
        private val callback: (Boolean, Boolean) -> Unit,
        private val hidden: Int,
    ) : HttpObserver<HiddenFirstLightBean>() {
        override fun onNext(t: HttpResponse<HiddenFirstLightBean>) {
            super.onNext(t)
            val data = t.getData()
            // On success, hidden is reported only when the server returned data with
            // hiddenFirstLight equal to 1. A null body counts as not hidden.
            callback.invoke(true, data != null && data.hiddenFirstLight == 1)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // On failure, the state reported is the one that was requested, derived from hidden ==
            // 1, not a value read from the server.
            callback.invoke(false, hidden == 1)
        }
    }
}
