/*
 * Loads a FansHome through FansModel and hands it to FansMvpView as a Kotlin Result.
 * HttpObserver's own handler runs first, then the view gets success with response.data or failure
 * with the error. getFansHome covers the current room's club and getMyFansHome the club the user
 * joined; clear forwards to the model.
 */
package app.fans2

import mvp.BasePresenter
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.room.fans.FansHome

class FansPresenter(val mView: FansMvpView) : BasePresenter {
    private val mFansModel = FansModel()

    override fun clear() {
        mFansModel.clear()
    }

    fun getFansHome() {
        mFansModel.fetchFansHome(object : HttpObserver<FansHome>() {
            override fun onNext(response: HttpResponse<FansHome>) {
                super.onNext(response)
                // response.data may be null, which is why the failure Result is typed FansHome?.
                mView.showResult(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showResult(Result.failure<FansHome?>(e))
            }
        })
    }

    fun getMyFansHome() {
        mFansModel.fetchMyFansHome(object : HttpObserver<FansHome>() {
            override fun onNext(response: HttpResponse<FansHome>) {
                super.onNext(response)
                mView.showResult(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showResult(Result.failure<FansHome?>(e))
            }
        })
    }
}
