/*
 * Fetches the activity list one page at a time. It builds signed parameters, unwraps the API
 * response through RxFlatMapHelper, applies the compute scheduler transformer and hands the
 * results to the caller's subscriber. Every subscription goes into one CompositeDisposable, so
 * dispose() cancels any request still running.
 */
package app.activitycenter

import app.activitycenter.api.ActivityCenterApi
import app.api.RxFlatMapHelper
import app.net.SignParams
import app.rx.RxSchedulers
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.ActivityCenterBean
import cn.lannenia.peanut.bean.BasePageBean
import io.reactivex.disposables.CompositeDisposable

class ActivityCenterRepository {
    private val api: ActivityCenterApi =
        cn.ralvitor.retrofit.RetrofitClient.getInstance().defaultRetrofit.create(ActivityCenterApi::class.java)
    private val disposables = CompositeDisposable()

    fun dispose() {
        // clear() rather than dispose() keeps the container usable, so requests made after this
        // still work.
        disposables.clear()
    }

    //获取活动列表
    fun getActivityCenterList(
        //页码
        page: Int, subscriber: ApiSubscriber<BasePageBean<ActivityCenterBean>>
    ) {
        val builder = SignParams.ParamsBuilder()
        builder.params.put("page", page)
        // Every request asks for 20 items per page.
        builder.params.put("size", 20)
        val params = builder.build2(MainApplication.getAppContext())
        disposables.add(RxFlatMapHelper.flatMapUnwrap(api.getActivityCenterList(params))
                .compose(RxSchedulers.compute<BasePageBean<ActivityCenterBean>>())
                .subscribeWith(subscriber))
    }
}
