/*
 * Issues red packet requests for a chat room and passes each one, with the caller's
 * NetErrorSubscriber, to the base model's subscribe. The two fetch methods build the same request,
 * with chat_room_id as a parameter and the pack id in the path, and differ only by a trailing
 * "/pre" segment. sendRedPack instead posts a JSON body alongside signed parameters. The class
 * holds no fields of its own, so the methods share no state.
 */
package app.redpacket.model

import app.chat.safe.AccountManager
import android.content.Context
import cn.lannenia.peanut.bean.RedPackageResult
import com.lannenia.base.mvp.model.BaseModel
import app.util.JsonParams
import helper.JsonPostRequest
import app.dialog.support.LongParamPutter
import lantaren.interact.RequestFactory
import lifecycle.LifecycleProvider
import app.net.SignParams
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.social.HttpRequest

class RedPacketModel(lifecycleProvider: LifecycleProvider<*>) : BaseModel(lifecycleProvider) {
    /** The chat room page's form; the number it passes (0) is not used. */
    constructor(lifecycleProvider: LifecycleProvider<*>, @Suppress("UNUSED_PARAMETER") unused: Int) : this(lifecycleProvider)

    fun fetchRedPackPre(
        context: Context?,
        roomId: Long,
        packId: Long,
        callback: NetErrorSubscriber<RedPackageResult>
    ) {
        val factory = RequestFactory.create(callback, "callback")
        factory.params.put("chat_room_id", roomId)
        val httpRequest = HttpRequest.request(
            RedPackageResult::class.java,
            HttpClient.getInstance(),
            String.format("api/auth/group/red_pack/%1\$S/pre", *arrayOf<Any>(packId)),
            factory.build2(context)
        )
        subscribe(httpRequest, callback)
    }

    fun fetchRedPack(
        context: Context?,
        roomId: Long,
        packId: Long,
        callback: NetErrorSubscriber<RedPackageResult>
    ) {
        val factory = RequestFactory.create(callback, "callback")
        factory.params.put("chat_room_id", roomId)
        val httpRequest = HttpRequest.request(
            RedPackageResult::class.java,
            HttpClient.getInstance(),
            String.format("api/auth/group/red_pack/%1\$S", *arrayOf<Any>(packId)),
            factory.build2(context)
        )
        subscribe(httpRequest, callback)
    }

    fun sendRedPack(
        context: Context?,
        descText: String,
        totalAmount: Long,
        chatRoomId: Int,
        totalCount: Int,
        callback: NetErrorSubscriber<String>
    ) {
        val params = SignParams.ParamsBuilder().build2(context)
        val jsonParams = JsonParams()
        // total_amount gets whatever putLongAndReturn returns when given totalAmount, jsonParams,
        // the "chat_room_id" key and the chat room id.
        jsonParams.put(
            "total_amount",
            LongParamPutter.putLongAndReturn(totalAmount, jsonParams, "chat_room_id", chatRoomId)
        )
        jsonParams.put("desc_text", descText)
        jsonParams.put("total_count", totalCount)
        jsonParams.put("uid", AccountManager.getUid4())
        // The !! on json throws a NullPointerException, before any request is built, if the JSON
        // object was never created.
        val httpRequest = JsonPostRequest.post(
            String::class.java,
            HttpClient.getInstance(), "api/auth/group/red_pack",
            jsonParams.json!!.toString(),
            params
        )
        subscribe(httpRequest, callback)
    }
}
