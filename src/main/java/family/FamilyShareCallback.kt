/*
 * Handles family share responses: it writes the requested platform into the returned ShareBean and
 * hands it, or the converted error, to the presenter's view through showLoading2.
 */
package family

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.room.ShareBean
import app.net.HttpObserver
import app.ext.errorResult

class FamilyShareCallback(
    private val platformType: String,
    private val presenter: FamilyPresenter
) : HttpObserver<ShareBean>(0) {
    override fun onNext(t: HttpResponse<ShareBean>) {
        super.onNext(t)
        // The safe call skips tagging when data is null, and null is then passed on.
        t.data?.platform = platformType
        presenter.mView.showLoading2(t.data)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mView.showLoading2(e.errorResult())
    }
}
