/*
 * Sends team challenges and loads pages of rival teams for a BriviBexRivalTeamView, using a
 * BriviBexTeamModel that this presenter creates for itself. Each request passes an anonymous
 * HttpObserver. Its onNext or onError forwards the outcome to the view. On error, the view gets
 * the throwable's message and a flag telling whether the throwable is a ServerError. clear() only
 * delegates to the model's clear.
 */
package app.lantaren.wzteam

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamRivalPageBean
import app.net.HttpObserver
import mvp.BasePresenter
import network.error.ServerError
import lantaren.brivibex.BriviBexTeamModel
import brivibex.teamview.BriviBexRivalTeamView

class WzTeamChallengePresenter(private val mView: BriviBexRivalTeamView) : BasePresenter {

    private val mTeamModel = BriviBexTeamModel()

    override fun clear() {
        mTeamModel.clear()
    }

    fun challengeTeam(teamId: Long, targetTeamId: Long) {
        mTeamModel.sendChallenge(teamId, targetTeamId, object : HttpObserver<BriviBexTeamChallengeBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamChallengeBean>) {
                super.onNext(result)
                val data = result.data
                // A missing body and a body whose isSuccess() is false are both treated as
                // failure. With no body, data?.toast gives a null message. In both cases the flag
                // is true, the same value a ServerError produces in onError.
                if (data == null || !data.isSuccess()) {
                    mView.updateChallengeUser(data?.toast, true)
                } else {
                    // Only reached when data is non-null and successful, so showChallenge never
                    // receives null.
                    mView.showChallenge(data)
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateChallengeUser(throwable.message, throwable is ServerError)
            }

        })
    }

    fun loadRivalTeams(teamId: Long, page: Int) {
        // The page size is fixed at 20. The page number is echoed to showRivalPage so the result
        // can be matched to the page that was asked for.
        val pageSize = 20
        mTeamModel.getRivalPage(teamId, page, pageSize, object : HttpObserver<BriviBexTeamRivalPageBean>() {
            override fun onNext(result: HttpResponse<BriviBexTeamRivalPageBean>) {
                super.onNext(result)
                // result.data is forwarded unchecked and may be null.
                mView.showRivalPage(result.data, page)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView.updateRivalUser(throwable.message, throwable is ServerError)
            }

        })
    }
}
