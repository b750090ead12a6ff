/*
 * Fetches team data in two ways and hands it to a BriviBexTeamView: by mode and room id in
 * createTeam, and as the current team list in queryTeamInfo. On success, each path forwards
 * result.data unchecked. Failures go to separate view methods, with the throwable's message and a
 * ServerError flag.
 */
package app.lantaren.wzteam

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean
import app.net.HttpObserver
import mvp.BasePresenter
import network.error.ServerError
import lantaren.brivibex.BriviBexTeamModel
import brivibex.teamview.BriviBexTeamView

class WzTeamCreatePresenter(private val mView: BriviBexTeamView) : BasePresenter {
    private val mTeamModel = BriviBexTeamModel()

    override fun clear() {
        mTeamModel.clear()
    }

    /**
     * Calls getTeamsByMode with mode and roomId. Whatever bean comes back, including null, is
     * reported through onTeamCreated.
     */
    fun createTeam(mode: String, roomId: Long) {
        mTeamModel.getTeamsByMode(mode, roomId, object : HttpObserver<BriviBexTeamBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamBean>) {
                super.onNext(result)
                mView.onTeamCreated(result.data)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateTeamSeat(throwable.message, throwable is ServerError)
            }

        })
    }

    /**
     * Uses the same getTeamList request as loadTeamInfo in WzTeamManagePresenter, but reports the
     * result through onTeamChanged without checking isHasTeam.
     */
    fun queryTeamInfo() {
        mTeamModel.getTeamList(object : HttpObserver<BriviBexTeamBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamBean>) {
                super.onNext(result)
                mView.onTeamChanged(result.data)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateTeamUser(throwable.message, throwable is ServerError)
            }

        })
    }

}
