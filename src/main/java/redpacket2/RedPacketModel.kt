/*
 * Wraps the red-packet HTTP calls. Each method builds a request observable for one endpoint, signs
 * its parameters with SignParams.ParamsBuilder against the application context, and hands the
 * observable with the caller's subscriber to the inherited subscribe of BaseModel. BaseModel
 * receives the lifecycle provider at construction. Results flow only to the subscriber, and the
 * model keeps no state between calls, so the methods can be called in any order.
 */
package redpacket2

import app.dialog.support.RequestParamUtil
import app.net.ApiUrls
import app.net.SignParams
import app.observer.BaseSubscriber
import app.social.HttpRequest
import app.util.ParamMap
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import com.lannenia.base.mvp.model.BaseModel
import network.api.GenericType
import network.api.HttpClient
import submit.requestWithClass

/**
 * E is the event type of the lifecycle provider and is only forwarded to BaseModel.
 */
class RedPacketModel<E>(lifecycle: lifecycle.LifecycleProvider<E>) : BaseModel(lifecycle) {
    fun fetchRedPacketInfo(redPacketId: Long, subscriber: BaseSubscriber<RedPackageResult>) {
        // The id is substituted into the RED_PACKET_INFO format template to form the request path.
        subscribe(
            HttpRequest.request(
                RedPackageResult::class.java,
                HttpClient.getInstance(),
                java.lang.String.format(
                    ApiUrls.RED_PACKET_INFO,
                    *arrayOf<Any>(redPacketId)
                ),
                SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
            ), subscriber
        )
    }

    fun fetchRedPacketConfig(baseSubscriber: BaseSubscriber<RedPacketConfig?>) {
        subscribe(
            HttpRequest.request(
                RedPacketConfig::class.java,
                HttpClient.getInstance(),
                ApiUrls.RED_PACKET_CONFIG,
                SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
            ), baseSubscriber
        )
    }

    fun openRedPacket(redPacketId: Long, subscriber: BaseSubscriber<RedPackageResult>) {
        val paramsBuilder = SignParams.ParamsBuilder()
        // Unlike the other calls, these parameters come from RequestParamUtil.buildParams, not
        // build2. It is given the builder's params, the red_pack_id key with the id, and the
        // builder itself.
        val buildParams = RequestParamUtil.buildParams(
            paramsBuilder.params,
            "red_pack_id",
            redPacketId,
            paramsBuilder
        )
        // This endpoint uses a literal relative path instead of an ApiUrls constant.
        val str = "api/auth/activity/red_pack/open"
        subscribe(
            HttpRequest.request(
                RedPackageResult::class.java,
                HttpClient.getInstance(),
                str,
                buildParams
            ), subscriber
        )
    }

    /**
     * Same RED_PACKET_INFO path as fetchRedPacketInfo, but sent through HttpClient.get with a
     * GenericType.
     */
    fun fetchReceivedRedPacket(redPacketId: Long, baseSubscriber: BaseSubscriber<RedPackageResult>) {
        subscribe(
            HttpClient.getInstance().get(
                java.lang.String.format(
                    ApiUrls.RED_PACKET_INFO,
                    *arrayOf<Any>(redPacketId)
                ),
                SignParams.ParamsBuilder().build2(MainApplication.getAppContext()),
                GenericType(RedPackageResult::class.java)
            ), baseSubscriber
        )
    }

    fun sendRedPacket(targetUid: Long, diamonds: Long, subscriber: BaseSubscriber<RedPackageBean>) {
        // diamonds and target_uid travel as a JSON body built from ParamMap, while the signed
        // parameters are passed separately.
        val paramMap = ParamMap()
        paramMap.put("diamonds", diamonds)
        paramMap.put("target_uid", targetUid)
        subscribe(
            requestWithClass(
                RedPackageBean::class.java,
                HttpClient.getInstance(),
                ApiUrls.SEND_RED_PACKET,
                paramMap.json.toString(),
                SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
            ), subscriber
        )
    }
}
