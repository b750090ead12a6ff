/*
 * Presenter that loads a home match result through HomeModel and routes each outcome of the
 * request to HomeMatchView; clear() forwards to HomeModel.clear().
 */
package home.match

import cn.dorlalin.rtc.R
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import cn.lannenia.peanut.util.UiUtils
import app.home.model.HomeModel
import app.net.HttpObserver
import home.view.HomeMatchView
import mvp.BasePresenter

class HomeMatchPresenter(private val mView: HomeMatchView) :
    BasePresenter {

    private val mHomeModel: HomeModel = HomeModel()

    override fun clear() {
        mHomeModel.clear()
    }

    /**
     * Generic errors and network errors show the same toast string, API errors forward the
     * server's message and code, and success hands over the bean.
     */
    fun getHomeMatch() {
        mHomeModel.loadMatchResult(object : HttpObserver<MatchResultBean>(0) {
            override fun onError() {
                mView.showToast(message = UiUtils.getString(R.string.net_gardanex))
            }

            override fun onNetworkError() {
                mView.showToast(message = UiUtils.getString(R.string.net_gardanex))
            }

            // showError takes the message first and the code second, the reverse of this
            // callback's order.
            override fun onApiError(code: String?, message: String?) {
                mView.showError(message, code)
            }

            // t may be null; it reaches the view without a null check.
            override fun onSuccess(t: MatchResultBean?) {
                mView.showMatchResult(t)
            }
        })
    }

}
