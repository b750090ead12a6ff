package makefriends

import app.makefriend.MakeFriendRepository
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import mvp.BasePresenter
import toast.ToastUtils
import contract.MakeFriendsInfoView

class MakeFriendsPresenter(private val mView: MakeFriendsInfoView?) : BasePresenter {

    /**
     * Each presenter owns its own repository, and clear() cancels its requests.
     */
    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun deleteMakeCardVoice() {
        // Any response reports success(true). Errors arrive through the same callback wrapped as
        // failure, so the view handles both in one place.
        mModel.getMakeFriendSummary(object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView?.onDeleteVoiceResult(Result.success(true))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.onDeleteVoiceResult(Result.failure(e))
            }
        })
    }
    // 获取用户伴玩的数据
    fun getMakeFriendsInfo(member_id: Long) {
        mModel.getUserMakeFriendsInfo(member_id, object : HttpObserver<UserMakeFriendsInfoBean>() {
            override fun onSuccess(bean: UserMakeFriendsInfoBean) {
                mView?.showCardInfo(bean)
            }

            // Only a server failure shows a toast. Network errors and empty data notify the view
            // with an empty message.
            override fun onFailure(message: String, code: String) {
                ToastUtils.showAppTextToast(message)
                mView?.onLoadError(message)
            }

            override fun onNetworkError() {
                mView?.onLoadError("")
            }

            override fun onEmptyData() {
                mView?.onLoadError("")
            }
        })
    }
}
