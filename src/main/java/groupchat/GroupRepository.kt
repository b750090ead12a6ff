/*
 * Sends chat-group requests through ChatApi and hands each result to the caller's ApiSubscriber.
 * Each request method builds a parameter map from a factory and calls the API. It then unwraps the
 * response with one of two helpers, composes RxSchedulers.applySchedulers, and subscribes via
 * observeAndSubscribe. Every returned Disposable goes into one shared CompositeDisposable, so
 * dispose cancels all requests still running.
 */
package groupchat

import app.api.RxFlatMapHelper
import app.chat.ChatApi
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.fenvavo.RxUtils
import app.rx.RxSchedulers
import v9.ApiSubscriber
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import cn.lannenia.peanut.module.union.chat.bean.VeltaRiaVerifyBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GroupRepository {
    /**
     * Lazy, so the composite is only created on first use. dispose() forces its creation even when
     * no request has run.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    private val api = ApiServiceFactory.createApi(ChatApi::class.java, "create(...)") as ChatApi

    fun dispose() {
        // Once disposed, CompositeDisposable.add disposes anything passed to it, so requests
        // started afterwards deliver nothing.
        getDisposables().dispose()
    }

    private fun getDisposables(): CompositeDisposable {
        return disposables.value
    }

    fun requestGroupDetail(
        id: Long,
        fromType: String,
        subscriber: ApiSubscriber<CommGroupDetailBean>,
    ) {
        val factory =
            SubscriberParamsFactory.createSubscriberParams(fromType, "fromType", subscriber)
        // "CHAT_GROUP_UNION" adds alliance_id and calls getAllianceChatInfo. "CHAT_GROUP_FAMILY"
        // adds family_id and calls getFamilyChatInfo. Any other fromType adds no id and still
        // reaches getFamilyChatInfo.
        if (fromType == "CHAT_GROUP_UNION") {
            factory.put("alliance_id", id)
        } else if (fromType == "CHAT_GROUP_FAMILY") {
            factory.put("family_id", id)
        }
        val map = factory.create(MainApplication.getAppContext())
        val result =
            if (fromType == "CHAT_GROUP_UNION") {
                api.getAllianceChatInfo(map)
            } else {
                api.getFamilyChatInfo(map)
            }
        disposables.value.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(result).compose(RxSchedulers.applySchedulers()), subscriber,
            ) as Disposable,
        )
    }

    fun requestRedPacket(redPackId: Long?, subscriber: ApiSubscriber<RedPackageResult>) {
        val factory = RequestParamsFactory.createParams(subscriber, "subscriber")
        // The id may be null. It is put into the parameters and is also passed directly to
        // getRedPackage.
        factory.params.put("redPackId", redPackId)
        val apiResult = api.getRedPackage(redPackId, factory.create(MainApplication.getAppContext()))
        disposables.value.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(apiResult).compose(RxSchedulers.applySchedulers()), subscriber,
            )as Disposable,
        )
    }

    /**
     * 按群聊id（group_id）查询排队助手群信息
     */
    fun requestVeltaRiaGroupInfo(
        groupId: Long,
        subscriber: ApiSubscriber<VeltaRiaGroupInfoBean>,
    ) {
        val factory = RequestParamsFactory.createParams(subscriber, "subscriber")
        // The group id goes under group_id. Unwrapping here uses flatMapWithHandler, not
        // flatMapUnwrap as in the detail and red packet requests.
        val params = RequestParamUtil.buildParams(
            factory.params, "group_id",
            groupId, factory,
        )
        disposables.value.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxUtils.flatMapWithHandler(
                    api.getVeltaRiaGroupInfo(params),
                )
                    .compose(RxSchedulers.applySchedulers()), subscriber,
            ) as Disposable,
        )
    }

    /**
     * 按申请id（apply_id）查询申请结果
     */
    fun requestApplyResult(applyId: Long, subscriber: ApiSubscriber<Any>) {
        val factory = RequestParamsFactory.createParams(subscriber, "subscriber")
        // The subscriber is typed Any, so it receives no typed result from
        // checkAllianceMemberApply.
        val params = RequestParamUtil.buildParams(factory.params, "apply_id", applyId, factory)
        disposables.value.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.checkAllianceMemberApply(params))
                    .compose(RxSchedulers.applySchedulers()), subscriber,
            ) as Disposable,
        )
    }

    /**
     * 发送排队助手验证消息，请求体为JSON
     */
    fun sendVerifyMessage(
        groupId: Long, groupNimId: String, message: String, messageType: String,
        subscriber: ApiSubscriber<VeltaRiaVerifyBean>,
    ) {
        val params =
            SubscriberParamsFactory.createSubscriberParams(messageType, "messageType", subscriber)
                .create(MainApplication.getAppContext())
        // messageType is used twice: once for the subscriber params and once as msg_type in the
        // body. The body is the map's toString output sent with a JSON UTF-8 media type, so it
        // depends on that string being JSON.
        val requestBody: RequestBody =
            JsonParams().put("group_id", groupId) // 群聊id
                .put("group_nim_id", groupNimId) // IM id
                .put("msg", message) // 消息内容
                .put("msg_type", messageType) // 消息类型
                .map.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.value.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxUtils.flatMapWithHandler(api.verifyVeltaRiaChat(params, requestBody))
                    .compose(RxSchedulers.applySchedulers()), subscriber,
            ) as Disposable,
        )
    }
}
