package pet

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationInfo
import cn.lannenia.peanut.module.petv2.bean.PetChangeDialogResponse
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetSynthesisInfo
import cn.lannenia.peanut.module.petv2.bean.PetTaskClaim
import cn.lannenia.peanut.module.petv2.bean.PetV2FeedBody
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBody
import feed.FeedView
import app.error.errorResponse
import mvp.BasePresenter
import app.net.HttpObserver
import pet4.PetV2Manager
import app.pet.PetApi
import app.util.AppContextHolder

/**
 * Each request reports success data and the parsed error body through the same FeedView method.
 * The mapping is: claimPetTask to onLoadStart, synthesis to onRefresh, feed to onFeedTypeChanged,
 * change config to onFailed, change dialog to onEmpty, changePet to onLoadSuccess, home to
 * onLoadMore, decoration to onDataChanged.
 */
class PetV2Presenter(val mView: FeedView) : BasePresenter {
    private val mPetV2Model = PetApi()
    override fun clear() {
        mPetV2Model.dispose()
    }

    fun postPetTaskClaim(body: PetV2HomeBody) {
        mPetV2Model.claimPetTask(body, object : HttpObserver<PetTaskClaim>() {
            override fun onNext(t: HttpResponse<PetTaskClaim>) {
                super.onNext(t)
                mView.onLoadStart(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadStart(t.errorResponse())
            }
        })
    }

    fun postPetSynthesis() {
        mPetV2Model.getPetSynthesisInfo(object : HttpObserver<PetSynthesisInfo>() {
            override fun onNext(t: HttpResponse<PetSynthesisInfo>) {
                super.onNext(t)
                mView.onRefresh(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onRefresh(t.errorResponse())
            }
        })
    }

    fun postPetFeed(body: PetV2FeedBody) {
        mPetV2Model.feedPet(body, object : HttpObserver<PetFeedResultBean>() {
            override fun onNext(t: HttpResponse<PetFeedResultBean>) {
                super.onNext(t)
                // feed_type comes from the request body, so it is reported on failure as well.
                mView.onFeedTypeChanged(t.data, body.feed_type)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onFeedTypeChanged(t.errorResponse(), body.feed_type)
            }
        })
    }

    fun getPetPreviewInfo() {
        mPetV2Model.getPetChangeConfig(object : HttpObserver<PetChangeDialogResponse>() {
            override fun onNext(t: HttpResponse<PetChangeDialogResponse>) {
                super.onNext(t)
                // getPetPreviewInfo and getPetChangeDialogInfo both return
                // PetChangeDialogResponse. The view tells them apart only by the callback:
                // onFailed here, onEmpty below.
                mView.onFailed(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onFailed(t.errorResponse())
            }
        })
    }

    fun getPetChangeDialogInfo() {
        mPetV2Model.getPetChangeDialog(object : HttpObserver<PetChangeDialogResponse>() {
            override fun onNext(t: HttpResponse<PetChangeDialogResponse>) {
                super.onNext(t)
                mView.onEmpty(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onEmpty(t.errorResponse())
            }
        })
    }

    fun postPetChange(petChangeBody: PetChangeBody) {
        mPetV2Model.changePet(petChangeBody, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                // changePet has no typed result. The view gets the raw data or the raw error body.
                mView.onLoadSuccess(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadSuccess(t.errorResponse())
            }
        })
    }

    fun getPetHomeInfo(targetUid: Long, version: Int) {
        mPetV2Model.getPetHome(targetUid, version, object : HttpObserver<PetV2HomeBean>() {
            override fun onNext(t: HttpResponse<PetV2HomeBean>) {
                super.onNext(t)
                // PetV2Manager's home data is updated before the view sees it, and only on
                // success. The error path does not touch it.
                PetV2Manager.getInstance(AppContextHolder.getContext()).updateHome(t.data)
                mView.onLoadMore(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadMore(t.errorResponse())
            }
        })
    }

    fun getPetHomeBgInfo() {
        mPetV2Model.getHomeDecoration(object : HttpObserver<HomeDecorationInfo>() {
            override fun onNext(t: HttpResponse<HomeDecorationInfo>) {
                super.onNext(t)
                mView.onDataChanged(t.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onDataChanged(t.errorResponse())
            }
        })
    }
}
