package userinfo

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.net.HttpObserver
import app.net.SignParams
import app.profile.api.UserProfileApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import cn.lannenia.peanut.bean.UserProfileBean
import io.reactivex.disposables.CompositeDisposable

/**
 * 用户资料的请求。clear 取消进行中的请求。
 */
class UserInfoModel {
    private val profileApi: UserProfileApi = ApiServiceFactory.createApi(UserProfileApi::class.java)
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
    }

    /**
     * 资料卡用的用户资料。
     */
    fun getUserSummary(uid: Long, observer: HttpObserver<UserProfileBean>) {
        val params = SignParams.ParamsBuilder()
            .put("need_user_info", 1)
            .put("target_uid", uid)
            .build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.getUserProfile(params)), observer)
        )
    }

    /**
     * 勋章馆页用的用户勋章馆。
     */
    fun getUserMedalHall(uid: Long, observer: HttpObserver<UserMedalHallInfoBean>) {
        val params = SignParams.ParamsBuilder()
            .put("target_uid", uid)
            .build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(profileApi.getUserMedalHall(params)), observer)
        )
    }
}
