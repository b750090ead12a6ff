/*
 * Connects the make-friends screens to MakeFriendRepository. Each public method starts one request
 * and passes an HttpObserver whose callbacks forward the outcome to a view. The constructor
 * decides which view that is: the primary one sets mView for the card screen, and the secondary
 * one sets mFriendsView for the overview page. Callbacks use null-safe calls, so a method aimed at
 * the unset view still sends its request but reaches no view. clear hands cancellation of pending
 * requests to the repository.
 */
package makefriends

import app.makefriend.MakeFriendRepository
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import mvp.BasePresenter
import toast.ToastUtils
import contract.MakeFriendsInfoView
import contract.MakeFriendsView
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean

class MakeFriendsPresenter(private val mView: MakeFriendsInfoView?) : BasePresenter {

    private val mModel: MakeFriendRepository = MakeFriendRepository()

    /**
     * The home make-friends page, which loads the overview; the card editor uses mView.
     */
    private var mFriendsView: MakeFriendsView? = null

    /**
     * Passes null to the primary constructor, so with this constructor mView stays null and only
     * getAccompanyOverview reaches a view.
     */
    constructor(view: MakeFriendsView) : this(null as MakeFriendsInfoView?) {
        mFriendsView = view
    }

    override fun clear() {
        mModel.cancelAll()
    }

    fun deleteMakeCardVoice() {
        mModel.getMakeFriendSummary(object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // Success is reported as Result.success(true) whatever the response holds; the
                // body is not read.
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

            override fun onFailure(message: String, code: String) {
                ToastUtils.showAppTextToast(message)
                mView?.onLoadError(message)
            }

            // Network errors and empty data both reach the view as an empty message and show no
            // toast, so the view cannot tell them apart by the message.
            override fun onNetworkError() {
                mView?.onLoadError("")
            }

            override fun onEmptyData() {
                mView?.onLoadError("")
            }
        })
    }

    // 获取交友总览（分栏和标签）
    fun getAccompanyOverview() {
        mModel.getMakeFriendInfo(object : HttpObserver<MakeFriendBean>() {
            // The bean may be null and is handed on unchanged, so the view must cope with a
            // missing overview.
            override fun onSuccess(bean: MakeFriendBean?) {
                mFriendsView?.onMakeFriendsLoaded(bean)
            }

            override fun onFailed(code: String?, message: String?) {
                mFriendsView?.onRequestError(code, message)
            }

            override fun onNetworkError() {
                mFriendsView?.showNetError()
            }
        })
    }
}
