/*
 * Loads a user's medal hall through UserInfoModel. The response data goes to UserMedalView on
 * success, and only the error message goes to it on failure.
 */
package presenter.user

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import mvp.BasePresenter
import userinfo.UserInfoModel
import contract.UserMedalView

class UserMedalPresenter(val mView: UserMedalView) : BasePresenter {
    private val targetUserInfoModel: UserInfoModel = UserInfoModel()
    override fun clear() {
        targetUserInfoModel.clear()
    }

    fun getUserMedalHall(uid: Long) {
        targetUserInfoModel.getUserMedalHall(
            uid,
            object : HttpObserver<UserMedalHallInfoBean>() {
                override fun onNext(response: HttpResponse<UserMedalHallInfoBean>) {
                    // The super call runs first, so HttpObserver's base handling happens before
                    // the view sees the data.
                    super.onNext(response)
                    mView.onUserMedalHall(response.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only the message is passed on, and it may be null.
                    mView.onUserMedalError(e.message)
                }
            })

    }
}
