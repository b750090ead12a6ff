/*
 * Wraps the pet v2 endpoints of one PetApi for a FeedView. Every method starts one request with
 * its own anonymous HttpObserver, which first runs the base handling and then passes a Result to a
 * fixed view callback. Because the callback names do not describe the data, the view must read
 * each callback as the mapping in the class comment gives it. Only the home request has a side
 * effect beyond the view: it updates the PetV2Manager singleton first. clear disposes the shared
 * model and with it every request of this presenter.
 */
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
import mvp.BasePresenter
import app.net.HttpObserver
import pet4.PetV2Manager
import app.pet.PetApi
import app.util.AppContextHolder

/**
 * Each request reports its success data or its error, as a Result, through the same FeedView method.
 * The mapping is: claimPetTask to onLoadStart, synthesis to onRefresh, feed to onFeedTypeChanged,
 * change config to onLoadFailed, change dialog to onEmpty, changePet to onLoadSuccess, home to
 * onLoadMore, decoration to onDataChanged.
 */
class PetV2Presenter(val mView: FeedView) : BasePresenter {
    /**
     * A single model serves all eight requests, so there is no way to cancel one of them without
     * the others.
     */
    private val mPetV2Model = PetApi()
    override fun clear() {
        mPetV2Model.dispose()
    }

    fun postPetTaskClaim(body: PetV2HomeBody) {
        mPetV2Model.claimPetTask(body, object : HttpObserver<PetTaskClaim>() {
            override fun onNext(t: HttpResponse<PetTaskClaim>) {
                super.onNext(t)
                mView.onLoadStart(Result.success(t.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadStart(Result.failure(t))
            }
        })
    }

    fun postPetSynthesis() {
        mPetV2Model.getPetSynthesisInfo(object : HttpObserver<PetSynthesisInfo>() {
            override fun onNext(t: HttpResponse<PetSynthesisInfo>) {
                super.onNext(t)
                mView.onRefresh(Result.success(t.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onRefresh(Result.failure(t))
            }
        })
    }

    /**
     * Feeding result goes to onFeedTypeChanged.
     */
    fun postPetFeed(body: PetV2FeedBody) {
        mPetV2Model.feedPet(body, object : HttpObserver<PetFeedResultBean>() {
            override fun onNext(t: HttpResponse<PetFeedResultBean>) {
                super.onNext(t)
                // The body's feed_type is passed with the result and also with the failure, so the
                // view knows which feed type the answer concerns.
                mView.onFeedTypeChanged(Result.success(t.data), body.feed_type)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onFeedTypeChanged(Result.failure(t), body.feed_type)
            }
        })
    }

    /**
     * Preview info is the change config, delivered through onLoadFailed even when the request
     * succeeds.
     */
    fun getPetPreviewInfo() {
        mPetV2Model.getPetChangeConfig(object : HttpObserver<PetChangeDialogResponse>() {
            override fun onNext(t: HttpResponse<PetChangeDialogResponse>) {
                super.onNext(t)
                // getPetPreviewInfo and getPetChangeDialogInfo both return
                // PetChangeDialogResponse. The view tells them apart only by the callback:
                // onLoadFailed here, onEmpty below.
                mView.onLoadFailed(Result.success(t.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadFailed(Result.failure(t))
            }
        })
    }

    /**
     * Both outcomes arrive through onEmpty, which the view has to read as the change-dialog
     * answer.
     */
    fun getPetChangeDialogInfo() {
        mPetV2Model.getPetChangeDialog(object : HttpObserver<PetChangeDialogResponse>() {
            override fun onNext(t: HttpResponse<PetChangeDialogResponse>) {
                super.onNext(t)
                mView.onEmpty(Result.success(t.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onEmpty(Result.failure(t))
            }
        })
    }

    fun postPetChange(petChangeBody: PetChangeBody) {
        // The observer is typed Any? because the change endpoint carries no typed payload.
        mPetV2Model.changePet(petChangeBody, object : HttpObserver<Any?>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                // changePet has no typed result. The view gets the raw data (Unit for none) or the
                // error.
                mView.onLoadSuccess(Result.success(t.data ?: Unit))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadSuccess(Result.failure(t))
            }
        })
    }

    /**
     * targetUid and version go to getPetHome unchanged.
     */
    fun getPetHomeInfo(targetUid: Long, version: Int) {
        mPetV2Model.getPetHome(targetUid, version, object : HttpObserver<PetV2HomeBean>() {
            override fun onNext(t: HttpResponse<PetV2HomeBean>) {
                super.onNext(t)
                // The manager is updated before the view is called, so the view can already read
                // the new home from it. On error the manager keeps its old home.
                PetV2Manager.getInstance(AppContextHolder.getContext()).updateHome(t.data)
                mView.onLoadMore(Result.success(t.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onLoadMore(Result.failure(t))
            }
        })
    }

    /**
     * The home background info goes to onDataChanged.
     */
    fun getPetHomeBgInfo() {
        mPetV2Model.getHomeDecoration(object : HttpObserver<HomeDecorationInfo>() {
            override fun onNext(t: HttpResponse<HomeDecorationInfo>) {
                super.onNext(t)
                mView.onDataChanged(Result.success(t.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onDataChanged(Result.failure(t))
            }
        })
    }
}
