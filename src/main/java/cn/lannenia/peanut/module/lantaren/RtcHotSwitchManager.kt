/*
 * Serializes hot switches of the room's RTC media type into one flow. Requests arrive through
 * postRequest, are checked and merged by sid, and wait in a FIFO queue, where at most one runs as
 * current. Running a request fetches a live token, resolves a CDN pull URL, switches the host's
 * RTC room and then updates the live record. Success or failure clears current, fires every merged
 * callback and promotes the next request. Outside the queue, suspendAll parks at most one request
 * in pending until activatePending queues it again, and failAll fails everything and resets the
 * state.
 */
package cn.lannenia.peanut.module.lantaren

import android.util.Log
import app.config5.AppGlobalCDNConfigManager as AppGlobalCdnConfigManager
import app.observer.NetErrorSubscriber
import app.lantaren.pk.PridaTecManager
import cn.lannenia.im.custom.roompk.LantaRenRtcHotSwitchInfo
import cn.lannenia.im.lantaren.model.NERtcLantaRenDef
import cn.lannenia.im.lantaren.model.RTCInfo
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.util.ToastUtils
import net.gardanex.ApiException
import java.util.Locale

/**
 * Every mutation of queue, pending, current and cache goes through the host's handler or through
 * the public suspend, activate and fail methods, and none of them is synchronized.
 */
internal class RtcHotSwitchManager(private val host: LantaRenSession) {

    companion object {
        private const val TAG = "RtcHotSwitch"
        /**
         * Upper bound on attempt: startRequest increments attempt before each try, so a request is
         * started at most three times before it fails.
         */
        private const val MAX_RETRY_COUNT = 3
        /**
         * Retry delay grows linearly: attempt times this value, so the delay is 1000 ms after the
         * first try and 2000 ms after the second.
         */
        private const val RETRY_DELAY_MS = 1000L
        /**
         * Evicting past 64 keeps the success cache bounded for a long session; the 65th distinct
         * sid pushes out the oldest inserted one.
         */
        private const val MAX_CACHE_SIZE = 64
    }

    /**
     * A data class, so the `current != b` guards elsewhere compare by equals over all fields, not
     * by identity. All callbacks merged for one sid share this object and are fired together with
     * a single result.
     */
    private data class RtcHotSwitchRequest(
        val info: LantaRenRtcHotSwitchInfo,
        val source: String,
        val callbacks: MutableList<(Boolean) -> Unit> = mutableListOf(),
        var attempt: Int = 0,
        var startTimeMs: Long = System.currentTimeMillis(),
    )

    /** 按 sid 记录最近一次成功切换到的 to 值 */
    private class RecentTargetCache : LinkedHashMap<Long, String>() {
        /**
         * The map keeps insertion order here, so a put on an existing sid does not refresh its
         * position, and eviction removes the earliest first-inserted sid.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, String>?): Boolean {
            return size > MAX_CACHE_SIZE
        }
    }

    /**
     * Null means no switch is running. It is set only by promoteNext and cleared by
     * completeRequest, suspendAll and failAll. In-flight network and RTC callbacks compare against
     * it to drop late results.
     */
    @Volatile
    private var current: RtcHotSwitchRequest? = null
    /**
     * While true, new requests skip the queue and go to the single pending slot. Only suspendAll
     * sets it; activatePending and failAll clear it.
     */
    private var suspended = false
    /**
     * Holds at most one request that is kept across suspension; a newer request with a different
     * sid replaces it.
     */
    private var pending: RtcHotSwitchRequest? = null
    private val queue = ArrayDeque<RtcHotSwitchRequest>()
    private val cache = RecentTargetCache()

    /**
     * Posting to the host handler moves the checks and the queue mutation onto that handler's
     * thread, whichever thread the caller is on.
     */
    @JvmOverloads
    fun postRequest(info: LantaRenRtcHotSwitchInfo?, source: String, callback: ((Boolean) -> Unit)? = null) {
        host.handler.post { handleSwitchRequest(info, source, callback) }
    }

    /**
     * Checks run in a fixed order: validity, supported target, success cache, suspension, merge
     * with a running or queued request of the same sid, and only then a new queue entry. Each
     * early exit reports false, or the cached result, to the callback at once.
     */
    private fun handleSwitchRequest(info: LantaRenRtcHotSwitchInfo?, source: String, callback: ((Boolean) -> Unit)?) {
        // --- 第一层：入队前校验 ---
        val invalid = validateInfo(info)
        // The `info == null` test is redundant with validateInfo but lets the compiler smart-cast
        // info to non-null below.
        if (invalid != null || info == null) {
            Log.w(TAG, "ignored: $invalid, source=$source")
            callback?.invoke(false)
            return
        }

        val normalizedTo = normalizeMediaType(info.to)
        if (normalizedTo == null) {
            val reason = "unsupported hs.to=${info.to}"
            Log.w(TAG, "ignored: $reason, source=$source")
            callback?.invoke(false)
            return
        }
        // Storing the normalized target means the cache, merging and buildRtcInfo all see one
        // canonical spelling; for example " agora " becomes "AGORA".
        val safeInfo = info.copy(to = normalizedTo)

        Log.d(
            TAG,
            "received: source=$source, ${describeInfo(safeInfo)}, current=${current?.info?.sid}, pending=${pending?.info?.sid}, queued=${queue.size}"
        )

        // A cached sid short-circuits whatever the target is. If sid 9 last succeeded to AGORA, a
        // repeat AGORA request answers true and a request for another type answers false, and
        // neither one switches.
        val cachedTo = cache[safeInfo.sid]
        if (cachedTo != null) {
            val succeeded = cachedTo == normalizedTo
            Log.d(
                TAG,
                "skipped(cache): sid=${safeInfo.sid}, to=$normalizedTo, cacheHit=$succeeded"
            )
            callback?.invoke(succeeded)
            return
        }

        // --- 第二层：挂起期间转入 pending ---
        if (suspended) {
            // The callback is not called now; it fires when the pending request later finishes, or
            // is silently dropped if another sid replaces it.
            val request = RtcHotSwitchRequest(safeInfo, source)
            callback?.let { request.callbacks.add(it) }
            enqueuePending(request)
            return
        }

        // --- 第三层：队列内同 SID 去重（合并回调） ---
        // 当前正在执行的同 SID 请求
        val currentReq = current?.takeIf { it.info.sid == safeInfo.sid }
        // When merging, only the callback is added. The running request keeps its own info, so a
        // newer request for the same sid with a different target does not change what is switched
        // to.
        if (currentReq != null) {
            Log.d(TAG, "merged into current for sid=${safeInfo.sid}")
            callback?.let { currentReq.callbacks.add(it) }
            return
        }
        // 等待队列中的同 SID 请求
        val pendingReq = queue.firstOrNull { it.info.sid == safeInfo.sid }
        // Same merge rule for queued requests: the callback rides on the first queued request with
        // this sid, and that request's info is kept.
        if (pendingReq != null) {
            Log.d(TAG, "merged into queued request for sid=${safeInfo.sid}")
            callback?.let { pendingReq.callbacks.add(it) }
            return
        }

        val request = RtcHotSwitchRequest(safeInfo, source)
        callback?.let { request.callbacks.add(it) }
        queue.addLast(request)
        Log.d(TAG, "queued: sid=${safeInfo.sid}, to=${safeInfo.to}, queued=${queue.size}")
        // Starts this request at once if nothing is running; otherwise it waits behind the queue.
        promoteNext()
    }

    /**
     * @param showToast false 时仅返回结果，不弹 toast
     * @return true=忙碌已拒绝，false=可用
     */
    fun rejectIfBusy(operation: String, showToast: Boolean = true): Boolean {
        // Busy also covers a switch the RTC room itself reports as running, even when this manager
        // has no current request.
        val busy = isRtcSwitching()
        if (!busy) return false
        if (showToast) {
            ToastUtils.toast(R.string.try_again_later)
        }
        return true
    }

    /**
     * Keeps the one-at-a-time rule: nothing starts while current is set, so completeRequest must
     * clear current before calling this.
     */
    private fun promoteNext() {
        if (current != null || queue.isEmpty()) {
            return
        }
        current = queue.removeFirst()
        current?.let { startRequest(it) }
    }

    /**
     * Runs for the first try and for each retry, with the request already current. Validation is
     * repeated because the room id or live record id may have changed since the request was
     * queued.
     */
    private fun startRequest(b: RtcHotSwitchRequest) {
        val invalid = validateInfo(b.info)
        if (invalid != null) {
            completeRequest(b, false, invalid)
            return
        }
        // Counting before the network call means a retry scheduled after this try sees attempt 1,
        // 2 and so on, which sets both the delay and the limit.
        b.attempt += 1

        val currentRtc = normalizeMediaType(host.roomTitle)
        val expectedFrom = normalizeMediaType(b.info.from)
        // A mismatch is only logged; the switch still goes ahead.
        if (expectedFrom != null && currentRtc != expectedFrom) {
            Log.w(
                TAG,
                "from mismatch: sid=${b.info.sid}, expected=${b.info.from}, actual=${host.roomTitle}"
            )
        }

        Log.d(
            TAG,
            "start: sid=${b.info.sid}, to=${b.info.to}, attempt=${b.attempt}, rid=${b.info.rid}, lid=${b.info.lid}"
        )

        val startTime = System.currentTimeMillis()

        host.getLiveToken(b.info.rid.toString(), object : NetErrorSubscriber<String>() {
            override fun onNext(token: String?) {
                // The token may arrive after the request was completed, suspended or failed; a
                // result for a request that is no longer current is ignored.
                if (current != b) return
                // A blank token is treated like a network error and goes through the retry path,
                // not straight to failure.
                if (token.isNullOrBlank()) {
                    scheduleRetry(b, "live/token returned empty token")
                    return
                }

                Log.d(
                    TAG,
                    "token fetched: sid=${b.info.sid}, elapsed=${System.currentTimeMillis() - startTime}ms"
                )

                // The CDN step runs inside the token callback, so the token is always available to
                // switchToRtc and its elapsed time is measured from the same startTime.
                resolveCdn(b.info) { cdnReady, resolvedCdn ->
                    if (current != b) return@resolveCdn
                    if (!cdnReady) {
                        scheduleRetry(b, "live/info failed to resolve CDN")
                        return@resolveCdn
                    }

                    Log.d(
                        TAG,
                        "cdn resolved: sid=${b.info.sid}, cdnPresent=${!resolvedCdn.isNullOrEmpty()}, elapsed=${System.currentTimeMillis() - startTime}ms"
                    )

                    switchToRtc(b, token, resolvedCdn, startTime)
                }
            }

            override fun onError(e: ApiException?) {
                // The superclass error handling runs first, then the same stale-request guard and
                // the retry path as for an empty token.
                super.onError(e)
                if (current != b) return
                scheduleRetry(b, "live/token failed: ${e?.message}")
            }
        })
    }

    /**
     * The callback receives a readiness flag and an optional URL. A false flag makes the caller
     * retry, while a null URL with true means the switch goes ahead without a pull URL.
     */
    private fun resolveCdn(
        info: LantaRenRtcHotSwitchInfo,
        callback: (Boolean, String?) -> Unit,
    ) {
        val infoCdn = info.cdn
        // A CDN sent in the request wins and needs no network call.
        if (!infoCdn.isNullOrBlank()) {
            callback(true, infoCdn)
            return
        }

        // The room info is fetched only when shouldSkipAutoJoin is true. Every other user proceeds
        // with a null CDN.
        if (!shouldSkipAutoJoin(parseAutoJoin(info))) {
            callback(true, null)
            return
        }

        host.seatManager.fetchRoomCombineInfo(info.rid, object : NetErrorSubscriber<LantaRenCombineInfo>() {
            override fun onNext(combine: LantaRenCombineInfo?) {
                val record = combine?.live_record
                // The response counts only if it belongs to the same room and the same live record
                // and carries a non-blank pull URL; otherwise the URL is reported as not ready and
                // the request is retried.
                val valid = combine != null
                    && combine.voice_room?.voice_room_id == info.rid
                    && record?.live_record_id == info.lid
                    && !record?.rtmp_pull_url.isNullOrBlank()
                if (!valid) {
                    Log.w(
                        TAG,
                        "live/info invalid: requestRid=${info.rid}, responseRid=${combine?.voice_room?.voice_room_id}, requestLid=${info.lid}, responseLid=${record?.live_record_id}, cdnPresent=${!record?.rtmp_pull_url.isNullOrBlank()}"
                    )
                }
                callback(valid, record?.rtmp_pull_url)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                callback(false, null)
            }
        })
    }

    /**
     * Failure to build RTC info ends the request without retry, unlike token and CDN failures.
     * Only onSuccess updates the live record and auto-join state.
     */
    private fun switchToRtc(
        b: RtcHotSwitchRequest,
        token: String,
        cdn: String?,
        startTime: Long,
    ) {
        val rtcInfo = buildRtcInfo(b.info, token)
        if (rtcInfo == null) {
            completeRequest(b, false, "current RTC config is unavailable")
            return
        }

        val needAutoJoinRtc = parseAutoJoin(b.info)
        Log.d(
            TAG,
            "switching: sid=${b.info.sid}, to=${b.info.to}, needAutoJoinRtc=$needAutoJoinRtc"
        )
        postSwitch(rtcInfo, needAutoJoinRtc, object : NERtcLantaRenDef.RTCSwitchCallback {
            override fun onSuccess() {
                val elapsed = System.currentTimeMillis() - startTime
                Log.d(
                    TAG,
                    "success: sid=${b.info.sid}, to=${b.info.to}, elapsed=${elapsed}ms"
                )
                // The live record is updated before completeRequest, so callbacks fired there
                // already see the new media type, token and pull URL.
                updateLiveRecord(b.info, token, cdn)
                refreshAutoJoin(needAutoJoinRtc)
                // Rollback and failure from the RTC layer both complete the request as failed,
                // with no retry.
                completeRequest(b, true, null)
            }

            override fun onRollback(code: Int, reason: String) {
                completeRequest(b, false, "target RTC rolled back, code=$code, reason=$reason")
            }

            override fun onFailure(code: Int, reason: String) {
                completeRequest(b, false, "RTC switch failed, code=$code, reason=$reason")
            }

        })
    }

    /**
     * The first call for the current request wins. Any later call for a request that is no longer
     * current returns here, so callbacks never fire twice through this path.
     */
    private fun completeRequest(b: RtcHotSwitchRequest, success: Boolean, reason: String?) {
        if (current != b) return

        val elapsed = System.currentTimeMillis() - b.startTimeMs
        // If sid 7 succeeds switching to AGORA, later requests for sid 7 are answered from the
        // cache until failAll clears it or eviction removes it.
        if (success) {
            // 只在 success=true 时写入 cache，避免失败后永久 cache hit 阻止重试
            cache[b.info.sid] = b.info.to ?: ""
        }
        Log.d(
            TAG,
            "completed: sid=${b.info.sid}, to=${b.info.to}, success=$success, attempt=${b.attempt}, elapsed=${elapsed}ms, reason=${reason ?: "-"}"
        )

        // Clearing before the callbacks run means code inside a callback sees no running request,
        // for example in rejectIfBusy.
        current = null

        for (cb in b.callbacks) {
            // runCatching stops one throwing callback from skipping the others or the promotion of
            // the next request.
            runCatching { cb.invoke(success) }
        }
        if (!success && validateInfo(b.info) == null) {
            host.password = reason
        }

        promoteNext()
    }

    /**
     * Returns a short reason string, or null when the request fits the current room. sid must be
     * positive, rid must equal host.lantaRenId and lid must equal host.sessionDuration.
     */
    private fun validateInfo(info: LantaRenRtcHotSwitchInfo?): String? {
        if (info == null) return "hs is null"
        if (info.sid <= 0L) return "sid is invalid"
        if (info.rid != host.lantaRenId) return "rid does not match current room"
        if (info.lid != host.sessionDuration) return "lid does not match current live record"
        if (normalizeMediaType(info.to) == null) return "${info.to}"
        return null
    }

    private fun describeInfo(info: LantaRenRtcHotSwitchInfo): String {
        val cdnPresent = !info.cdn.isNullOrBlank()
        return buildString {
            append("").append(info.sid)
            append("").append(info.lid)
            append("").append(info.rid)
            append(",from=").append(info.from)
            append("").append(info.to)
            append("").append(info.nm)
            append(",cdnPresent=").append(cdnPresent)
            append("").append(info.aj)
        }
    }

    /**
     * Returns null when the room has no current RTC config, which switchToRtc treats as a final
     * failure. The room type, anchor and vendor SDK settings are reused from the current config.
     */
    private fun buildRtcInfo(info: LantaRenRtcHotSwitchInfo, token: String): RTCInfo? {
        val currentRtcInfo = host.lantaRenInfo?.rtcInfo ?: return null
        val result = RTCInfo()
        result.media_type = info.to
        result.room_type = currentRtcInfo.room_type
        result.token = token
        // A blank or missing nm falls back to the room id as text; rid 1234 gives mediaRoomId
        // "1234". updateLiveRecord uses the same rule.
        result.mediaRoomId = info.nm?.takeIf { !it.isBlank() } ?: "${info.rid}"
        result.voice_room_id = info.rid
        result.live_record_id = info.lid
        result.nertc_sdk_info = currentRtcInfo.nertc_sdk_info
        // enabled is set on the result of copy(), not on the current config's own object, and
        // takes its value from the global CDN config at switch time.
        result.trtc_sdk_info = currentRtcInfo.trtc_sdk_info?.let { info ->
            info.copy().apply {
                enabled = AppGlobalCdnConfigManager.isTrtcBlackStreamEnabled()
            }
        }
        result.bytedance_sdk_info = currentRtcInfo.bytedance_sdk_info
        result.agora_sdk_info = currentRtcInfo.agora_sdk_info
        result.anchor_uid = currentRtcInfo.anchor_uid
        return result
    }

    /**
     * Does nothing when the host has no combine info or no live record. Otherwise it swaps in a
     * copied record rather than editing fields in place.
     */
    private fun updateLiveRecord(info: LantaRenRtcHotSwitchInfo, token: String, cdn: String?) {
        val currentRecord = host.combineInfo?.live_record ?: return
        val currentCombineInfo = host.combineInfo ?: return
        // A blank or null cdn keeps the old pull URL, and any aj other than 0 or 1 keeps the old
        // autoJoinRtc.
        currentCombineInfo.live_record = currentRecord.copy(
            roomMediaType = info.to,
            mediaRoomId = info.nm?.takeIf { !it.isBlank() } ?: "${info.rid}",
            tk = token,
            rtmp_pull_url = cdn?.takeIf { !it.isBlank() } ?: currentRecord.rtmp_pull_url,
            autoJoinRtc = when (info.aj) {
                1 -> 1
                0 -> 0
                else -> currentRecord.autoJoinRtc
            },
        )
    }

    /**
     * Three-state flag: 1 maps to true, 0 to false, and any other value to null, meaning the
     * request does not decide.
     */
    private fun parseAutoJoin(info: LantaRenRtcHotSwitchInfo): Boolean? = when (info.aj) {
        1 -> true
        0 -> false
        else -> null
    }

    /**
     * The flag falls back to the room's own setting and then to false. The result is true only for
     * a user who is neither anchor, manager nor owner and for whom auto-join is false.
     */
    private fun shouldSkipAutoJoin(needAutoJoinRtc: Boolean?): Boolean {
        val autoJoinRtc = needAutoJoinRtc
            ?: host.combineInfo?.needAutoJoinRtc()
            ?: false
        return host.combineInfo?.isAnchorOrManager() != true && !host.isOwner && !autoJoinRtc
    }

    /**
     * Called only after a successful switch, so the new auto-join decision is applied against the
     * updated live record.
     */
    private fun refreshAutoJoin(needAutoJoinRtc: Boolean?) {
        host.startHeartbeat()
        if (shouldSkipAutoJoin(needAutoJoinRtc)) {
            host.destroy()
        }
    }

    /**
     * Re-checks room state on the handler just before switching, because it may have changed while
     * the token and CDN calls were running. Each refusal reports failure with code -1001 or -1002
     * and no rollback.
     */
    private fun switchRtcInternal(callback: NERtcLantaRenDef.RTCSwitchCallback, rtcInfo: RTCInfo, needAutoJoinRtc: Boolean?) {
        val baseRoomInfo = host.lantaRenInfo ?: run {
            callback.onFailure(-1001, "voice room is not initialized")
            return
        }
        // baseRoomInfo and baseNertcRoom are captured here so the callbacks below can tell, by
        // identity, whether the room was replaced during the switch.
        val baseNertcRoom = host.nertcRoom ?: run {
            callback.onFailure(-1001, "voice room is not initialized")
            return
        }

        if (host.isHost) {
            val reason = "podcast room does not use RTC"
            callback.onFailure(-1001, reason)
            return
        }

        if (baseNertcRoom.isRTCSwitching) {
            val reason = "RTC switch is already running"
            callback.onFailure(-1002, reason)
            return
        }

        // The connection state is captured before switching, so cleanup on rollback or failure
        // happens only if the room was connected at the start.
        val wasConnected = host.isConnected
        if (wasConnected) {
            host.startHeartbeat()
        }

        baseNertcRoom.switchRTC(rtcInfo, needAutoJoinRtc, object : NERtcLantaRenDef.RTCSwitchCallback {
            override fun onSuccess() {
                // Even a successful switch is reported as failure if the room objects changed
                // meanwhile, so a replaced room is never updated with the old room's results.
                if (host.lantaRenInfo !== baseRoomInfo || host.nertcRoom !== baseNertcRoom) {
                    callback.onFailure(-1001, "voice room changed during RTC switch")
                    return
                }
                host.refresh()
                host.leaveRoom()
                PridaTecManager.bindPkRoom(baseNertcRoom)
                callback.onSuccess()
            }

            override fun onRollback(code: Int, reason: String?) {
                // Cleanup and rebinding happen only when the same room is still active, so a room
                // opened meanwhile is not touched.
                if (wasConnected && host.lantaRenInfo === baseRoomInfo && host.nertcRoom === baseNertcRoom) {
                    host.destroy()
                }
                if (host.lantaRenInfo === baseRoomInfo &&
                    host.nertcRoom === baseNertcRoom
                ) {
                    PridaTecManager.bindPkRoom(baseNertcRoom)
                }
                callback.onRollback(code, reason)
            }

            override fun onFailure(code: Int, reason: String) {
                if (wasConnected && host.lantaRenInfo === baseRoomInfo && host.nertcRoom === baseNertcRoom) {
                    host.destroy()
                }
                callback.onFailure(code, reason)
            }
        })
    }

    /**
     * The switch is posted rather than run inline, so it starts on the host handler after the
     * current callback returns.
     */
    private fun postSwitch(rtcInfo: RTCInfo, needAutoJoinRtc: Boolean?, callback: NERtcLantaRenDef.RTCSwitchCallback) {
        host.handler.post { switchRtcInternal(callback, rtcInfo, needAutoJoinRtc) }
    }

    /**
     * The kept request is chosen by priority: pending first, then current, then the first queued.
     * For example, with no pending, current sid 5 and queue [7, 9], sid 5 is kept and the
     * callbacks of 7 and 9 are cleared without being called.
     */
    fun suspendAll() {
        suspended = true
        val involved = buildList {
            pending?.let { add(it) }
            current?.let { add(it) }
            addAll(queue)
        }
        // Clearing current makes any in-flight token, CDN or RTC result for the old request fail
        // its `current != b` guard and be ignored.
        current = null
        queue.clear()
        pending = null
        if (involved.isNotEmpty()) {
            val keep = involved.first()
            involved.drop(1).forEach { logAndClear(it, keep) }
            enqueuePending(keep)
        }
        Log.w(
            TAG,
            "suspended: sids=${involved.map { it.info.sid }}, recovery=${pending?.let { describeInfo(it.info) } ?: "-"}, nimTransmitting=${host.nertcRoom?.isRTCSwitching}"
        )
    }

    /**
     * If the pending slot holds a different sid, the old request is replaced and its callbacks are
     * dropped uncalled. For the same sid, the old info stays and only the callbacks are added.
     */
    private fun enqueuePending(request: RtcHotSwitchRequest) {
        val keep = pending
        if (keep == null || keep.info.sid != request.info.sid) {
            keep?.let { logAndClear(it, request) }
            pending = request
            Log.w(TAG, "pending: sid=${request.info.sid}, switchType=${request.info.to}")
            return
        }
        // pending 已是同 SID → 合并回调
        keep.callbacks.addAll(request.callbacks)
        Log.d(
            TAG,
            "pending updated: sameInfo=${keep.info == request.info}, old=${describeInfo(keep.info)}, new=${describeInfo(request.info)}, callbacks=${keep.callbacks.size}"
        )
    }

    private fun logAndClear(request: RtcHotSwitchRequest, replacement: RtcHotSwitchRequest) {
        Log.w(
            TAG,
            "dropped: ${describeInfo(request.info)}, replacedBy=${describeInfo(replacement.info)}, callbacks=${request.callbacks.size}"
        )
        request.callbacks.clear()
    }

    /**
     * Returns true when a recovered request was queued, false when it was invalid, and otherwise
     * whether a switch still counts as running. Suspension ends in every case.
     */
    fun activatePending(): Boolean {
        suspended = false
        val request = pending
        if (request == null) {
            Log.w(TAG, "recovery skipped: sid=${current?.info?.sid}, queued=${queue.size}")
            return isRtcSwitching()
        }
        pending = null
        // The room may have changed during suspension, so the parked request is validated again;
        // if it is invalid, its callbacks are dropped without being called.
        val invalid = validateInfo(request.info)
        if (invalid != null) {
            Log.w(TAG, "recovery skipped: sid=${request.info.sid}, $invalid")
            request.callbacks.clear()
            return false
        }
        // Resetting attempt and startTimeMs gives the recovered request a full set of retries and
        // measures elapsed time from the moment of recovery.
        request.attempt = 0
        request.startTimeMs = System.currentTimeMillis()
        queue.addLast(request)
        Log.w(TAG, "recovered: ${describeInfo(request.info)}, callbacks=${request.callbacks.size}")
        promoteNext()
        return true
    }

    /**
     * Retries only while the request is current, valid and under the limit. Otherwise it completes
     * as failed, with the last error text as the reason.
     */
    private fun scheduleRetry(request: RtcHotSwitchRequest, source: String) {
        if (current != request) return
        if (request.attempt < MAX_RETRY_COUNT && validateInfo(request.info) == null) {
            Log.w(TAG, "scheduled retry: sid=${request.info.sid}, attempt=${request.attempt}/$MAX_RETRY_COUNT, source=$source")
            // The delayed retry re-checks current through retryIfCurrent, so a request completed,
            // suspended or failed during the delay is not restarted.
            host.handler.postDelayed({ retryIfCurrent(request) }, request.attempt * RETRY_DELAY_MS)
            return
        }
        Log.e(TAG, "retry exhausted: sid=${request.info.sid}, attempts=${request.attempt}, source=$source")
        completeRequest(request, false, source)
    }

    private fun retryIfCurrent(request: RtcHotSwitchRequest) {
        if (current == request) {
            startRequest(request)
        }
    }

    /**
     * Unlike suspendAll, every callback is called with false rather than dropped. It also clears
     * the success cache and lifts suspension, leaving the manager in its initial state.
     */
    fun failAll() {
        val involved = buildList {
            pending?.let { add(it) }
            current?.let { add(it) }
            addAll(queue)
        }
        pending = null
        current = null
        queue.clear()
        // Clearing the cache means a sid that succeeded before will be switched again if requested
        // later.
        cache.clear()
        suspended = false
        if (involved.isNotEmpty()) {
            Log.w(TAG, "destroyed: sids=${involved.map { it.info.sid }}, callbacks=${involved.sumOf { it.callbacks.size }}")
            involved.forEach { request ->
                request.callbacks.forEach { runCatching { it.invoke(false) } }
                request.callbacks.clear()
            }
        }
    }

    private fun isRtcSwitching(): Boolean =
        current != null
            || host.nertcRoom?.isRTCSwitching == true

    /**
     * Input is trimmed and uppercased with Locale.US, so case and spacing don't matter. Only the
     * four listed names are accepted; anything else, including null, yields null and the request
     * is rejected.
     */
    private fun normalizeMediaType(rtcType: String?): String? = when (rtcType?.trim()?.uppercase(Locale.US)) {
        "NIM"   -> ""
        "TRTC"  -> ""
        "VOLC"  -> ""
        "AGORA" -> "AGORA"
        else    -> null
    }
}
