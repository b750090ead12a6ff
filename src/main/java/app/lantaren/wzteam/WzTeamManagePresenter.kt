/*
 * Carries out team management requests (disband, kick a member, quit, and reload team info)
 * through one BriviBexTeamModel and reports each outcome to a BriviBexTeamDisbandView. Every
 * action has its own pair of view callbacks. Failures pass the throwable's message and whether it
 * is a ServerError. clear() delegates to the model's clear.
 */
package app.lantaren.wzteam

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamDisbandBean
import app.net.HttpObserver
import mvp.BasePresenter
import network.error.ServerError
import lantaren.brivibex.BriviBexTeamModel
import brivibex.teamview.BriviBexTeamDisbandView

class WzTeamManagePresenter(private val mView: BriviBexTeamDisbandView) : BasePresenter {
    private val mTeamModel = BriviBexTeamModel()

    override fun clear() {
        mTeamModel.clear()
    }

    /**
     * 解散战队.
     */
    fun disbandTeam(teamId: Long) {
        mTeamModel.disbandTeam(teamId, object : HttpObserver<BriviBexTeamDisbandBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamDisbandBean>) {
                super.onNext(result)
                // On success, result.data goes to onDisband unchecked, possibly null.
                mView.onDisband(result.data)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateDisbandUser(throwable.message, throwable is ServerError)
            }

        })
    }

    /**
     * 踢出成员
     */
    fun kickTeam(teamId: Long, uid: Long) {
        // Calls the model's kickUser for the given team and member.
        mTeamModel.kickUser(teamId, uid, object : HttpObserver<BriviBexTeamDisbandBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamDisbandBean>) {
                super.onNext(result)
                // The kicked uid is passed back with the result, because the response alone is
                // handed over without it.
                mView.showDisbandResult(uid, result.data)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateDisbandMember(throwable.message, throwable is ServerError)
            }

        })
    }

    fun loadTeamInfo() {
        mTeamModel.getTeamList(object : HttpObserver<BriviBexTeamBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamBean>) {
                super.onNext(result)
                val teamBean = result.data
                // A null body, or one whose isHasTeam() is false, is reported through
                // updateDisbandVoice with a null message and true. This is the same call the error
                // path makes for a ServerError. Only a team that exists reaches showDisbandTeam.
                if (teamBean == null || !teamBean.isHasTeam()) {
                    mView.updateDisbandVoice(null, true)
                } else {
                    mView.showDisbandTeam(teamBean)
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateDisbandVoice(throwable.message, throwable is ServerError)
            }

        })
    }

    /**
     * 退出战队.
     */
    fun quitTeam(teamId: Long) {
        // Calls leaveTeam. Success goes to showDisband, which differs from the onDisband used by
        // disbandTeam, and failure goes to updateDisbandState.
        mTeamModel.leaveTeam(teamId, object : HttpObserver<BriviBexTeamDisbandBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamDisbandBean>) {
                super.onNext(result)
                mView.showDisband(result.data)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateDisbandState(throwable.message, throwable is ServerError)
            }

        })
    }

}
