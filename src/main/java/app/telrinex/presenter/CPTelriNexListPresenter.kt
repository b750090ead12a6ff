/*
 * Forwards the view's list and match-post requests to this presenter's CPTelriNexModel and passes
 * each HttpObserver result straight to the CPSpeedDatingListView. clear() only delegates to the
 * model's clear.
 */
package app.telrinex.presenter

import app.net.HttpObserver
import app.params.CPTelriNexModel
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import cpview.CPSpeedDatingListView
import mvp.BasePresenter

class CPTelriNexListPresenter(val mView: CPSpeedDatingListView) : BasePresenter {
    /**
     * Created with the presenter and cleared only through clear(), so it is not shared with other
     * presenters.
     */
    private val mCPTelriNexModel = CPTelriNexModel()

    override fun clear() {
        mCPTelriNexModel.clear()
    }

    /**
     * List failures pass only the code to the view, dropping the message that postCPTelriNex
     * forwards.
     */
    fun getCPTelriNexList(type: Int) {
        // type goes to the model as it is; this code does not check it.
        mCPTelriNexModel.getCPTelriNexList(type, object : HttpObserver<CPTelriNexListBean>(0) {
            override fun onFailure(code: String?, msg: String?) {
                // The success path below may likewise pass a null list bean to the view, so the
                // view handles null in both directions.
                mView.onGetCPTelriNexListFailed(code)
            }

            override fun onSuccess(t: CPTelriNexListBean?) {
                mView.onGetCPTelriNexListSuccess(t)
            }
        })
    }

    /**
     * Same request and callbacks as CPTelriNexPresenter.postCPTelriNex; success may deliver
     * a null bean.
     */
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
