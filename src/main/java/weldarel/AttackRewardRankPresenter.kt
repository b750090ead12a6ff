/*
 * Fetches the rewards and the user's own rank for one level of the attack week or month board, and
 * passes the answer to an AttachRewardRankListener. The request's subscription lives in a
 * CompositeDisposable that clear empties, dropping an answer still on its way.
 */
package weldarel

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.lantaren.attack.AttachRewardRankListener
import app.lantaren.attack.AttackApi
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardRankBean
import cn.lannenia.peanut.util.UiUtils
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter

/**
 * 攻占周榜、月榜某一等级的奖励与自己的排名
 */
class AttackRewardRankPresenter(private val view: AttachRewardRankListener) : BasePresenter {
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createService(AttackApi::class.java)

    override fun clear() {
        disposables.clear()
    }

    fun getRoomAttackRankRewards(type: String?, level: String?) {
        // A null type or level is sent as an empty string rather than being left out.
        val params = SignParams.ParamsBuilder()
            .addParam("type", type ?: "")
            .addParam("level", level ?: "")
            .create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.rewardRank(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<AttachRewardRankBean>() {
                override fun onSuccess(t: AttachRewardRankBean?) {
                    view.onRewardRank(t)
                }

                // A failure only shows the toast and never calls onRewardRank.
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }
            }))
    }
}
