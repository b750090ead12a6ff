/*
 * Connects the view to the repository. getOnlineTabs starts a tab fetch, and its observer passes
 * the view either the tab list or an error. clear() disposes the repository when the view goes
 * away.
 */
package app.cybeza

import app.net.HttpObserver
import app.lantaren.online.OnlineListRepository
import cn.lannenia.peanut.bean.LantaRenOnlineTabListBean
import cybeza.LantaRenOnlineView
import mvp.BasePresenter

class OnlineTabsPresenter(private val mView: LantaRenOnlineView) :
    BasePresenter {

    private val mModel = OnlineListRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun getOnlineTabs(id: Long, star: Long, source: String) {
        mModel.fetchLiveRecordTabs(
            id, star, source,
            object : HttpObserver<LantaRenOnlineTabListBean>(0) {
                override fun onNetworkError() {
                    // A network failure reaches the view with a null code, unlike a server error,
                    // which passes its code.
                    mView.showError(null)
                }

                override fun onError(code: String?, message: String?) {
                    mView.showError(code)
                }

                override fun onSuccess(bean: LantaRenOnlineTabListBean?) {
                    mView.showOnlineTabs(bean?.tabs)
                }
            }
        )
    }
}
