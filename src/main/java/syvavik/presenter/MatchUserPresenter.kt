/*
 * Loads pages of match users through SyvaVikApi and passes either the page data or the error
 * message to MatchUserView; clear() calls the API's clearAll.
 */
package syvavik.presenter

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import syvavik.api.SyvaVikApi
import tip.MatchUserView
import mvp.BasePresenter

class MatchUserPresenter(val mView: MatchUserView) : BasePresenter {

    val mModel = SyvaVikApi()

    companion object {
        const val TYPE_VIDEO = "VIDEO"
        const val TYPE_AUDIO = "AUDIO"
    }

    override fun clear() {
        mModel.clearAll()
    }

    /**
     * 获取匹配用户列表
     */
    fun getMatchUserList(page: Int, pageSize: Int) {
        mModel.getMatchUsers(page, pageSize, object : HttpObserver<BasePageBean<MatchUserContentBean>>() {
            // Overrides onNext rather than onSuccess, so the view receives t.data right after
            // HttpObserver's default handling of the whole response.
            override fun onNext(t: HttpResponse<BasePageBean<MatchUserContentBean>>) {
                super.onNext(t)
                mView.onMatchUserListLoaded(t.data)
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showError(e.message)
            }
        })
    }
}
