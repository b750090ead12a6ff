/*
 * Drives the union detail view by loading a union's extra info and home data and by sending join
 * and cancel-join applications. Each request goes through one UnionApiClient and maps onNext and
 * onError to a matching pair of UnionDetailView callbacks. Failures from home and apply also pass
 * an error code. That code is taken from ServerError when the throwable is one, and is an empty
 * string otherwise.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.bean.UnionHomeBean
import network.error.ServerError
import view.UnionDetailView
import mvp.BasePresenter

class UnionPresenter(val mView: UnionDetailView) : BasePresenter {

    private val mUnionModel = UnionApiClient()

    override fun clear() {
        mUnionModel.release()
    }

    fun getUnionExtraInfo(id: Long?, sourceType: String) {
        // The id may be null here, and the data is forwarded even when it is null, so
        // onUnionExtraInfoSuccess must accept a missing value. The failure callback gets the whole
        // throwable rather than only its message.
        mUnionModel.getExtraInfo(id, sourceType,object : HttpObserver<UnionExtraInfo>() {
            override fun onNext(t: HttpResponse<UnionExtraInfo>) {
                super.onNext(t)
                mView.onUnionExtraInfoSuccess(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onUnionExtraInfoFail(e)
            }
        })
    }

    fun getUnionHome(id: Long, sourceType: String, refresh: Boolean) {
        mUnionModel.getUnionHome(id, sourceType, object : HttpObserver<UnionHomeBean>() {
            override fun onNext(t: HttpResponse<UnionHomeBean>) {
                super.onNext(t)
                // The refresh flag is echoed back with the home data. A reply with null data
                // reports nothing.
                t.data?.let { mView.onUnionHomeSuccess(it, refresh) }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                val code = if (e is ServerError) e.code else ""
                mView.onUnionHomeFail(e.message, code)
            }
        })
    }

    fun postApplyUnion(mUnionApplyJoinBody: UnionApplyJoinBody) {
        mUnionModel.applyJoinUnion(mUnionApplyJoinBody, object : HttpObserver<UnionApplyJoinBean>() {
            override fun onNext(t: HttpResponse<UnionApplyJoinBean>) {
                super.onNext(t)
                t.data?.let {
                    mView.onApplyUnionSuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The code is ServerError.code or an empty string, asserted non-null with !! so it
                // can be passed as the String that onApplyUnionFail takes.
                mView.onApplyUnionFail(e.message, (if (e is ServerError) e.code else "")!!)
            }
        })
    }

    fun postCancelApplyUnion(mUnionApplyJoinBody: UnionApplyJoinBody) {
        mUnionModel.cancelJoinApply(mUnionApplyJoinBody, object : HttpObserver<UnionCancelApplyBean>() {
            override fun onNext(t: HttpResponse<UnionCancelApplyBean>) {
                super.onNext(t)
                // A reply with null data reports nothing, as in the other calls here.
                t.data?.let {
                    mView.onCancelApplySuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onCancelApplyFail(e.message)
            }
        })
    }
}
