/*
 * Issues user-item API requests and keeps every resulting subscription in one shared
 * CompositeDisposable. Each method builds request parameters from its subscriber and then either
 * adds target_uid or sends a JSON body built with the application context. Each response is
 * unwrapped through RxFlatMapHelper before the caller's subscriber is subscribed. The Disposable
 * from that subscription is added to the shared container. flushRequests clears the container,
 * which disposes all tracked requests, and new requests can still be added after a flush.
 */
package app.useritem

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.json.JsonUtils
import v9.ApiSubscriber
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.GarageCarResp
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.bean.UserExhibitionBean
import cn.lannenia.peanut.bean.UserSplendorBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class UserItemService {

    /**
     * The container is created on the first request or flush. Calling flushRequests on a fresh
     * service therefore creates an empty container and clears it.
     */
    private val lazyManager = lazy {
        createDefaultManager()
    }

    /**
     * One API proxy is made per service instance when the service is constructed.
     */
    private val api = ApiServiceFactory.createApi(UserItemApi::class.java)

    fun flushRequests() {
        // CompositeDisposable.clear disposes the current subscriptions but, unlike dispose, lets
        // later additions be tracked normally.
        getManager().clear()
    }

    private fun getManager(): CompositeDisposable {
        return lazyManager.value
    }

    companion object {
        private fun createDefaultManager(): CompositeDisposable {
            return CompositeDisposable()
        }
    }


    fun getGarageCar(targetUid: Long, subscriber: ApiSubscriber<GarageCarResp?>,) {
        val builder = RequestParamsFactory.createParams(subscriber)
        // target_uid is added to the builder's params. The builder itself is also passed on to
        // buildParams.
        val params = RequestParamUtil.buildParams(
            builder.params, "target_uid", targetUid, builder
        )
        // Tracking the subscription lets flushRequests cancel a garage-car request that is still
        // in flight.
        getManager().add(
            RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(api.getGarageCar(params)), subscriber)
        )
    }

    fun getUserSplendor(targetUid: Long, subscriber: ApiSubscriber<UserSplendorBean>) {
        val builder = RequestParamsFactory.createParams(subscriber)
        // Parameters are built the same way as for the garage-car request, keyed by target_uid.
        val params = RequestParamUtil.buildParams(builder.params, "target_uid", targetUid, builder)
        getManager().add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(api.getUserSplendor(params)),
                subscriber
            )
        )
    }

    fun postExhibition(opt: UserExhibitionBean, subscriber: ApiSubscriber<Any>) {
        // Unlike the target_uid calls, these parameters come from build2 with the application
        // context, and the data goes in the body.
        val params = RequestParamsFactory
            .createParams(subscriber)
            .build2(MainApplication.getAppContext())
        val content = JsonUtils.toJson(opt)
        // The whole bean is serialized to JSON and sent as a UTF-8 JSON request body.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), content)
        getManager().add(RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(api.postExhibition(params, requestBody)),
            subscriber))
    }

    fun postEmptyRequest(subscriber: ApiSubscriber<Any>) {
        val params = RequestParamsFactory
            .createParams(subscriber)
            .build2(MainApplication.getAppContext())
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonParams().getParams().toString())
        getManager().add(
            RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(api.postEmptyRequest(params, requestBody)), subscriber)
        )
    }


    /**
     * @param backPackDataId  //背包数据id
     */
    fun postBackpackItem(backPackDataId: Long, subscriber: ApiSubscriber<PackageBeanWrapper>) {
        val params = RequestParamsFactory
            .createParams(subscriber)
            .build2(MainApplication.getAppContext())
        val json = JsonParams()
        // For an id of 42, the body carries back_pack_data_id with the value 42.
        json.put("back_pack_data_id", backPackDataId)
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.getParams().toString())
        // The backpack request is tracked like the others, so a flush also cancels it.
        getManager().add(
            RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(api.postBackpackItem(params, requestBody)), subscriber)
        )
    }
}
