/*
 * Each request builds signed parameters with SignParams and calls CostumeApi. It unwraps the
 * response with RxFlatMapHelper and subscribes the caller's HttpObserver. Every subscription goes
 * into one CompositeDisposable. clear cancels the requests in flight but leaves the model usable,
 * because CompositeDisposable.clear, unlike dispose, still accepts later additions.
 */
package app.model

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.costume2.CostumeApi
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeListBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeOptBody
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 形象展示列表：某人某类的展示列表、一件展示的详情、展示的操作（排序等）。clear 取消进行中的请求。
 */
class CostumeModel {
    private val api: CostumeApi = ApiServiceFactory.createApi(CostumeApi::class.java)
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
    }

    /**
     * type goes to the server unchanged as the type parameter, next to target_uid. Both are signed
     * together, so neither can be added after build2.
     */
    fun requestCostumeList(uid: Long, type: String, observer: HttpObserver<CostumeListBean>) {
        val params = SignParams.ParamsBuilder().put("target_uid", uid).put("type", type)
            .build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getPersonalList(params)), observer)
        )
    }

    /**
     * Unlike the list request this takes no type, so only target_uid is signed.
     */
    fun requestCostumeDetails(uid: Long, observer: HttpObserver<CostumeDetailsBean>) {
        val params = SignParams.ParamsBuilder().put("target_uid", uid).build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getPersonalShow(params)), observer)
        )
    }

    /**
     * Only the signature parameters travel as params. The option body is serialized with JsonUtils
     * and sent as a UTF-8 JSON request body, so its fields never reach the signature.
     */
    fun postCostumeOpt(body: CostumeOptBody, observer: HttpObserver<Any>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val requestBody = JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.updateExhibition(params, requestBody)), observer)
        )
    }
}
