/*
 * Loads the user's fight power info and claims its level rewards for an AttackFightListener. Each
 * call builds signed params and subscribes to the AttackApi request. The subscription is kept in
 * one CompositeDisposable, so clear drops any request still running. Answers go to the view's
 * callbacks, while failures only show a toast.
 */
package weldarel

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.lantaren.attack.AttackApi
import app.lantaren.attack.AttackFightListener
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackFightBean
import cn.lannenia.peanut.util.UiUtils
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter

/**
 * 我的战力：战力信息与等级奖励领取
 */
class AttackFightPresenter(private val view: AttackFightListener) : BasePresenter {
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createService(AttackApi::class.java)

    /**
     * CompositeDisposable.clear disposes pending requests but still accepts new ones, so the
     * presenter can keep being used after it.
     */
    override fun clear() {
        disposables.clear()
    }

    fun getAttackFightInfo() {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.fightInfo(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<AttackFightBean>() {
                override fun onSuccess(t: AttackFightBean?) {
                    view.onFightAttack(t)
                }

                // The view gets no callback on failure, only the toast.
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }
            }))
    }

    /**
     * 领取可领取的战力等级奖励
     */
    fun getRoomAttackReceive() {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.receiveFightRewards(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<Any?>() {
                override fun onSuccess(t: Any?) {
                    // Only the view is told; the fight info is not reloaded here.
                    view.onFightCleared()
                }

                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }
            }))
    }
}
