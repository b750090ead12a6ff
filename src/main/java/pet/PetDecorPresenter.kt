/*
 * Sends the decoration purchase and home-setting updates through one PetApi and reports each
 * answer to the DecorationView as a Result. Each report also carries back the request body or the
 * index, so the view can match the answer to what it sent. clear disposes that single model for
 * both requests.
 */
package pet

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import cn.lannenia.peanut.module.petv2.bean.PetBgBuyRequest
import cn.lannenia.peanut.module.petv2.bean.PetSettingHomeInfoRequest
import feed.DecorationView
import app.home.PetSettingHomeResponse
import mvp.BasePresenter
import app.net.HttpObserver
import app.pet.PetApi

/**
 * Each request reports success and failure through one view method. A failure passes the
 * request's error, so the view can tell the server's codes apart.
 */
class PetDecorPresenter(val mView: DecorationView) : BasePresenter {
    private val mPetV2Model = PetApi()
    override fun clear() {
        mPetV2Model.dispose()
    }

    fun postPetBgBuy(body: PetBgBuyRequest) {
        mPetV2Model.buyPetBackground(body, object : HttpObserver<HomeDecorationItemBean>() {
            override fun onNext(t: HttpResponse<HomeDecorationItemBean>) {
                // The base observer's handling runs before the view is told, on both paths.
                super.onNext(t)
                // The purchase body goes back with the result, so the view knows which background
                // the answer is for.
                mView.onBuyResult(Result.success(t.data), body)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onBuyResult(Result.failure(t), body)
            }
        })
    }

    /**
     * index is not sent to the server; it is only returned to the view with the outcome.
     */
    fun postPetSettingHomeInfo(body: PetSettingHomeInfoRequest, index: Int) {
        mPetV2Model.updatePetSettings(body, object : HttpObserver<PetSettingHomeResponse>() {
            override fun onNext(t: HttpResponse<PetSettingHomeResponse>) {
                super.onNext(t)
                // A response with no data still counts as success: null becomes Unit, so the view
                // never gets a null success value.
                mView.onReplaceResult(Result.success(t.data ?: Unit), index)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onReplaceResult(Result.failure(t), index)
            }
        })
    }
}
