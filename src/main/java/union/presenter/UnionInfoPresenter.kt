/*
 * Fetches a union's details, creates a union, and edits its info, reporting each result to the
 * view. Each method starts one request on the presenter's own client. The detail and create calls
 * pass response data on only when it is non-null. The edit call ignores the response body and just
 * signals success. clear releases the client.
 */
package union.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBody
import union.view.UnionInfoView

/**
 * Presenter for union create/info.
 */
class UnionInfoPresenter(private val mView: UnionInfoView) : BasePresenter {
    private val mModel: UnionApiClient = UnionApiClient()

    override fun clear() {
        this.mModel.release()
    }

    fun getUnionDetail(id: Long) {
        this.mModel.getAllianceInfo(id, object : HttpObserver<AllianceInfoBean>() {
            override fun onNext(unionInfoBeanHttpResponse: HttpResponse<AllianceInfoBean>) {
                super.onNext(unionInfoBeanHttpResponse)
                // Without data no view call is made, not even an error.
                unionInfoBeanHttpResponse.getData()?.let {
                    mView.showUnionDetail(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showLoadError(e.message)
            }
        })
    }

    fun postCreateUnion(mUnionCreateBody: UnionCreateBody) {
        this.mModel.submitCreateUnion(mUnionCreateBody, object : HttpObserver<UnionCreateBean>() {
            override fun onNext(unionCreateBeanHttpResponse: HttpResponse<UnionCreateBean>) {
                super.onNext(unionCreateBeanHttpResponse)
                // The same null rule applies: a create response without data triggers neither
                // callback.
                unionCreateBeanHttpResponse.getData()?.let {
                    mView.onCreateSuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onCreateError(e.message)
            }
        })
    }

    fun putUnionInfoEdit(mUnionCreateBody: UnionCreateBody) {
        // Edits are sent through createUnion with the same body type as creation, and the response
        // data is not read.
        this.mModel.createUnion(mUnionCreateBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onEditSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Only the message text is passed, and it may be null.
                mView.onEditError(e.message)
            }
        })
    }
}
