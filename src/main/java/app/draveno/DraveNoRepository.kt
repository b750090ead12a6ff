/*
 * Sends the DraveNo network requests through a DraveNoApi service. Each method builds signed query
 * params with RequestParams.ParamsBuilder and the app context. Some methods add a body, made
 * either with JsonUtils.toJson from a request object or from the string form of a ParamMap. Each
 * call is unwrapped with flatMapUnwrap, subscribed with the caller's ApiSubscriber, and its
 * disposable is added to the repository's manager, so cancelAll stops every request started
 * through this instance.
 */
package app.draveno

import cn.lannenia.common.bean.draveno.MyDraveNoResponse
import cn.lannenia.common.bean.draveno.DraveNoAnonymousReq
import cn.lannenia.common.bean.draveno.DraveNoHomeDataBean
import cn.lannenia.common.bean.draveno.DraveNoMessageListResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean
import cn.lannenia.peanut.bean.draveno.DraveNoDetail
import cn.lannenia.peanut.bean.draveno.DraveNoFishingResp
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoPublishReq
import cn.lannenia.peanut.bean.draveno.DraveNoReplyBody
import cn.lannenia.peanut.bean.draveno.DraveNoReplyResult

import app.util.ParamMap

import app.api.RxSubscribeHelper
import app.api.flatMapUnwrap
import app.dialog.support.ApiServiceFactory

import app.json.JsonUtils
import app.net.SignParams as RequestParams

import app.rx.RxSchedulers

import v9.ApiSubscriber

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import io.reactivex.disposables.CompositeDisposable

/**
 * Every request's subscription goes to one shared CompositeDisposable instance, which cancelAll also uses.
 */
class DraveNoRepository {
    /**
     * Each call returns a new, empty CompositeDisposable; the repository keeps only the one
     * created by requestManagerLazy.
     */
    companion object {
        @JvmStatic
        fun newRequestManager() = CompositeDisposable()
    }

    /**
     * It is created on the first request or the first cancelAll. cancelAll uses clear rather than
     * dispose, so requests made after a cancel are still added and run.
     */
    private val requestManagerLazy: CompositeDisposable by lazy {
        newRequestManager()
    }

    /**
     * The service proxy is created once per repository instance and shared by every request
     * method.
     */
    private val draveNoService = ApiServiceFactory.createApi(DraveNoApi::class.java)

    fun fishDraveNo(draveNoId: Long?, subscriber: ApiSubscriber<DraveNoFishingResp>) {
        // No extra query params are added, so the only request-specific data is the body.
        val pMap = RequestParams.ParamsBuilder().build(MainApplication.getAppContext())
        val mapBody = ParamMap()
        draveNoId?.let {
            mapBody.put("tree_hole_id", it)
        }
        // When draveNoId is null the body carries no tree_hole_id. The body is the string form of
        // ParamMap.map, not JsonUtils output.
        val body =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), mapBody.map.toString())
        // This call and operateDraveNo apply RxSchedulers.applySchedulers and subscribeWith
        // themselves instead of going through RxSubscribeHelper.subscribeWithCompose.
        getRequestManager().add(
            draveNoService.fishDraveNo(pMap, body).flatMapUnwrap()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    fun getCommentReplies(
        commentId: Long,
        createTime: Long,
        subscriber: ApiSubscriber<BasePageBean<DraveNoCommentsBean?>?>
    ) {
        // comment_id is set through params and create_time through put, and both are set before
        // build; a createTime of 0 or less sends no create_time.
        val pMap = RequestParams.ParamsBuilder()
        pMap.params.put("comment_id", commentId)
        if (createTime > 0) {
            pMap.put("create_time", createTime)
        }
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.getDraveNoReplies(pMap.build(MainApplication.getAppContext())).flatMapUnwrap(),
                subscriber
            )
        )
    }

    /**
     * It returns the same lazily created instance on every call, so every request and cancelAll
     * share it.
     */
    fun getRequestManager() = requestManagerLazy

    fun getDraveNoDetail(draveNoId: Long, page: Int, subscriber: ApiSubscriber<DraveNoDetail>) {
        val paramsBuilder = RequestParams.ParamsBuilder()
        // Both the id and the page go into the signed query params; this request has no body.
        paramsBuilder.params.put("tree_hole_id", draveNoId)
        paramsBuilder.params.put("page", page)
        val params = paramsBuilder.build(MainApplication.getAppContext())
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.getDraveNoDetail(params).flatMapUnwrap(),
                subscriber
            )
        )
    }

    fun getHomeData(selectType: Int, subscriber: ApiSubscriber<DraveNoHomeDataBean>) {
        val paramsBuilder = RequestParams.ParamsBuilder()
        // selectType is passed through as given, with no range check.
        paramsBuilder.params.put("select_type", selectType)
        val params = paramsBuilder.build(MainApplication.getAppContext())
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.getDraveNoHome(params).flatMapUnwrap(),
                subscriber
            )
        )
    }

    /**
     * page defaults to 1, so callers may pass only the subscriber by name.
     */
    fun getMyTreeHoles(page: Int = 1, subscriber: ApiSubscriber<MyDraveNoResponse>) {
        val paramsBuilder = RequestParams.ParamsBuilder()
        paramsBuilder.params.put("page", page)
        val params = paramsBuilder.build(MainApplication.getAppContext())
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.getMyDraveNo(params).flatMapUnwrap(), subscriber
            )
        )
    }

    fun getMessageList(
        type: String,
        subType: String,
        page: Int,
        subscriber: ApiSubscriber<DraveNoMessageListResponse>
    ) {
        val paramsBuilder = RequestParams.ParamsBuilder().apply {
            // type and subType are sent under the keys "type" and "children_type", and page is
            // added after the apply block, before build.
            params.put("type", type)
            params.put("children_type", subType)
        }
        paramsBuilder.params.put("page", page)
        val params = paramsBuilder.build(MainApplication.getAppContext())
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.getDraveNoInteractions(params).flatMapUnwrap(), subscriber
            )
        )
    }

    /**
     * The subscriber takes Any?, so callers get only success or failure and no typed result.
     */
    fun operateDraveNo(reqBody: DraveNoOperateReq, subscriber: ApiSubscriber<Any?>) {
        val params = RequestParams.ParamsBuilder().build(MainApplication.getAppContext())
        val sendData = JsonUtils.toJson(reqBody)
        getRequestManager().add(
            draveNoService.sendOperationMessage(
                params, sendData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ).flatMapUnwrap()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    fun publishDraveNo(reqBody: DraveNoPublishReq, subscriber: ApiSubscriber<Any?>) {
        val params = RequestParams.ParamsBuilder().build(MainApplication.getAppContext())
        // The whole DraveNoPublishReq is serialized by JsonUtils and sent as a JSON body with
        // empty extra params.
        val sendData = JsonUtils.toJson(reqBody)
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.publishDraveNo(
                    params, sendData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                ).flatMapUnwrap(), subscriber
            )
        )
    }

    fun requestAnonymousDraveNo(nickName: String?, avatar: String?, subscriber: ApiSubscriber<DraveNoAnonymousReq>) {
        val params = RequestParams.ParamsBuilder().build(MainApplication.getAppContext())
        // nickName and avatar may each be null, and they are wrapped as given. The response is
        // read back as the same DraveNoAnonymousReq type.
        val sendData = JsonUtils.toJson(DraveNoAnonymousReq(nickName, avatar))
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.updateDraveNoUser(
                    params, sendData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                ).flatMapUnwrap(), subscriber
            )
        )
    }

    fun deleteDraveNo(draveNoId: Long, subscriber: ApiSubscriber<Any>) {
        val paramsBuilder = RequestParams.ParamsBuilder()
        // The id is sent twice: once in the signed query params and again in the ParamMap body
        // below.
        paramsBuilder.params.put("tree_hole_id", draveNoId)
        val params = paramsBuilder.build(MainApplication.getAppContext())
        val sendData = ParamMap()
        sendData.put("tree_hole_id", draveNoId)
        val body =
            sendData.map.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.deleteDraveNo(params, body).flatMapUnwrap(), subscriber
            )
        )
    }

    /**
     * 点赞回复
     */
    fun likeComment(commentId: Long, likeStatus: Int, subscriber: ApiSubscriber<Any>) {
        // like_status is sent as given; this method does not restrict which values are allowed.
        val params = RequestParams.ParamsBuilder().build(MainApplication.getAppContext())
        val sendData = ParamMap()
        sendData.put("comment_id", commentId)
        sendData.put("like_status", likeStatus)
        val body =
            sendData.map.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.likeDraveNoComment(params, body).flatMapUnwrap(), subscriber
            )
        )
    }

    /**
     * The server's answer is delivered as a DraveNoReplyResult, unlike the untyped results of
     * delete and like.
     */
    fun replyDraveNo(body: DraveNoReplyBody, subscriber: ApiSubscriber<DraveNoReplyResult>) {
        val params = RequestParams.ParamsBuilder().build(MainApplication.getAppContext())
        // Unlike deleteDraveNo and likeComment, this body is built by JsonUtils from the whole
        // DraveNoReplyBody.
        val sendData = JsonUtils.toJson(body)

        val requestBody = sendData.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        getRequestManager().add(
            RxSubscribeHelper.subscribeWithCompose(
                draveNoService.postDraveNoComment(params, requestBody)
                    .flatMapUnwrap(), subscriber
            )
        )
    }

    /**
     * clear disposes every subscription added so far, so their subscribers get no further
     * callbacks, and the manager stays usable for new requests.
     */
    fun cancelAll() {
        getRequestManager().clear()
    }
}
