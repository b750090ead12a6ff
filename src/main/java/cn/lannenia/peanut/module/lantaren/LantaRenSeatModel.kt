/*
 * Builds and sends the voice room's seat ("mike") requests. The build*Params methods only turn
 * their arguments into a JSON body string, with "operate" set to one of the companion's values,
 * and applyMike posts that string. The other request methods build their own body. Every request
 * gets its signed params built against the inherited mContext and is handed to BaseModel.subscribe
 * with the caller's NetErrorSubscriber, which receives the parsed answer. applyMike and
 * approveApply read the LantaRenManager singleton's game type to pick between two server paths, so
 * what they hit depends on the room entered at the time of the call.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import submit.requestWithClass
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.JsonParams
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.bean.VoiceSeatApproveWrapper
import cn.lannenia.peanut.bean.VoiceSeatWaitListWrapper
import com.lannenia.base.mvp.model.BaseModel
import lifecycle.LifecycleProvider
import network.api.GenericType
import network.api.HttpClient
import org.json.JSONArray
import lantaren.interact.RequestFactory

/**
 * Both constructor arguments default to null, which lets LantaRenManager create a throwaway
 * instance per request with no arguments.
 */
class LantaRenSeatModel(
    context: Context? = null,
    lifecycleProvider: LifecycleProvider<*>? = null,
) : BaseModel(
    context,
    lifecycleProvider,
) {

    /**
     * These strings are the values sent in a body's "operate" field; the server tells seat
     * operations apart by them.
     */
    companion object {
        /** 报名/邀请上麦 */
        const val APPLY = "APPLY"

        /**
         * 跳过上麦邀请
         */
        const val SKIP = "SKIP"

        /** 下麦 */
        const val DOWN = "DOWN"
        /**
         * buildOpenParams picks between these two with its close flag: true sends CLOSE, false
         * sends OPEN.
         */
        const val OPEN = "OPEN"
        const val CLOSE = "CLOSE"

        /** 禁言 */
        const val MUTE = "MUTE"

        /** 取消禁言 */
        const val CANCEL_MUTE = "CANCEL_MUTE"

        /** 重命名 */
        const val RENAME = "RENAME"

        /** 批量禁言 */
        const val BATCH_MUTE = "BATCH_MUTE"

        /** 批量上麦的上麦方式 */
        const val BATCH_APPLY = "BATCH_APPLY"

    }

    fun fetchWaitList(page: Int, liveRecordId: Long, callback: NetErrorSubscriber<VoiceSeatWaitListWrapper>) {
        // The page and the live record are put into the factory's params before build, so the GET
        // carries them together with whatever build adds.
        RequestFactory.create(callback, "callback")
            .apply {
                params.put("page", page)
                params.put("live_record_id", liveRecordId)
            }
            .build(mContext)
            .let {
                // The answer is parsed as VoiceSeatWaitListWrapper;
                // LantaRenManager.fetchSeatWaitList passes its content on, or an empty list when
                // it is null.
                subscribe(
                    HttpRequest.get(
                        VoiceSeatWaitListWrapper::class.java,
                        HttpClient.getInstance(),
                        "api/auth/voice/rooms/mike/await",
                        it
                    ),
                    callback
                )
            }
    }

    fun cancelApply(liveRecordId: Long, callback: NetErrorSubscriber<String>) {
        // The Unit.let chain only orders the steps: the params map is built first, then the
        // request is made with it.
        Unit
            .let {
                RequestFactory.create(callback, "callback").build(mContext)
            }
            .let {
                subscribe(
                    requestWithClass(
                        String::class.java,
                        HttpClient.getInstance(),
                        "api/auth/voice/rooms/mike/cancel",
                        JsonParams().apply {
                            // The body holds live_record_id alone; the map built above travels as
                            // the request's params.
                            put("live_record_id", liveRecordId)
                        }.map.toString(),
                        it
                    ),
                    callback
                )
            }
    }

    fun operateMike(
        liveRecordId: Long,
        targetUid: Long,
        lantaRenId: Long,
        callback: NetErrorSubscriber<String>
    ) {
        Unit
            .let {
                RequestFactory.create(callback, "callback").build(mContext)
            }
            .let {
                // This method posts through HttpClient.post with a GenericType of String instead
                // of requestWithClass. The request it returns is then subscribed in the next step.
                HttpClient.getInstance().post(
                    "api/auth/voice/rooms/mike/operate",
                    JsonParams()
                        .apply {
                            put("live_record_id", liveRecordId)
                            put("voice_room_id", lantaRenId)
                            put("target_uid", targetUid)
                        }
                        .map
                        .toString(),
                    it,
                    GenericType<String>(String::class.java)
                )
            }
            .let {
                subscribe(it, callback)
            }
    }

    /**
     * 同意麦上等待的用户上麦
     *
     */
    fun approveApply(
        liveRecordId: Long,
        targetUidList: List<Long>,
        lantaRenId: Long,
        callback: NetErrorSubscriber<VoiceSeatApproveWrapper>
    ) {
        Unit
            .let {
                // Here the params are signed with SignParams instead of RequestFactory.
                SignParams.ParamsBuilder()
                    .build(mContext)
            }
            .let { map ->
                val path = if (LantaRenManager.getInstance().isCpFightOrEmptyType()) {
                    "api/auth/voice/rooms/cp/fight/mike/await/operate"
                } else {
                    "api/auth/voice/rooms/mike/await/operate"
                }
                // The path depends on the room's game type. An empty or null type, as outside a
                // room, or a CP fight type uses the cp/fight path; for example, a null gameType
                // gives isNullOrEmpty true and so the cp/fight path.
                HttpClient.getInstance().post(
                    path,
                    JsonParams()
                        .apply {
                            put("live_record_id", liveRecordId)
                            put("voice_room_id", lantaRenId)
                            // The uids go as a JSON array. For example, [12, 34] approves two
                            // users, and an empty list sends [].
                            put("target_uid_list", JSONArray(targetUidList))
                        }
                        .map
                        .toString(),
                    map,
                    GenericType<VoiceSeatApproveWrapper>(VoiceSeatApproveWrapper::class.java)
                )
            }
            .let {
                subscribe(it, callback)
            }
    }

    /**
     * applyMike is the seat index; LantaRenManager.takeSeat passes the index of the chosen seat. A
     * passive apply, as when taking up an invite, is sent as PASSIVE and any other as INITIATIVE.
     */
    fun buildApplyParams(liveRecordId: Long, passive: Boolean, applyMike: Int): String {
        // ReportParams.createParams starts the params with operate set to APPLY; the other fields
        // are added after it.
        return ReportParams.createParams(
            "operate", APPLY
        ).apply {
            put("apply_mike", applyMike)
            put("apply_type", if (passive) "PASSIVE" else "INITIATIVE")
            put("live_record_id", liveRecordId)
        }
            .map
            .toString()
    }

    fun buildBatchMuteParams(liveRecordId: Long, targetUid: Long): String {
        return ReportParams.createParams(
            "operate", BATCH_MUTE
        )
            .apply {
                put("live_record_id", liveRecordId)
                // A targetUid of 0 leaves target_uid out of the body, so the batch mute names no
                // single user.
                if (targetUid != 0L) {
                    put("target_uid", targetUid)
                }
            }
            .map
            .toString()
    }

    fun buildOpenParams(liveRecordId: Long, applyMike: Int, close: Boolean): String {
        return JsonParams()
            .apply {
                put("live_record_id", liveRecordId)
                put("operate", if (close) CLOSE else OPEN)
                put("apply_mike", applyMike)
            }
            .map
            .toString()
    }

    fun buildDownParams(liveRecordId: Long, targetUid: Long): String {
        return JsonParams().apply {
            put("live_record_id", liveRecordId)
            put("operate", DOWN)
            put("target_uid", targetUid)
        }
            .map
            .toString()
    }

    fun buildMuteParams(
        liveRecordId: Long,
        targetUid: Long,
        mute: Boolean,
        applyMike: Int? = null,
        reason: String = ""
    ): String {
        return JsonParams()
            .apply {
                put("live_record_id", liveRecordId)
                put("operate", if (mute) MUTE else CANCEL_MUTE)
                put("target_uid", targetUid)
                // A null applyMike leaves apply_mike out. LantaRenManager.toggleSeatMute passes
                // the seat's index. An empty reason is likewise omitted.
                applyMike?.also {
                    put("apply_mike", it)
                }
                if (reason.isNotEmpty()) {
                    put("reason", reason)
                }
            }
            .map
            .toString()
    }

    /**
     * The new name goes as mike_name together with the seat index in apply_mike.
     */
    fun buildRenameParams(liveRecordId: Long, applyMike: Int, name: String): String {
        return JsonParams()
            .apply {
                put("live_record_id", liveRecordId)
                put("operate", RENAME)
                put("mike_name", name)
                put("apply_mike", applyMike)
            }
            .map
            .toString()
    }

    /**
     * 申请上麦
     */
    fun applyMike(body: String, callback: NetErrorSubscriber<LantaRenSeatApplyBean>) {
        Unit
            .let {
                // The body string comes from one of the builders above. The path follows the same
                // game-type rule as approveApply, and the answer is parsed as
                // LantaRenSeatApplyBean.
                SignParams.ParamsBuilder()
                    .build(mContext)
            }
            .let { map ->
                val path = if (LantaRenManager.getInstance().isCpFightOrEmptyType()) {
                    "api/auth/voice/rooms/cp/fight/mike"
                } else {
                    "api/auth/voice/rooms/mike"
                }
                subscribe(
                    requestWithClass(
                        LantaRenSeatApplyBean::class.java,
                        HttpClient.getInstance(),
                        path,
                        body,
                        map
                    ),
                    callback
                )
            }
    }

    /**
     * Skipping a seat invite sends operate SKIP with the seat index and the live record.
     */
    fun buildSkipParams(liveRecordId: Long, applyMike: Int): String {
        return ReportParams.createParams(
            "operate", SKIP
        ).apply {
            put("apply_mike", applyMike)
            put("live_record_id", liveRecordId)
        }
            .map
            .toString()
    }

}
