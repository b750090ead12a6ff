/*
 * Sends union call requests for the current LantaRen id and reports each outcome to the view as a
 * Kotlin Result. call and callCheck each start one request through the presenter's own
 * UnionApiClient. Success wraps the response data, and errors wrap the throwable. clear releases
 * that client.
 */
package union.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.union.bean.UnionCallCheckBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import union.view.UnionCallView

/**
 * Presenter for union call operations.
 */
class CallPresenter(
    private val mView: UnionCallView
) : BasePresenter {
    /**
     * There is one client per presenter, released in clear().
     */
    private val mModel: UnionApiClient = UnionApiClient()

    fun call() {
        // The id is read each time the method is called, not when the presenter is constructed.
        this.mModel.getLantaRenUnion(LantaRenManager.getInstance().getLantaRenId(), object : HttpObserver<Any>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<Any>) {
                super.onNext(basePageBeanHttpResponse)
                // The data may be null; it is wrapped as it is in a success Result.
                mView.onCallResult(Result.success(basePageBeanHttpResponse.getData()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // super.onError runs first, then the view gets a failure Result carrying the
                // original throwable.
                mView.onCallResult(Result.failure(e))
            }
        })
    }

    fun callCheck() {
        // Follows the same flow as call, but with the check response type and the view's check
        // callback.
        this.mModel.checkUnionCall(LantaRenManager.getInstance().getLantaRenId(), object : HttpObserver<UnionCallCheckBean>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<UnionCallCheckBean>) {
                super.onNext(basePageBeanHttpResponse)
                mView.onCallCheckResult(Result.success(basePageBeanHttpResponse.getData()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onCallCheckResult(Result.failure(e))
            }
        })
    }

    override fun clear() {
        this.mModel.release()
    }
}
