/*
 * Loads the attack rank from AttackApi and hands it to an HttpObserver the caller supplies. Each
 * load builds its query with SignParams, then passes the call through
 * RxFlatMapHelper.flatMapUnwrap and composes RxSchedulers.ioToMain. The subscription goes into a
 * CompositeDisposable that detach clears.
 */
package rank

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.lantaren.attack.AttackApi
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RankBean
import io.reactivex.disposables.CompositeDisposable

/**
 * 攻占排行榜
 */
class RankPresenter {
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createService(AttackApi::class.java)

    fun load(observer: HttpObserver<RankBean>) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.rank(params)).compose(RxSchedulers.ioToMain()),
            observer))
    }

    fun detach() {
        // clear is used rather than dispose, so load still works after detach.
        disposables.clear()
    }
}
