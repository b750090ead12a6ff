/*
 * Presenter that forwards room guard requests to a TellaLiaRepository and hands the results to a
 * nullable FiveTellaLiaView. Every failure shows the server's error message as a toast, results go
 * to the view, and nothing reaches the view when it is null. clear releases the repository and
 * belongs at the end of the presenter's life.
 */
package app.lantaren.guard

import app.net.HttpObserver
import app.tellalia.TellaLiaRepository
import guardview.FiveTellaLiaView
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.PostPayTellaLiaBean
import cn.lannenia.peanut.util.UiUtils
import mvp.BasePresenter

class FiveTellaLiaPresenter(val mView: FiveTellaLiaView?) : BasePresenter {
    private val mFiveTellaLiaModel: TellaLiaRepository = TellaLiaRepository()

    override fun clear() {
        mFiveTellaLiaModel.release()
    }

    /**
     * 获取用户的房间守护信息
     */
    fun getOpenTellaLiaInfo(room_id: Long?, num_well: Long?, source_type: String?) {
        mFiveTellaLiaModel.getOpenGuardPageInfo(room_id, num_well, source_type,
            object : HttpObserver<OpenGuardPageInfoBean>() {
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }

                override fun onSuccess(t: OpenGuardPageInfoBean?) {
                    mView?.showOpenGuardPageInfo(t)
                }
            })
    }

    /**
     * 守护请求
     */
    fun postOpenTellaLia(postPayTellaLiaBean: PostPayTellaLiaBean) {
        // Unlike the page-info request, a failed payment also passes the error code to the view,
        // so the view can react beyond the toast.
        mFiveTellaLiaModel.postPayTellaLia(postPayTellaLiaBean, object : HttpObserver<Any?>() {
            override fun onFail(errorMsg: String?, errorCode: String?) {
                UiUtils.showToast(errorMsg)
                mView?.onOpenGuardError(errorCode)
            }

            override fun onSuccess(t: Any?) {
                mView?.onOpenGuardSuccess()
            }
        })
    }
}
