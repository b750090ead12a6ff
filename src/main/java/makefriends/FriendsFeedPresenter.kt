/*
 * Fetches pages of the make-friends feed through one MakeFriendRepository and hands each outcome
 * to the view: the page on success, or the message and code on failure. clear() calls the
 * repository's cancelAll, and with a null view every result is dropped.
 */
package makefriends

import app.makefriend.MakeFriendRepository
import app.net.HttpObserver
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import mvp.BasePresenter
import to.FriendsFeedView

class FriendsFeedPresenter(private val mView: FriendsFeedView?) : BasePresenter {

    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    // 交友列表，type 为列表类型，page 从 1 开始
    fun getAccompanyFeeds(type: String?, page: Int) {
        mModel.getFeeds(type, page, object : HttpObserver<BasePageBean<FeedsBean>>() {
            override fun onSuccess(data: BasePageBean<FeedsBean>?) {
                // A null page reaches the view unchanged.
                mView?.onPageLoaded(data)
            }

            override fun onFailure(message: String?, code: String?) {
                mView?.onLoadError(message, code)
            }

            // A lost connection reaches the view as a failure without a message.
            override fun onNetworkError() {
                mView?.onLoadError(null, null)
            }
        })
    }
}
