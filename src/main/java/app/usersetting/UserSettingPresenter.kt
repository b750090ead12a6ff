/*
 * Runs user setting and notice requests through one UserNoticeSettingManager and sends each
 * outcome to UserSettingView. Five methods build an HttpObserver whose onNext and onError first
 * call the base observer, then wrap the data or the throwable in a Kotlin Result and convert it
 * with toViewResult. In those five methods the view callback is fixed per method, so success and
 * failure both reach the same callback. postVideoCardNotice instead overrides the observer's
 * onSuccess and onError(code, message) hooks and splits the two outcomes across separate view
 * methods. clear calls the manager's refresh.
 */
package app.usersetting

import app.net.HttpObserver
import app.usersetting2.UserSettingView
import app.usersetting2.toViewResult
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.bean.my.UserSettingInfo
import usernotice.UserNoticeSettingManager
import mvp.BasePresenter

class UserSettingPresenter(private val mView: UserSettingView) : BasePresenter {

    private val mModel = UserNoticeSettingManager()

    override fun clear() {
        mModel.refresh()
    }

    fun getUserSetting() {
        mModel.fetchUserSettings(object : HttpObserver<UserSettingInfo>() {
            override fun onNext(response: HttpResponse<UserSettingInfo>) {
                super.onNext(response)
                // Both the loaded settings and any error arrive at onFailure. Only the wrapped
                // Result shows which one happened.
                mView.onFailure(Result.success(response.data).toViewResult())
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView.onFailure(Result.failure<Any?>(error).toViewResult())
            }
        })
    }

    fun settingShowFans(type: Int) {
        mModel.showUserNotice(type, object : HttpObserver<Boolean>() {
            override fun onNext(response: HttpResponse<Boolean>) {
                super.onNext(response)
                // type is given back so the view knows which item this show request was for.
                mView.onItemChanged(type, Result.success(response.data).toViewResult())
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView.onItemChanged(type, Result.failure<Any?>(error).toViewResult())
            }
        })
    }

    fun hideHighLightTime(type: Int) {
        mModel.hideUserNotice(type, object : HttpObserver<Boolean>() {
            override fun onNext(response: HttpResponse<Boolean>) {
                super.onNext(response)
                // The hide outcome goes to onItemRemoved with the same type.
                mView.onItemRemoved(type, Result.success(response.data).toViewResult())
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView.onItemRemoved(type, Result.failure<Any?>(error).toViewResult())
            }
        })
    }


    /**
     * oldSetting is never sent. Only body goes to the server, and oldSetting comes back with the
     * result so the view still has the settings from before this save.
     */
    fun updateUserSetting(oldSetting: UserSettingInfo, body: String) {
        mModel.saveUserSettings(body, object : HttpObserver<UserSettingInfo>() {
            override fun onNext(response: HttpResponse<UserSettingInfo>) {
                super.onNext(response)
                mView.updateUserSetting(oldSetting, Result.success(response.data).toViewResult())
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView.updateUserSetting(oldSetting, Result.failure<Any?>(error).toViewResult())
            }
        })
    }

    fun noticeSetting(notice: UserNoticeSetting) {
        mModel.saveNoticeSetting(notice, object : HttpObserver<UserNoticeSetting>() {
            override fun onNext(response: HttpResponse<UserNoticeSetting>) {
                super.onNext(response)
                mView.onSuccess(Result.success(response.data).toViewResult())
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView.onSuccess(Result.failure<Any?>(error).toViewResult())
            }
        })
    }

    fun postVideoCardNotice(type: Int) {
        mModel.requestNotice(type, object : HttpObserver<Any>() {
            // These hooks take the place of onNext and onError(Throwable), and they do not call
            // the base observer.
            override fun onSuccess(data: Any?) {
                mView.onPostVideoCardNoticeSuccess(data)
            }

            override fun onError(code: String, message: String) {
                // Only message is shown to the user; code is not used.
                mView.showToast(message)
            }
        })
    }

}
