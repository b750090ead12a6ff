/*
 * One UserInfoModel, created with the presenter, handles all three requests: a token post, a
 * user-info post and a third-party account update. Each request has its own error callback on the
 * view (onRequestError, onPostError, onUpdateError), so the view can tell which call failed.
 */
package presenter.user

import app.net.HttpObserver
import cn.lannenia.peanut.bean.AnchorAuthBody
import cn.lannenia.peanut.bean.AnchorAuthDYUserBody
import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean
import cn.lannenia.peanut.bean.AnchorAuthInfoBean
import mvp.BasePresenter
import userinfo.UserInfoModel
import contract.AnchorAuthView

/**
 * Routes each UserInfoModel result to one AnchorAuthView callback. On failure only the message is
 * passed on and the raw response string is dropped. clear() hands cancellation to the model.
 */
class UserInfoPresenter(val mView: AnchorAuthView) : BasePresenter {
    /**
     * All requests share this one model, so clear() affects every request made through it.
     */
    private val targetUserInfoModel: UserInfoModel = UserInfoModel()
    override fun clear() {
        targetUserInfoModel.clear()
    }

    fun postDYAccessToken(body: AnchorAuthBody) {
        targetUserInfoModel.postDyAccessToken(body = body,
            dyObservable = object : HttpObserver<AnchorAuthInfoBean>() {
                // Only onFail and onSuccess are overridden. Any other event keeps HttpObserver's
                // base behavior.
                override fun onFail(message: String?, response: String?) {
                    mView.onRequestError(message)
                }

                override fun onSuccess(bean: AnchorAuthInfoBean?) {
                    mView.onAuthInfoLoaded(bean)
                }
            })
    }

    fun postDYUserInfo(body: AnchorAuthDYUserBody) {
        targetUserInfoModel.postDyUserInfo(body = body,
            dyObservable = object : HttpObserver<AnchorAuthDYUserInfoBean>() {
                // This is a different error callback from the token request's, although it
                // receives the same kind of message.
                override fun onFail(message: String?, response: String?) {
                    mView.onPostError(message)
                }

                override fun onSuccess(bean: AnchorAuthDYUserInfoBean?) {
                    mView.onDyUserInfoLoaded(bean)
                }
            })
    }

    fun putUserInfoThird(account: String, type: String) {
        targetUserInfoModel.putUserInfoThird(
            account,
            type,
            object : HttpObserver<Any>() {
                // The view is told about the failure through onUpdateError. The account and type
                // are not passed.
                override fun onFail(message: String?, response: String?) {
                    mView.onUpdateError(message)
                }

                override fun onSuccess(result: Any?) {
                    // The account and type from the call are passed back with the result, so the
                    // view knows which binding succeeded.
                    mView.onAuthSuccess(result, account, type)
                }
            })
    }
}
