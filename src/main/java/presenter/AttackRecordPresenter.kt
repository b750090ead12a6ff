/*
 * Loads paged records through AttackApi and delivers the unwrapped result to the caller's observer
 * on the main thread. Each request is added to disposables so that release can cancel all of them.
 */
package presenter

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.lantaren.attack.AttackApi
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackRecordBean
import io.reactivex.disposables.CompositeDisposable

/**
 * 攻打记录，按页请求
 */
class AttackRecordPresenter {
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createService(AttackApi::class.java)

    fun requestList(page: Int, observer: HttpObserver<BasePageBean<AttackRecordBean>>) {
        // The page is sent as given, with size fixed at 20.
        val params = SignParams.ParamsBuilder()
            .addParam("page", page)
            .addParam("size", 20)
            .create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.records(params)).compose(RxSchedulers.ioToMain()),
            observer))
    }

    fun release() {
        // clear disposes the running requests but leaves the container usable, so requestList
        // still works after release.
        disposables.clear()
    }
}
