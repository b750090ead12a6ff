/*
 * Loads the home screen's recommendation and pages of hot rooms through RecommendModel and hands
 * each outcome to HomeView. Every fetch passes a fresh HttpObserver whose callbacks map onto view
 * calls: start shows loading, success shows the data, and errors show an error. clear() destroys
 * the model.
 */
package app.home.presenter

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import app.home.room.RecommendModel
import app.net.HttpObserver
import contract.HomeView
import mvp.BasePresenter

/**
 * 首页
 */
class HomePresenter(private val mView: HomeView) : BasePresenter {
    private val mModel: RecommendModel = RecommendModel()

    override fun clear() {
        mModel.destroy()
    }

    /**
     * 获取首页推荐
     */
    fun fetchHomeRecommend() {
        mModel.loadRecommend(object : HttpObserver<RecommendBean?>() {
            // Loading is shown when the recommend request starts and hidden when it completes.
            override fun onStart() {
                mView.showLoading()
            }

            override fun onComplete() {
                mView.hideLoading()
            }

            override fun onSuccess(t: RecommendBean?) {
                mView.showRecommend(t)
            }

            override fun onError(errCode: String?, errMessage: String?) {
                // showError takes the message first, so the arguments are in the reverse order of
                // onError's parameters.
                mView.showError(errMessage, errCode)
            }
        })
    }

    /**
     * 获取房间列表
     */
    fun fetchHomeHotRoomList(page: Int) {
        // Unlike the recommend request, this observer sends network failures to showNetError and
        // defines no onComplete, so hideLoading is not called here.
        mModel.loadRoomPage(page, object : HttpObserver<BasePageBean<RoomBean?>>() {
            override fun onStart() {
                mView.showLoading()
            }

            override fun onError(errCode: String?, errMessage: String?) {
                mView.showError(errMessage, errCode)
            }

            override fun onNetworkError() {
                mView.showNetError()
            }

            override fun onSuccess(t: BasePageBean<RoomBean?>?) {
                mView.showHotRoomList(t)
            }
        })
    }
}
