/*
 * Loads pages of users who can be invited to a team, filtered by sex and an optional search id,
 * and passes them to a BriviBexTeamInviteView. The refresh flag is forwarded unchanged to both the
 * success and the error callback, alongside the result or error details.
 */
package app.lantaren.wzteam

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUsersBean
import app.net.HttpObserver
import mvp.BasePresenter
import network.error.ServerError
import lantaren.brivibex.BriviBexTeamModel
import brivibex.teamview.BriviBexTeamInviteView

class WzTeamInvitePresenter(private val mView: BriviBexTeamInviteView) : BasePresenter {

    private val mTeamModel = BriviBexTeamModel()

    override fun clear() {
        mTeamModel.clear()
    }

    fun loadUsers(page: Int, refresh: Boolean, sex: Int, searchId: Long?) {
        // The page size is fixed at 20. searchId may be null and is handed to the model as given.
        val pageSize = 20
        mTeamModel.getInviteUsers(page, pageSize, sex, searchId, object : HttpObserver<BriviBexTeamInviteUsersBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamInviteUsersBean>) {
                super.onNext(result)
                // result.data may be null and is passed on as is, together with refresh and the
                // requested page.
                mView.showInviteUsers(result.data, refresh, page)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateInviteUser(throwable.message, throwable is ServerError, refresh)
            }

        })
    }

}
