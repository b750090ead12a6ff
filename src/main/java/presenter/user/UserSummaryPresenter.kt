/*
 * Profile presenter built on MikePresenter, typed with FragmentEvent under the alias ChatData. It
 * owns three models: UserInfoModel for the summary, ShareModel for union invites and CostumeModel
 * for settings. clear() runs the parent's cleanup first, then releases each model. Requests run
 * independently, and each result reaches the ProfileView through its own callback.
 */
package presenter.user

import app.net.HttpObserver
import app.lantaren.mike.MikePresenter
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeSettingBody
import cn.lannenia.peanut.util.UiUtils
import costume.CostumeModel
import share2.ShareModel
import userinfo.UserInfoModel
import userview.ProfileView

class UserSummaryPresenter(val view: ProfileView) : MikePresenter<ChatData>(view) {

    private val roomModel: UserInfoModel = UserInfoModel()
    private val costumeModel: CostumeModel = CostumeModel()
    private val shareModel: ShareModel = ShareModel()

    override fun clear() {
        super.clear()
        roomModel.clear()
        // ShareModel is released with cancelAll, while the other two models use clear.
        shareModel.cancelAll()
        costumeModel.clear()
    }

    /**
     * Success and failure both arrive at onUserSummary, as a Result.
     */
    fun getUserSummary(uid: Long) {
        // The super calls run first, so HttpObserver's base handling is kept before the Result
        // reaches the view.
        roomModel.getUserSummary(uid, object : HttpObserver<UserProfileBean>() {
            override fun onNext(response: HttpResponse<UserProfileBean>) {
                super.onNext(response)
                view.onUserSummary(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onUserSummary(Result.failure(e))
            }
        })
    }

    fun postAllianceInvite(joinUnionName: String?, sceneID: Long, targetUid: String) {
        shareModel.inviteToUnion(sceneID, targetUid, object : HttpObserver<UnionInviteJoinBean>() {
            // joinUnionName comes from the caller, not from the response. The view gets it back
            // unchanged, together with the bean.
            override fun onSuccess(bean: UnionInviteJoinBean?) {
                view.onAllianceInvited(joinUnionName, bean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure only a toast is shown. The view is not notified.
                UiUtils.showToast(e.message)
            }
        })
    }

    /**
     * Always writes the "SHOW_OTHER_PERSONAL" setting, with isShow passed as given. The view
     * receives the response data, or the error, as a Result.
     */
    fun postCostumeSetting(isShow: Int) {
        val body = CostumeSettingBody("SHOW_OTHER_PERSONAL", isShow)
        // The super calls run first in both paths, as in getUserSummary.
        costumeModel.saveCostume(body, object : HttpObserver<Any>() {
            override fun onNext(response: HttpResponse<Any>) {
                super.onNext(response)
                view.onCostumeSetting(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onCostumeSetting(Result.failure(e))
            }
        })
    }
}
