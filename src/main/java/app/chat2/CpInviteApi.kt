/*
 * Wraps the CP invite HTTP endpoints used by chat as stateless static calls, each taking a
 * lifecycle owner and a typed callback. Each call follows the same pipeline: build request
 * parameters, have ParamsBuilder.build2 produce the signed parameter set from an app context,
 * issue the request through HttpClient with a GenericType for the response bean, then hand the
 * observable to DrawableViewTarget.subscribe. That subscription ties delivery to the owner's
 * lifecycle and routes the parsed result to the callback. Write calls send a JSON body next to the
 * signed parameters, while read calls put their fields into the signed GET parameters.
 */
package app.chat2

import app.init.ParamsBuilder
import app.observer.ApiCallback
import app.util.AppContextHolder
import app.util.JsonParams
import lifecycle.LifecycleProvider
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.cp.IMCpInviteResponse
import cn.lannenia.peanut.bean.cp.IMCpInviteStatus
import cn.lannenia.peanut.bean.cp.IMCpOptResponse
import cn.lannenia.peanut.bean.cp.IMCpSendGiftDialogBean
import com.lannenia.base.mvp.model.DrawableViewTarget
import network.api.GenericType
import network.api.HttpClient

/**
 * CP 邀请相关网络接口。
 * - sendInvite: 创建邀请
 * - queryInviteStatus: 查询邀请状态
 * - getCpGiftInfo: 获取聊天送礼弹窗数据
 * - optInvite: 对邀请进行操作，可附带 gift_id
 */
object CpInviteApi {

    /**
     * Sends target_uid and gift_id as a JSON body in a PUT, with signature parameters built
     * separately from an empty ParamsBuilder.
     */
    @JvmStatic
    fun sendInvite(
        owner: LifecycleProvider<*>,
        targetUid: Long,
        giftId: Long,
        callback: ApiCallback<IMCpInviteResponse>
    ) {
        val params = JsonParams()
        params.put("target_uid", targetUid)
        params.put("gift_id", giftId)
        val paramJson = params.toJsonString()
        val signParams = ParamsBuilder().build2(AppContextHolder.getContext())
        val observable = HttpClient.getInstance()
            .put("api/auth/contract/cp/invite", paramJson, signParams, GenericType(IMCpInviteResponse::class.java))
        DrawableViewTarget.subscribe(observable, owner, callback)
    }

    /**
     * The ids are joined with commas into one invite_ids value, for example [3, 5, 8] becomes
     * "3,5,8"; an empty list sends an empty string.
     */
    @JvmStatic
    fun queryInviteStatus(
        owner: LifecycleProvider<*>,
        inviteIdList: List<Long>,
        callback: ApiCallback<IMCpInviteStatus>
    ) {
        val paramsBuilder = ParamsBuilder()
        val inviteIds = inviteIdList.joinToString(separator = ",")
        paramsBuilder.put("invite_ids", inviteIds)
        val params = paramsBuilder.build2(MainApplication.getAppContext())
        val observable = HttpClient.getInstance()
            .apiGet("api/auth/contract/cp/invite/status", params, GenericType(IMCpInviteStatus::class.java))
        DrawableViewTarget.subscribe(observable, owner, callback)
    }

    /**
     * invite_id is added only when non-null, so the same endpoint serves both a plain chat gift
     * dialog and one tied to an invite.
     */
    @JvmStatic
    fun getCpGiftInfo(
        owner: LifecycleProvider<*>,
        targetUid: Long,
        inviteId: Long? = null,
        callback: ApiCallback<IMCpSendGiftDialogBean>
    ) {
        val paramsBuilder = ParamsBuilder()
        paramsBuilder.put("target_uid", targetUid)
        if (inviteId != null) paramsBuilder.put("invite_id", inviteId)
        val params = paramsBuilder.build2(MainApplication.getAppContext())
        val observable = HttpClient.getInstance()
            .apiGet("api/auth/contract/chat/gift", params, GenericType(IMCpSendGiftDialogBean::class.java))
        DrawableViewTarget.subscribe(observable, owner, callback)
    }

    /**
     * Posts invite_id and opt as JSON; gift_id is included only when it is non-null and positive,
     * so null or 0 leaves it out.
     */
    @JvmStatic
    fun optInvite(
        owner: LifecycleProvider<*>,
        inviteId: Long,
        opt: Int,
        giftId: Long? = null,
        callback: ApiCallback<IMCpOptResponse>
    ) {
        val params = JsonParams()
        params.put("invite_id", inviteId)
        params.put("opt", opt)
        if (giftId != null && giftId > 0) {
            params.put("gift_id", giftId)
        }
        val paramJson = params.toJsonString()
        val signParams = ParamsBuilder().build2(AppContextHolder.getContext())
        val observable = HttpClient.getInstance().post(
            "api/auth/contract/cp/invite/opt",
            paramJson,
            signParams,
            GenericType(IMCpOptResponse::class.java)
        )
        DrawableViewTarget.subscribe(observable, owner, callback)
    }
}
