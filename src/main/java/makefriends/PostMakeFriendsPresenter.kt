/*
 * Submits an accompany card through MakeFriendRepository and passes the SaveTagResult to the view;
 * clear hands cancellation of pending requests to the repository.
 */
package makefriends

import app.makefriend.MakeFriendRepository
import app.net.HttpObserver
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.SaveTagResult
import mvp.BasePresenter
import toast.ToastUtils
import contract.PostMakeFriendsView

class PostMakeFriendsPresenter(private val mView: PostMakeFriendsView?) : BasePresenter {

    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }
    // 提交伴玩信息
    fun postMakeFriendsInfo(postSollatixBody: AccompanyCardBody) {
        mModel.saveAccompanyCard(postSollatixBody, object : HttpObserver<SaveTagResult>() {
            override fun onSuccess(result: SaveTagResult?) {
                // The result may be null and is passed on as is.
                mView?.onSaveTagSuccess(result)
            }

            // A failure only shows a toast; the view gets no callback for a failed save.
            override fun onFailure(message: String, code: String) {
                ToastUtils.showAppTextToast(message)
            }
        })
    }
}
