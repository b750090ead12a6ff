/*
 * Sends pet requests through PetApi: each call signs request parameters, unwraps the response with
 * RxFlatMapHelper.flatMapUnwrap and subscribes the caller's ApiSubscriber through
 * RxSubscribeHelper.subscribeWithCompose. Every resulting Disposable goes into one shared
 * CompositeDisposable, so dispose() stops all pending calls at once. The read calls send only
 * signed parameters. The edit, hide and change calls also serialize a body object to JSON and post
 * it as an application/json request body. postJsonBody posts a caller-supplied string as the body.
 */
package pet3

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.bean.PetChangeInfoBean
import cn.lannenia.peanut.bean.PetHideBody
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dialog.support.SubscriberParamsFactory
import app.json.JsonUtils
import app.net.SignParams
import app.params.RequestBodyFactory
import petapi.PetApi
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PetModel {

    /**
     * Holds the subscription of every request made by this model until dispose() is called.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Created once per model instance and shared by every request method.
     */
    private val api: PetApi = ApiServiceFactory.createApi(PetApi::class.java, "create(...)")

    fun dispose() {
        // clear() disposes the current subscriptions but keeps the container open, so requests
        // made after dispose() still run; CompositeDisposable.dispose() would instead cancel every
        // later add at once.
        compositeDisposable.clear()
    }

    /**
     * 获取我的宠物
     */
    fun getMyPetList(subscriber: ApiSubscriber<MyPetManageBean>) {
        // The parameters are built straight from the factory, with no call-specific key added
        // here; getPetChangeInfo follows the same pattern.
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
            .build(MainApplication.getAppContext())
        compositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(api.getMyPetList(params)), subscriber))
    }

    /**
     * 获取宠物变身信息
     */
    fun getPetChangeInfo(subscriber: ApiSubscriber<PetChangeInfoBean>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
                .build(MainApplication.getAppContext())
        compositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.getPetChangeInfo(params)), subscriber))
    }

    /**
     * 获取宠物详情
     */
    fun getPetDetail(targetUid: Long, subscriber: ApiSubscriber<PetBean>) {
        val paramsFactory = RequestParamsFactory.createParams(subscriber, "subscriber")
        // target_uid is handed in together with the factory and its params map, and the returned
        // value goes straight to the API, with no separate build call as in the other reads.
        val params = RequestParamUtil.buildParams(paramsFactory.params, "target_uid", targetUid, paramsFactory)
        compositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.getPetDetail(params)), subscriber))
    }

    /**
     * 编辑宠物昵称
     */
    fun editPetName(editPetNameBody: EditPetNameBody, subscriber: ApiSubscriber<Any>) {
        // A fresh builder with no extra fields supplies the signed parameters; the pet data
        // travels only in the JSON body.
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val bodyJson = JsonUtils.toJson(editPetNameBody)
        // The JSON string is passed to RequestBodyFactory with the UTF-8 JSON media type; hidePet
        // and changePet build their bodies the same way.
        val requestBody = RequestBodyFactory.create(MediaType.Companion,
                "application/json; charset=utf-8", bodyJson, RequestBody.Companion, bodyJson)
        compositeDisposable.add(
                RxSubscribeHelper.subscribeWithCompose(
                        RxFlatMapHelper.flatMapUnwrap(api.editPetName(params, requestBody)),
                        subscriber
                )
        )
    }

    /**
     * 隐藏或显示宠物
     */
    fun hidePet(petHideBody: PetHideBody, subscriber: ApiSubscriber<Any>) {
        // Same sequence as editPetName: bare signed parameters, body serialized to JSON, then
        // unwrapped and subscribed; only the endpoint and the body type differ.
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val bodyJson = JsonUtils.toJson(petHideBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion,
                "application/json; charset=utf-8", bodyJson, RequestBody.Companion, bodyJson)
        compositeDisposable.add(
                RxSubscribeHelper.subscribeWithCompose(
                        RxFlatMapHelper.flatMapUnwrap(api.hidePet(params, requestBody)),
                        subscriber
                )
        )
    }

    /**
     * 宠物皮肤变身
     */
    fun changePet(petChangeBody: PetChangeBody, subscriber: ApiSubscriber<Any>) {
        // Same sequence again, posting a PetChangeBody to the change endpoint.
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val bodyJson = JsonUtils.toJson(petChangeBody)
        val requestBody = RequestBodyFactory.create(MediaType.Companion,
                "application/json; charset=utf-8", bodyJson, RequestBody.Companion, bodyJson)
        compositeDisposable.add(
                RxSubscribeHelper.subscribeWithCompose(
                        RxFlatMapHelper.flatMapUnwrap(api.changePet(params, requestBody)),
                        subscriber
                )
        )
    }

    /**
     * The string is posted as is, with no serialization, so the caller must pass ready JSON text;
     * unlike the other posts, the signed parameters come from a factory that also receives the
     * body string.
     */
    fun postJsonBody(body: String, subscriber: ApiSubscriber<Any>) {
        val params = SubscriberParamsFactory.createSubscriberParams(body, "body", subscriber, "subscriber").build(MainApplication.getAppContext())
        // Uses OkHttp's toRequestBody directly rather than RequestBodyFactory; toMediaTypeOrNull
        // would give null for an unparsable type, but this literal is a valid media type.
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        compositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.postJsonBody(params, requestBody)), subscriber))
    }

}
