package pet

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import cn.lannenia.peanut.module.petv2.bean.PetBgBuyRequest
import cn.lannenia.peanut.module.petv2.bean.PetSettingHomeInfoRequest
import feed.PetDecorView
import app.home.PetSettingHomeResponse
import app.error.errorResponse
import mvp.BasePresenter
import app.net.HttpObserver
import app.pet.PetApi

/**
 * Each request reports success and failure through one view method. A failure passes the error
 * body parsed into the expected type.
 */
class PetDecorPresenter(val mView: PetDecorView) : BasePresenter {
    private val mPetV2Model = PetApi()
    override fun clear() {
        mPetV2Model.dispose()
    }

    fun postPetBgBuy(body: PetBgBuyRequest) {
        mPetV2Model.buyPetBackground(body, object : HttpObserver<HomeDecorationItemBean>() {
            override fun onNext(t: HttpResponse<HomeDecorationItemBean>) {
                super.onNext(t)
                // The request body is passed back so the view knows which background purchase this
                // result belongs to.
                mView.onBackgroundBought(t.data, body)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onBackgroundBought(t.errorResponse(), body)
            }
        })
    }

    /**
     * index is handed back unchanged, so the view can match the response to the entry that
     * triggered it.
     */
    fun postPetSettingHomeInfo(body: PetSettingHomeInfoRequest, index: Int) {
        mPetV2Model.updatePetSettings(body, object : HttpObserver<PetSettingHomeResponse>() {
            override fun onNext(t: HttpResponse<PetSettingHomeResponse>) {
                super.onNext(t)
                mView.onPetSettingsUpdated(t.data, index)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onPetSettingsUpdated(t.errorResponse(), index)
            }
        })
    }
}
