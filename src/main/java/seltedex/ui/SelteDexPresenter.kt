/*
 * Presenter that sends each request through one shared model and passes every network outcome to
 * the view as a Kotlin Result. Each load or post method hands the model an anonymous HttpObserver.
 * Its onNext wraps t.data in Result.success and its onError wraps the throwable in Result.failure,
 * so each view callback handles both outcomes. verifyOrder is the exception: it delegates to
 * SelteDexVerifyHelper and reports only errors to the view. clear() is where the model is cleared.
 */
package seltedex.ui

import app.renralor.SelteDexModel
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexInfoBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexMuteRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishResultBean
import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import seltedex.verify.SelteDexVerifyHelper
import contract.SelteDexListView
import mvp.BasePresenter

class SelteDexPresenter(private val mView: SelteDexListView) : BasePresenter {
    /**
     * One model per presenter; every request method below goes through it, and clear() forwards to
     * its clear.
     */
    private val mSelteDexModel = SelteDexModel()
    /**
     * finishAfterVerify is passed on as dismissDialog and defaults to true; only the error
     * callback reaches the view here.
     */
    fun verifyOrder(orderId: Long, finishAfterVerify: Boolean = true) {
        SelteDexVerifyHelper.requestVerify(mSelteDexModel, orderId, dismissDialog = finishAfterVerify) {
            mView.onVerifyOrderError(it)
        }
    }

    override fun clear() {
        mSelteDexModel.clear()
    }

    /**
     * type, key (which may be null) and id go to loadHallList unchanged; both outcomes arrive at
     * onDispatchListLoaded.
     */
    fun getSelteDexList(type: Int, key: String?, id: Long) {
        mSelteDexModel.loadHallList(type, key, id, object : HttpObserver<SelteDexBaseListBean>() {
            override fun onNext(t: HttpResponse<SelteDexBaseListBean>) {
                // super runs first so HttpObserver's own handling happens before the view sees the
                // data.
                super.onNext(t)
                mView.onDispatchListLoaded(Result.success(t.data))
            }

            // super.onError runs before the failure is forwarded, matching the order used in
            // onNext.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onDispatchListLoaded(Result.failure(e))
            }
        })

    }

    /**
     * Both outcomes of the order-detail request arrive at onOrderDetailResult.
     */
    fun getDispatchOrderDetail(orderId: Long) {
        mSelteDexModel.loadOrderDetail(orderId, object : HttpObserver<DispatchOrderDetailBean>() {
            override fun onNext(t: HttpResponse<DispatchOrderDetailBean>) {
                super.onNext(t)
                mView.onOrderDetailResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onOrderDetailResult(Result.failure(e))
            }
        })
    }

    /**
     * Loads through loadHallInfo and reports to onInfoLoaded.
     */
    fun getPublishConfig() {
        mSelteDexModel.loadHallInfo( object : HttpObserver<SelteDexInfoBean>() {
            override fun onNext(t: HttpResponse<SelteDexInfoBean>) {
                super.onNext(t)
                mView.onInfoLoaded(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onInfoLoaded(Result.failure(e))
            }
        })
    }

    /**
     * The response body is typed as Any, so the view receives whatever data came back, wrapped in
     * a Result.
     */
    fun postMute(requestBean: SelteDexMuteRequestBean) {
        mSelteDexModel.muteHall(requestBean, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onMuteStateChanged(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onMuteStateChanged(Result.failure(e))
            }
        })
    }

    /**
     * The publish response is delivered as SelteDexPublishResultBean through onPublishResult.
     */
    fun postPublish(requestBean: SelteDexPublishRequestBean) {
        mSelteDexModel.publishHall(requestBean, object : HttpObserver<SelteDexPublishResultBean>() {
            override fun onNext(t: HttpResponse<SelteDexPublishResultBean>) {
                super.onNext(t)
                mView.onPublishResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onPublishResult(Result.failure(e))
            }
        })
    }
}
