/*
 * Loads the items the user is currently using from the back_packs/using endpoint and hands the
 * result to an HttpObserver the caller supplies. Each call builds its query map with SignParams
 * and the app context. It passes the Retrofit observable through RxFlatMapHelper.flatMapUnwrap and
 * RxSubscribeHelper.subscribe, and keeps the returned disposable in one CompositeDisposable that
 * clear empties.
 */
package presenter

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.net.HttpObserver
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.user.bean.MyPackageUsingResp
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 背包页：我正在使用的装扮（各位置佩戴的物品、中心形象秀、商城入口）
 */
class MyPackagePresenter : BasePresenter {
    /**
     * clear() disposes the held subscriptions but leaves the set usable, so getUsingInfo can still
     * be called after clear.
     */
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createApi(MyPackageApi::class.java)

    override fun clear() {
        disposables.clear()
    }

    fun getUsingInfo(subscriber: HttpObserver<MyPackageUsingResp?>) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(api.getUsingInfo(params)), subscriber))
    }

    interface MyPackageApi {
        @GET("api/auth/back_packs/using")
        fun getUsingInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<MyPackageUsingResp?>>
    }
}
