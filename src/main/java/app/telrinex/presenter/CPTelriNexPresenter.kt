/*
 * Sends a match body through this presenter's own CPTelriNexModel and hands the failure code and
 * message, or the possibly null success bean, straight to the CPTelriNexView. clear() only
 * delegates to the model.
 */
package app.telrinex.presenter

import app.net.HttpObserver
import app.params.CPTelriNexModel
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import fl.CPTelriNexView
import mvp.BasePresenter

class CPTelriNexPresenter(val mView: CPTelriNexView) : BasePresenter {
    private val mCPTelriNexModel = CPTelriNexModel()

    override fun clear() {
        mCPTelriNexModel.clear()
    }

    fun postCPTelriNex(body: CPTelriNexMatchBody) {
        mCPTelriNexModel.postCPTelriNex(body, object : HttpObserver<CPTelriNexBean>(0) {
            override fun onFailure(code: String?, msg: String?) {
                mView.onPostCPTelriNexFailed(code, msg)
            }

            override fun onSuccess(t: CPTelriNexBean?) {
                mView.onPostCPTelriNexSuccess(t)
            }
        })
    }
}
