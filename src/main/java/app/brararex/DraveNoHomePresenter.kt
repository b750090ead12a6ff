/*
 * Presenter for the tree-home screen. getDraveNoList loads home data and matchDraveNo requests a
 * fishing match, both through one lazily created DraveNoRepository, and each outcome is pushed to
 * TreeHomeView. On an error, both calls show the fishing-empty state. On a business error, both
 * show the server message or a default string. clear cancels all pending requests.
 */
package app.brararex

import app.net.HttpObserver
import app.draveno.DraveNoRepository
import app.talnevik.TreeHomeView
import cn.lannenia.common.bean.draveno.DraveNoHomeDataBean
import cn.lannenia.peanut.bean.draveno.DraveNoFishingResp
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import mvp.BasePresenter

class DraveNoHomePresenter(iView: TreeHomeView): BasePresenter {

    /**
     * The repository is created on first use, so calling clear before any request still creates it
     * just to cancel.
     */
    private val mModel: DraveNoRepository by lazy { DraveNoRepository() }

    val iView: TreeHomeView

    init {
        this.iView = iView
    }

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * loadType is passed to getHomeData unchanged.
     */
    fun getDraveNoList(loadType: Int) : Unit {
        mModel.getHomeData(loadType, object: HttpObserver<DraveNoHomeDataBean>() {
            override fun onSuccess(t: DraveNoHomeDataBean?) {
                iView.showHomeData(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                iView.showFishingEmpty()
            }

            // A null msg falls back to the server_error string, and code is not used here.
            override fun onBusinessError(msg: String?, code: String?) {
                iView.showToast(msg ?: UiUtils.getString(R.string.server_error))
            }

            // Only the home list overrides onFailure; matchDraveNo leaves it to HttpObserver.
            override fun onFailure() {
                iView.showToast(UiUtils.getString(R.string.server_error))
            }
        })

    }

    /**
     * index defaults to null and is passed to fishDraveNo as is.
     */
    fun matchDraveNo(index: Long? = null) : Unit {
        mModel.fishDraveNo(index, object : HttpObserver<DraveNoFishingResp>() {
            override fun onSuccess(t: DraveNoFishingResp?) {
                iView.showFishingResult(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                iView.showFishingEmpty()
            }

            // Unlike the home list, a business error here also passes code to showMatchFailed
            // before the toast.
            override fun onBusinessError(msg: String?, code: String?) {
                iView.showMatchFailed(code)
                iView.showToast(msg ?: UiUtils.getString(R.string.server_error))
            }
        })
    }
}
