/*
 * Loads pages of match chat records through SyvaVikApi and reports each result or failure to
 * MatchChatView; clear() calls the API's clearAll.
 */
package syvavik.presenter

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.MatchChatRecordBean
import syvavik.api.SyvaVikApi
import tip.MatchChatView
import mvp.BasePresenter

class MatchChatPresenter (val mView: MatchChatView) : BasePresenter {

    val mModel = SyvaVikApi()

    override fun clear() {
        mModel.clearAll()
    }

    /**
     * 获取匹配聊天记录
     */
    fun postMatchChatList(page: Int, pageSize: Int, isShowLoad: Boolean, isLoadMore: Boolean) {
        mModel.getMatchChatRecords(page, pageSize, object : HttpObserver<BasePageBean<MatchChatRecordBean>>() {
            // The default handling runs first; then the page number and both flags are passed back
            // unchanged, so the view can tell a first load from a load-more.
            override fun onNext(t: HttpResponse<BasePageBean<MatchChatRecordBean>>) {
                super.onNext(t)
                mView.onMatchChatListSuccess(t.data, page, isShowLoad, isLoadMore)
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onMatchChatListFail(e.message, page)
            }
        })
    }
}
