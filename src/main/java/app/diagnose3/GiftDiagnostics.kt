/*
 * Builds JSON diagnostic records for the gift send, receive and effect-playback flow and hands
 * each one to AnalyticsTracker under the GIFT event. Several entry points first drop records that
 * do not involve the signed-in account, using AccountManager's uid or the effect bean's flag.
 * Every logger except the two failure loggers then takes a token from one of two shared per-second
 * buckets held in the atomic fields, and drops the record when that bucket is empty. Text is
 * truncated and target uid lists are deduplicated and capped before serialisation. JSON building
 * and sending sit in catch-all blocks that discard any Throwable.
 */
package app.diagnose3

import android.os.SystemClock
import app.chat.safe.AccountManager
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.LantaRenGiftAttachment
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.SVGADialogBean
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal object GiftDiagnostics {
    /**
     * The length limits are applied with take(), so a longer value keeps only its first N
     * characters and a shorter one passes unchanged.
     */
    private const val SHORT_TEXT_MAX_LEN = 128
    private const val LONG_TEXT_MAX_LEN = 2048
    private const val ANIMATION_URL_MAX_LEN = 1024
    /**
     * This is the error code that logEmptySendResponse records when a send succeeds with an empty
     * body.
     */
    private const val ERROR_CODE_EMPTY = -1
    /**
     * The cap applies after distinct(), so a list of 50 unique uids keeps its first 32, and 40
     * uids with 10 duplicates keep all 30 unique ones.
     */
    private const val TARGET_UID_LIMIT = 32
    private const val RECEIVE_RATE_LIMIT = 20
    private const val SEND_RATE_LIMIT = 40

    /**
     * Each bucket is a token counter plus the elapsedRealtime of its last refill. Both counters
     * start full, and a refill stamp of 0 lets the first call after one second of uptime refill at
     * once.
     */
    private val receiveTokens = AtomicInteger(RECEIVE_RATE_LIMIT)
    private val receiveLastRefill = AtomicLong(0)
    private val sendTokens = AtomicInteger(SEND_RATE_LIMIT)
    private val sendLastRefill = AtomicLong(0)

    /**
     * These names draw from the 40-per-second bucket. Any other name passed to logGiftEvent,
     * logGiftEffectState or writeGiftMessageLog draws from the 20-per-second bucket.
     */
    private val GIFT_EVENT_NAMES = setOf(
        "gift_send_message",
        "gift_receive_message",
        "gift_send_request_start",
        "gift_send_request_success",
        "gift_send_dynamic_begin",
        "gift_send_dynamic_message_returned",
        "gift_send_dynamic_local_dispatch_returned",
        "gift_ui_handle_begin",
        "gift_play_decision",
        "gift_play_user_info_fail",
        "gift_effect_enqueued",
        "gift_effect_dispatch",
        "gift_effect_render_start",
        "gift_effect_finish",
        "gift_effect_error",
        "gift_effect_target_missing",
        "gift_effect_clear",
        "gift_effect_skip"
    )

    /**
     * This is the generic gift-flow record. Optional fields are written only when they are present
     * and non-blank, and caller-supplied event names are cut to 128 characters.
     */
    @JvmStatic
    fun logGiftEvent(
        event: String,
        bean: GiftBean?,
        voiceId: Long,
        messageId: String? = null,
        from: Long = 0,
        targetUids: List<Long> = emptyList(),
        detail: String? = null,
        animationSource: String? = null,
        customConfig: Boolean? = null,
        extensionId: Int? = null
    ) {
        // A record with no sender and no targets is kept. Otherwise the current account must be
        // the sender or one of the targets.
        if (!shouldLogGiftEvent(from, targetUids)) return
        if (!tryAcquireToken(event in GIFT_EVENT_NAMES)) return
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", event.take(SHORT_TEXT_MAX_LEN))
                messageId?.takeIf { !it.isBlank() }?.let { put("message_id", it) }
                // Play-decision records leave out the room, sender and target fields. Every other
                // event carries voice_room_id and a target_uids array, which is empty when no
                // targets are given.
                if (event != "gift_play_decision") {
                    put("voice_room_id", voiceId.toString())
                    if (from != 0L) put("sender_uid", from.toString())
                    put(
                        "target_uids",
                        JSONArray(targetUids.distinct().take(TARGET_UID_LIMIT).map { it.toString() })
                    )
                }
                detail?.takeIf { !it.isBlank() }
                    ?.let { put("detail", it.take(LONG_TEXT_MAX_LEN)) }
                animationSource?.takeIf { !it.isBlank() }
                    ?.let { put("animation_source", it.take(SHORT_TEXT_MAX_LEN)) }
                customConfig?.let { put("custom_config", it) }
                extensionId?.let { put("extension_id", it.toString()) }
                bean?.let { put("gift_id", it.id.toString()) }
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Records why an effect was not played. It always draws from the 40-per-second bucket,
     * whatever the reason, and writes the same room, sender and target fields as logGiftEvent.
     */
    @JvmStatic
    fun logGiftEffectSkip(
        reason: String,
        bean: GiftBean?,
        voiceId: Long,
        messageId: String?,
        from: Long = 0,
        targetUids: List<Long> = emptyList()
    ) {
        if (!shouldLogGiftEvent(from, targetUids)) return
        if (!tryAcquireToken(throttle = true)) return
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", "gift_effect_skip")
                put("reason", reason.take(LONG_TEXT_MAX_LEN))
                put("voice_room_id", voiceId.toString())
                messageId?.takeIf { !it.isBlank() }?.let { put("message_id", it) }
                if (from != 0L) put("sender_uid", from.toString())
                put(
                    "target_uids",
                    JSONArray(targetUids.distinct().take(TARGET_UID_LIMIT).map { it.toString() })
                )
                bean?.let { put("gift_id", it.id.toString()) }
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Classifies an incoming gift attachment as a send or a receive from the signed-in user's
     * side. Other attachment types, attachments without a gift, and gifts between other users are
     * dropped silently.
     */
    @JvmStatic
    fun logGiftReceive(
        attachment: LantaRenGiftAttachment,
        fallbackUid: Long,
        messageId: String? = null,
        voiceId: Long = 0L
    ) {
        try {
            if (attachment !is IAttachmentBean) return
            if (attachment.getType() != 29) return
            val bean = attachment.gift ?: return
            // A missing or zero sender uid falls back to fallbackUid.
            val actualUid = attachment.sender?.uid?.takeIf { it != 0L } ?: fallbackUid
            // Null entries and zero uids are removed before deduplication and the 32-uid cap.
            val targetUids = attachment.targetUsers
                ?.mapNotNull { userInfo -> userInfo?.uid?.takeIf { it != 0L } }
                ?.distinct()
                ?.take(TARGET_UID_LIMIT)
                ?: emptyList()
            // The sender check runs first, so a gift the current user sends to themselves is
            // logged as gift_send_message.
            val event = when {
                isCurrentUserId(actualUid) -> "gift_send_message"
                targetUids.any(::isCurrentUserId) -> "gift_receive_message"
                else -> return
            }
            writeGiftMessageLog(event, actualUid, targetUids, bean, messageId, voiceId)
        } catch (_: Throwable) {
        }
    }

    /**
     * Logs an exception at a named step of the send pipeline. It has no account filter and no rate
     * limit, so every call writes a record unless building the JSON fails.
     */
    @JvmStatic
    fun logSendPipelineFailure(
        step: String,
        giftId: Long,
        chatRoomId: Long,
        scene: String,
        error: Throwable
    ) {
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", "gift_send_pipeline_failure")
                put("step", step.take(SHORT_TEXT_MAX_LEN))
                put("gift_id", giftId.toString())
                put("chat_room_id", chatRoomId.toString())
                put("scene", scene.take(SHORT_TEXT_MAX_LEN))
                // The text is the exception's simple class name and message, for example
                // "IOException:timeout", or "IOException:" when the message is null.
                val detail = "${error::class.java.simpleName}:${error.message.orEmpty()}"
                put("error", detail.take(LONG_TEXT_MAX_LEN))
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Records the queue and playback state of a gift effect. The fields depend on the action, and
     * only beans flagged as related to the current user are logged.
     */
    @JvmStatic
    fun logGiftEffectState(
        action: String,
        bean: SVGADialogBean?,
        queueSize: Int,
        isPlaying: Boolean,
        elapsedMs: Long,
        detail: String?
    ) {
        // A null bean also returns here, so the bean?. checks below always see a non-null bean.
        if (bean?.diagnosticCurrentUserRelated != true) return
        if (!tryAcquireToken(action in GIFT_EVENT_NAMES)) return
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", action)
                when (action) {
                    "gift_effect_enqueued" -> {
                        put("queue_size", queueSize)
                        put("is_playing", isPlaying)
                    }

                    "gift_effect_dispatch" -> {
                        put("queue_size", queueSize)
                        // The wait is SystemClock.elapsedRealtime() minus the enqueue stamp,
                        // clamped at zero. For example, a stamp of 5000 with now at 5300 gives
                        // 300. A stamp that is not positive leaves the field out.
                        bean?.diagnosticEnqueuedAt?.takeIf { it > 0L }?.let { enqueuedAt ->
                            val queueWaitMs = SystemClock.elapsedRealtime() - enqueuedAt
                            put("queue_wait_ms", queueWaitMs.coerceAtLeast(0L))
                        }
                    }

                    "gift_effect_finish" -> put("play_duration_ms", elapsedMs)
                    "gift_effect_render_start" -> put("load_cost_ms", elapsedMs)
                    else -> {
                        // Actions not handled above, such as gift_effect_error, record the queue
                        // size, the playing flag, the elapsed time and the optional detail.
                        put("queue_size", queueSize)
                        put("is_playing", isPlaying)
                        put("elapsed_ms", elapsedMs)
                        detail?.takeIf { !it.isBlank() }
                            ?.let { put("detail", it.take(LONG_TEXT_MAX_LEN)) }
                    }
                }
                // gift_id comes from diagnosticGiftId, and message_id is written only when it is
                // non-blank.
                bean?.let { effectBean ->
                    put("gift_id", effectBean.diagnosticGiftId.toString())
                    (effectBean.diagnosticMessageId ?: "").takeIf { !it.isBlank() }
                        ?.let { put("message_id", it) }
                    if (action == "gift_effect_enqueued") {
                        put("animation_source", effectBean.diagnosticAnimationSource ?: "")
                    }
                    // These three actions also carry the room, source, URL cut to 1024 characters,
                    // the capped targets and the sender, unlike the enqueue record, which adds
                    // only the source.
                    if (action == "gift_effect_error" ||
                        action == "gift_effect_clear" ||
                        action == "gift_effect_target_missing"
                    ) {
                        put("voice_room_id", effectBean.diagnosticRoomId.toString())
                        put("animation_source", effectBean.diagnosticAnimationSource ?: "")
                        put(
                            "animation_url",
                            (effectBean.svga_url ?: "").take(ANIMATION_URL_MAX_LEN)
                        )
                        put(
                            "target_uids",
                            JSONArray(
                                effectBean.diagnosticTargetUids
                                    .distinct()
                                    .take(TARGET_UID_LIMIT)
                                    .map { it.toString() }
                            )
                        )
                        // The sender uid comes from the sender object when there is one, and from
                        // from_uid otherwise. If the result is 0, it is left out.
                        val senderUid = effectBean.sender?.uid ?: effectBean.from_uid
                        if (senderUid != 0L) {
                            put("sender_uid", senderUid.toString())
                        }
                    }
                }
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Handles a success response with no data by logging it as a failure with code -1.
     */
    @JvmStatic
    fun logEmptySendResponse(bean: GiftBean?, chatRoomId: Long) {
        logSendRequestFailure(bean, chatRoomId, ERROR_CODE_EMPTY, "empty_success_response")
    }

    /**
     * Logs a failed send request with no account filter and no rate limit. A null message is
     * stored as an empty string.
     */
    @JvmStatic
    fun logSendRequestFailure(
        bean: GiftBean?,
        chatRoomId: Long,
        errorCode: Int,
        errorMessage: String?
    ) {
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", "gift_send_request_failure")
                put("chat_room_id", chatRoomId.toString())
                put("error_code", errorCode)
                put("error_message", (errorMessage ?: "").take(LONG_TEXT_MAX_LEN))
                bean?.let { put("gift_id", it.id.toString()) }
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Logs the start of a send request from the 40-per-second bucket, with no account filter.
     */
    @JvmStatic
    fun logSendRequestStart(
        gift: GiftBean,
        chatRoomId: Long,
        sendCount: Int,
        scene: String
    ) {
        if (!tryAcquireToken(throttle = true)) return
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", "gift_send_request_start")
                put("gift_id", gift.id.toString())
                put("chat_room_id", chatRoomId.toString())
                put("send_count", sendCount)
                put("scene", scene.take(SHORT_TEXT_MAX_LEN))
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Logs a successful send request, drawing from the same bucket as the start record.
     */
    @JvmStatic
    fun logSendRequestSuccess(
        gift: GiftBean,
        chatRoomId: Long,
        sendCount: Int,
        needSendMsg: Int?,
        responseMessageId: String?,
        tipId: Long?
    ) {
        if (!tryAcquireToken(throttle = true)) return
        try {
            val obj = JSONObject().apply {
                put("ts", currentTimestamp())
                put("event", "gift_send_request_success")
                put("gift_id", gift.id.toString())
                put("chat_room_id", chatRoomId.toString())
                put("send_count", sendCount)
                // A null needSendMsg is written as JSON null, so the key is always present.
                put("need_send_msg", needSendMsg ?: JSONObject.NULL)
                responseMessageId?.takeIf { !it.isBlank() }
                    ?.let { put("response_message_id", it) }
                // A null tipId falls back to UiUtils.getTipId().
                put("tip_id", tipId ?: UiUtils.getTipId())
            }
            AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Handles a single sender/target pair. A null bean or a zero uid drops the record, and the
     * sender check takes precedence, as in logGiftReceive.
     */
    @JvmStatic
    fun logGiftMessageForUser(bean: GiftBean?, senderUid: Long, targetUid: Long) {
        try {
            if (bean == null) return
            if (senderUid == 0L || targetUid == 0L) return
            val event = when {
                isCurrentUserId(senderUid) -> "gift_send_message"
                isCurrentUserId(targetUid) -> "gift_receive_message"
                else -> return
            }
            writeGiftMessageLog(event, senderUid, listOf(targetUid), bean)
        } catch (_: Throwable) {
        }
    }

    /**
     * && binds tighter than ||, so this reads as "no sender and no targets" or "the current user
     * is the sender or a target". For example, from=0 with targets [5] passes only if the current
     * uid is 5.
     */
    private fun shouldLogGiftEvent(from: Long, targetUids: List<Long>): Boolean {
        return from == 0L && targetUids.isEmpty() || isCurrentUserId(from) ||
            targetUids.any(::isCurrentUserId)
    }

    /**
     * A uid of 0 from AccountManager never matches, so while it reports 0 no record counts as the
     * current user's.
     */
    private fun isCurrentUserId(target: Long): Boolean {
        val uid = AccountManager.getUid()
        return uid != 0L && target == uid
    }

    /**
     * A new formatter is built per call because SimpleDateFormat instances are not thread-safe to
     * share. The output is local time with milliseconds and a numeric zone offset; Locale.US keeps
     * the digits ASCII.
     */
    private fun currentTimestamp(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date())
    }

    /**
     * Writes the send and receive message records. It has no try block of its own and relies on
     * its callers to catch failures. targetUids are written as given, so callers must deduplicate
     * and cap them.
     */
    private fun writeGiftMessageLog(
        event: String,
        senderUid: Long,
        targetUids: List<Long>,
        bean: GiftBean,
        messageId: String? = null,
        chatRoomId: Long = 0L
    ) {
        // Both callers pass gift_send_message or gift_receive_message, which are in
        // GIFT_EVENT_NAMES, so they draw from the 40-per-second bucket.
        if (!tryAcquireToken(event in GIFT_EVENT_NAMES)) return
        val obj = JSONObject().apply {
            put("ts", currentTimestamp())
            put("event", event)
            put("sender_uid", senderUid.toString())
            put("target_uids", JSONArray(targetUids.map { it.toString() }))
            put("gift_id", bean.id.toString())
            messageId?.takeIf { !it.isBlank() }?.let { put("message_id", it) }
            // A room id of 0 leaves out voice_room_id, and logGiftMessageForUser never passes one.
            if (chatRoomId != 0L) {
                put("voice_room_id", chatRoomId.toString())
            }
        }
        AnalyticsTracker.logJson(AnalyticsTracker.AnalyticsEvent.GIFT, obj.toString())
    }

    // Token bucket refilled once per second; the throttle flag selects the larger budget.
    private fun tryAcquireToken(throttle: Boolean = false): Boolean {
        // The bucket, its refill stamp and its capacity are chosen together, so all three always
        // refer to the same budget.
        val tokens = if (throttle) sendTokens else receiveTokens
        val lastRefill = if (throttle) sendLastRefill else receiveLastRefill
        val rateLimit = if (throttle) SEND_RATE_LIMIT else RECEIVE_RATE_LIMIT
        val now = SystemClock.elapsedRealtime()
        val last = lastRefill.get()
        // Once at least 1000 ms have passed since the last refill, compareAndSet lets only one of
        // several racing threads reset the bucket. Leftover tokens are not carried over; the count
        // goes back to the full limit.
        if (now - last >= 1000 && lastRefill.compareAndSet(last, now)) {
            tokens.set(rateLimit)
        }
        // The count is decremented with compareAndSet, retrying when another thread changed it, so
        // it never drops below zero. With 20 tokens, 20 calls succeed and the 21st returns false
        // until the next refill.
        var current = tokens.get()
        while (current > 0) {
            if (tokens.compareAndSet(current, current - 1)) return true
            current = tokens.get()
        }
        return false
    }
}
