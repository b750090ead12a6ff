/*
 * Builds each greeting request's query with SignParams and gets the Observable from SollatixApi.
 * It passes that through RxFlatMapHelper.flatMapUnwrap and subscribes the caller's HttpObserver
 * through RxSubscribeHelper. Every subscription is added to one CompositeDisposable held by the
 * model.
 */
package cx

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PostSollatixBody
import cn.lannenia.peanut.bean.SollatixRecordListBean
import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 招呼语策略的请求：读取、开关、保存策略，以及招呼记录的分页列表和删除。
 */
class SollatixMessageModel {
    /**
     * Created once per model by ApiServiceFactory; every call below goes through it.
     */
    private val api: SollatixApi = ApiServiceFactory.createApi(SollatixApi::class.java)
    private val disposables = CompositeDisposable()

    /**
     * Every call except postStrategy starts here, so the user id goes into the query as uid.
     */
    private fun params(userId: Long): SignParams.ParamsBuilder =
        SignParams.ParamsBuilder().put("uid", userId)

    /**
     * The observable carries HttpResponse<T> while the observer takes T, so flatMapUnwrap's output
     * is what gets subscribed; the returned Disposable is kept in disposables.
     */
    private fun <T> request(observable: Observable<HttpResponse<T>>, observer: HttpObserver<T>) {
        disposables.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(observable), observer))
    }

    fun fetchSollatixStrategyList(userId: Long, observer: HttpObserver<SollatixStrategyListBean>) {
        request(api.getStrategyList(params(userId).build2(MainApplication.getAppContext())), observer)
    }

    fun postSwitch(userId: Long, type: Int, status: Int, observer: HttpObserver<Any>) {
        // For userId 7, type 1 and status 0, the map holds uid=7, type=1 and status=0, plus
        // whatever build2 adds with the app context.
        val map = params(userId).put("type", type).put("status", status).build2(MainApplication.getAppContext())
        request(api.postSwitch(map), observer)
    }

    fun postStrategy(body: PostSollatixBody, observer: HttpObserver<SollatixStrategyBean>) {
        // JsonUtils turns the body into JSON, sent as UTF-8 application/json; the query carries no
        // uid, only what build2 adds.
        val json = JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        request(api.postStrategy(SignParams.ParamsBuilder().build2(MainApplication.getAppContext()), json), observer)
    }

    fun fetchRecordList(
        userId: Long,
        pageNum: Int,
        pageSize: Int,
        recordType: String,
        observer: HttpObserver<BasePageBean<SollatixRecordListBean?>?>
    ) {
        val map = params(userId).put("page", pageNum).put("page_size", pageSize).put("type", recordType)
            .build2(MainApplication.getAppContext())
        request(api.getRecordList(map), observer)
    }

    fun deleteRecord(userId: Long, targetId: Long, recordType: String, deleteType: String, observer: HttpObserver<Any>) {
        // target_uid names the other user; type and delete_type are passed on as the caller gives
        // them.
        val map = params(userId).put("target_uid", targetId).put("type", recordType).put("delete_type", deleteType)
            .build2(MainApplication.getAppContext())
        request(api.deleteRecord(map), observer)
    }
}
