/*
 * Fetches one task record by id and type from TordeVelRepository, showing a loading indicator
 * first and passing the result to TordeVelView. A non-null body goes to onInfoLoaded. A null body,
 * an error response and a network failure each hide the loading indicator, show a toast and set a
 * description.
 */
package beautify.photo

import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import app.log.LoggerUtil
import mvp.BasePresenter
import app.net.HttpObserver
import app.trend.api.TordeVelRepository
import app.tordevel.TordeVelView

/**
 * Loads task info for the view and reports every outcome through TordeVelView.
 */
class BeautifyPhotoPresenter(private val iView: TordeVelView): BasePresenter {

    private val TAG = "BeautifyPhotoPresenter"
    private val model = TordeVelRepository()

    /**
     * Teardown is left entirely to the repository's cancelAll, because the presenter keeps no
     * request state of its own.
     */
    override fun clear() {
        model.cancelAll()
    }

    /**
     * showDetail is only passed through to onInfoLoaded, and type defaults to IMAGE before it is
     * sent to fetchTaskInfo.
     */
    fun queryTemplateInfo(taskId: Long, showDetail: Boolean = true, type: String = "IMAGE") {
        iView.showLoading()
        model.fetchTaskInfo(taskId, type, null, object : HttpObserver<TordeVelInfoBean>(0) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onResponseSuccess(resp: TordeVelInfoBean?) {
                iView.hideLoading()
                // A success with no body is handled like a server failure: the description gets a
                // null code and the generic server_error text.
                resp ?: let {
                    LoggerUtil.log(TAG, "queryTemplateInfo onResponseSuccess resp == null")
                    iView.showToast(UiUtils.getString(R.string.server_error))
                    iView.onDescriptionChanged(null, UiUtils.getString(R.string.server_error))
                    return
                }
                iView.onInfoLoaded(resp, showDetail)
            }

            override fun onResponseError(desc: String?, code: String?) {
                LoggerUtil.log(TAG, "queryTemplateInfo onResponseError desc: $desc, code: $code")
                iView.hideLoading()
                // A null desc gives an empty description while the toast falls back to
                // server_error, so the two messages can differ.
                iView.onDescriptionChanged(code, desc ?: "")
                iView.showToast(desc ?: UiUtils.getString(R.string.server_error))
            }

            override fun onNetworkError() {
                iView.hideLoading()
                iView.showToast(UiUtils.getString(R.string.server_error))
                iView.onDescriptionChanged(null, UiUtils.getString(R.string.server_error))
            }
        })
    }
}
