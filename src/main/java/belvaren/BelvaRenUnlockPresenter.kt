/*
 * Sends an unlock request body through a DragHelper and routes the HTTP outcome to the view.
 * Success payloads go to onUnlockSuccess, failure code "6600" goes to onUnlockRejected, and every
 * other failure shows a toast. clear() passes through to the helper.
 */
package belvaren

import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.bean.BelvaRenInfoBean
import cn.lannenia.peanut.bean.BelvaRenUnlockBody
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.net.HttpObserver
import unlockmodel.DragHelper
import unlockview.DrawableViewTarget
import mvp.BasePresenter

class BelvaRenUnlockPresenter(val mView: DrawableViewTarget) :
    BasePresenter {

    private val mUnlockModel: DragHelper = DragHelper()

    fun postUnlockBelvaRen(mBelvaRenUnlock: BelvaRenUnlockBody) {
        mUnlockModel.postUnlock(mBelvaRenUnlock, object : HttpObserver<BelvaRenInfoBean>() {

            override fun onSuccess(t: BelvaRenInfoBean?) {
                mView.onUnlockSuccess(t)
            }

            override fun onFail(message: String?, code: String?) {
                // The code is compared as a string, and a null code falls through to the toast
                // branch.
                if ("6600" == code) {
                    mView.onUnlockRejected()
                } else {
                    // When the server sends no message, the formatted server_error string is shown
                    // instead.
                    val msg = message ?: CommonUtils2.getFormattedString(R.string.server_error)
                    UiUtils.showToast(msg)
                }
            }
        })
    }

    override fun clear() {
        mUnlockModel.clear()
    }

}
