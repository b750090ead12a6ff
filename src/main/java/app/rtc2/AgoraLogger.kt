/*
 * Builds one-line log messages for three RTC paths: CDN playback, the live channel and PK relay.
 * Each path has a nested facade with its own category tag, event-name constants and state snapshot
 * type. Every facade method turns an optional snapshot into a field string with its
 * describeSnapshot. It then hands the event name, the caller's details and that string to one of
 * the private level functions. Those functions compose "[event] details snapshot" with formatLine,
 * and the error path passes that text, the category and an optional throwable to LoggerUtil.error.
 * A PK snapshot embeds a live snapshot, so PK lines reuse the live field format.
 */
package app.rtc2

import app.log.LoggerUtil

/**
 * Holds no mutable state; each call builds its own strings from its arguments alone.
 */
internal object AgoraLogger {
    private fun logInfo(category: String, tag: String, event: String, details: String) {
        formatLine(tag, event, details)
    }

    private fun logWarning(category: String, tag: String, event: String, details: String) {
        formatLine(tag, event, details)
    }

    private fun logQuiet(category: String, tag: String, event: String, details: String) {
        formatLine(tag, event, details)
    }

    /**
     * Builds a title from the result code and picks the level by that code alone: zero counts as
     * success, and any other value, negative or positive, counts as failure and keeps its number.
     * With result = -17 and action "joinChannel" the title is "fail result=-17 joinChannel" and
     * goes to logError; with result 0 and a blank action it is just "success".
     */
    private fun logResult(category: String, tag: String, result: Int, action: String, details: String) {
        val title = buildString {
            if (result == 0) {
                append("success")
            } else {
                append("fail result=")
                append(result)
            }
            // A blank action adds nothing, so no trailing space follows the status word.
            if (action.isNotBlank()) {
                append(' ')
                append(action)
            }
        }
        // The title fills formatLine's event slot, so a failure reads "[tag] fail result=-17
        // joinChannel <snapshot fields>".
        if (result == 0) {
            logInfo(category, tag, title, details)
        } else {
            logError(category, tag, title, details)
        }
    }

    /**
     * Forwards the formatted line to LoggerUtil.error under the facade's category; throwable
     * defaults to null for callers with no exception to attach.
     */
    private fun logError(
        category: String,
        tag: String,
        event: String,
        details: String,
        throwable: Throwable? = null
    ) {
        val message = formatLine(tag, event, details)
        LoggerUtil.error(category, message, throwable)
    }

    /**
     * 该类用于统一 CDN 拉流链路的日志风格。
     */
    object CdnLog {
        /**
         * Used as the category on every CdnLog call, while the event constant becomes the
         * bracketed tag inside the message text.
         */
        private const val TAG = "AgoraCDNPlayer"

        /**
         * CDN 拉流链路的事件名。
         */
        object CdnEvent {
            /**
             * These values appear verbatim between the brackets at the start of each line, so
             * renaming one changes what log searches must match.
             */
            const val PLAYER_STATE = "cdn.player.state"
            const val PLAYER_PREPARE = "cdn.player.prepare"
            const val PLAYER_OBSERVER = "cdn.player.observer"
            const val PLAYER_OPEN = "cdn.player.open"
            const val PLAYER_PLAY = "cdn.player.play"
            const val PLAYER_MUTE_DEFER = "cdn.player.mute.defer"
            const val PLAYER_MUTE_APPLY = "cdn.player.mute.apply"
            const val DESTROY_START = "cdn.destroy.start"
            const val DESTROY_END = "cdn.destroy.end"
            const val DESTROY_STOP = "cdn.destroy.stop"
            const val DESTROY_UNREGISTER = "cdn.destroy.unregister"
            const val DESTROY_RELEASE = "cdn.destroy.release"
        }

        /**
         * The parameter names shift on the way down: the event name becomes formatLine's tag, the
         * caller's details become its event text, and the snapshot description fills its details.
         * Without a snapshot the description is empty and formatLine drops it, so
         * logEvent(PLAYER_OPEN, details = "ok") formats as "[cdn.player.open] ok".
         */
        fun logEvent(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logInfo(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventNotice(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logWarning(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventPlain(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logQuiet(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        /**
         * Same argument mapping as logEvent, plus a throwable handed through to LoggerUtil.error
         * under the "AgoraCDNPlayer" category.
         */
        fun logEventError(
            event: String,
            snapshot: Snapshot? = null,
            details: String = "",
            throwable: Throwable? = null
        ) {
            AgoraLogger.logError(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty(),
                throwable = throwable
            )
        }

        /**
         * Here details is not free text. It is the action appended after the status word, and the
         * snapshot string follows it. With PLAYER_PLAY, result 0 and no details, the line is
         * "[cdn.player.play] success url=...".
         */
        fun logEventResult(
            event: String,
            result: Int,
            snapshot: Snapshot? = null,
            details: String = ""
        ) {
            AgoraLogger.logResult(
                category = TAG,
                tag = event,
                result = result,
                action = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        /**
         * Writes four space-separated key=value fields in a fixed order, with two keys shortened
         * from the property names. A null url is written as the text null, so the field is never
         * dropped. Example: "url=null muted=true reportedPlaying=false reportedFetch=false".
         */
        fun describeSnapshot(snapshot: Snapshot): String = buildString {
            append("url=")
            append(snapshot.url)
            append(" muted=")
            append(snapshot.muted)
            append(" reportedPlaying=")
            append(snapshot.hasReportedPlaying.toString())
            append(" reportedFetch=")
            append(snapshot.hasReportedFetchResult.toString())
        }

        /**
         * Plain value holder filled by the caller at log time; describeSnapshot reads all four
         * fields.
         */
        data class Snapshot(
            val url: String?,
            val muted: Boolean,
            val hasReportedPlaying: Boolean,
            val hasReportedFetchResult: Boolean
        )
    }

    /**
     * 该类用于统一直播链路的日志风格。
     */
    object LiveLog {
        /**
         * Category for every LiveLog call; the LiveEvent constant becomes the bracketed tag.
         */
        private const val TAG = "AgoraRTCLive"

        /**
         * 直播链路的事件名。
         */
        object LiveEvent {
            const val PLAYOUT_MUTE = "live.playout.mute"
            const val MIC_SWITCH = "live.mic.switch"
            const val AUDIO_MIXING_CONTROL = "live.audio.mixing.control"
            const val AUDIO_MIXING_EMPTY_PATH = "live.audio.mixing.emptyPath"
            const val TOKEN_RENEW = "live.token.renew"
            const val PCM_START = "live.pcm.start"
            const val PCM_STOP = "live.pcm.stop"
            const val SPEAKER_ROUTE = "live.speaker.route"
            const val DESTROY_START = "live.destroy.start"
            const val DESTROY_SUCCESS = "live.destroy.success"
            const val AUDIO_CAPTURE = "live.audio.capture"
            const val AUDIO_APPLY_SKIP = "live.audio.apply.skip"
            const val AUDIO_APPLY_ROLE = "live.audio.apply.role"
            const val AUDIO_APPLY_OPTIONS = "live.audio.apply.options"
            const val UID_INVALID = "live.uid.invalid"
            const val JOIN_CALLBACK_SUCCESS = "live.join.callback.success"
            const val JOIN_CALLBACK_FAIL = "live.join.callback.fail"
            const val LEAVE_CALLBACK = "live.leave.callback"
            const val REMOTE_JOIN = "live.remote.join"
            const val REMOTE_LEAVE = "live.remote.leave"
            const val TOKEN_EXPIRE = "live.token.expire"
            const val TOKEN_REQUEST = "live.token.request"
            const val RTC_ERROR = "live.rtc.error"
            const val CONNECTION_STATE = "live.connection.state"
            const val CONNECTION_KICKED = "live.connection.kicked"
            const val AUDIO_VOLUME_LOCAL = "live.audio.volume.local"
            const val AUDIO_MIXING_STATE = "live.audio.mixing.state"
            const val INIT_START = "live.init.start"
            const val INIT_SKIP = "live.init.skip"
            const val INIT_FAIL = "live.init.fail"
            const val INIT_SUCCESS = "live.init.success"
            const val AUDIO_QUALITY = "live.audio.quality"
            const val JOIN_PREPARE = "live.join.prepare"
            const val JOIN_PREPARE_TARGET = "live.join.prepare.target"
            const val JOIN_SKIP = "live.join.skip"
            const val JOIN_REQUEST = "live.join.request"
            const val LEAVE_START = "live.leave.start"
            const val LEAVE_SKIP = "live.leave.skip"
            const val LEAVE_REQUEST = "live.leave.request"
            const val MIC_MUTE = "live.mic.mute"
        }

        /**
         * Nullable fields print as null when absent, while the five booleans always print true or
         * false. localAudioEnabled and recordMuted are written both raw and combined into the
         * micState label.
         */
        data class Snapshot(
            val rtcRoomID: String?,
            val channelName: String?,
            val uid: Long?,
            val role: Int?,
            val identity: String?,
            val seatState: String?,
            val openMic: Boolean?,
            val joined: Boolean,
            val joining: Boolean,
            val leaving: Boolean,
            val localAudioEnabled: Boolean,
            val recordMuted: Boolean,
            val pcmCaptureEnabled: Boolean
        )

        /**
         * Same argument mapping as CdnLog.logEvent, with a LiveLog snapshot and the "AgoraRTCLive"
         * category.
         */
        fun logEvent(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logInfo(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventNotice(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logWarning(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventPlain(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logQuiet(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventError(
            event: String,
            snapshot: Snapshot? = null,
            details: String = "",
            throwable: Throwable? = null
        ) {
            AgoraLogger.logError(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty(),
                throwable = throwable
            )
        }

        fun logEventResult(
            event: String,
            result: Int,
            snapshot: Snapshot? = null,
            details: String = ""
        ) {
            // As in CdnLog, details becomes the action after "success" or "fail result=N".
            AgoraLogger.logResult(
                category = TAG,
                tag = event,
                result = result,
                action = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        /**
         * Labels the numeric role while keeping the raw number in parentheses, so unmapped values
         * stay visible. For example, 1 gives BROADCASTER(1), 2 gives AUDIENCE(2), 7 gives
         * UNKNOWN(7), and null gives UNKNOWN(null).
         */
        private fun describeRole(role: Int?): String = when (role) {
            1 -> {
                "BROADCASTER($role)"
            }

            2 -> {
                "AUDIENCE($role)"
            }

            null -> {
                "UNKNOWN(null)"
            }

            else -> {
                "UNKNOWN($role)"
            }
        }

        /**
         * Collapses the two audio flags into one label, and the branches cover all four
         * combinations. The else case is audio disabled and not muted, which gives CLOSED; enabled
         * and muted gives MUTED.
         */
        private fun describeMicState(snapshot: Snapshot): String {
            return when {
                snapshot.localAudioEnabled && !snapshot.recordMuted -> "OPEN"
                snapshot.localAudioEnabled && snapshot.recordMuted -> "MUTED"
                !snapshot.localAudioEnabled && snapshot.recordMuted -> "CLOSED_MUTED"
                else -> "CLOSED"
            }
        }

        /**
         * Emits fourteen key=value fields in a fixed order: the thirteen snapshot properties plus
         * the derived micState, placed between seatState and openMic. Several keys differ from the
         * property names (channel, joinIdentity, pcm), so log searches must use the printed keys.
         * Example: localAudioEnabled=true and recordMuted=true print "micState=MUTED" and later
         * "localAudioEnabled=true recordMuted=true".
         */
        fun describeSnapshot(snapshot: Snapshot): String = buildString {
            append("rtcRoomID=")
            append(snapshot.rtcRoomID)
            append(" channel=")
            append(snapshot.channelName)
            append(" uid=")
            // A null uid becomes the literal text null; otherwise the decimal value is written,
            // e.g. "uid=1001".
            append(snapshot.uid?.toString() ?: "null")
            append(" role=")
            append(describeRole(snapshot.role))
            append(" joinIdentity=")
            append(snapshot.identity)
            append(" seatState=")
            append(snapshot.seatState)
            append(" micState=")
            append(describeMicState(snapshot))
            append(" openMic=")
            // Same null handling as uid, so a missing openMic prints "openMic=null" rather than
            // false.
            append(snapshot.openMic?.toString() ?: "null")
            append(" joined=")
            append(snapshot.joined.toString())
            append(" joining=")
            append(snapshot.joining.toString())
            append(" leaving=")
            append(snapshot.leaving.toString())
            append(" localAudioEnabled=")
            append(snapshot.localAudioEnabled.toString())
            append(" recordMuted=")
            append(snapshot.recordMuted.toString())
            append(" pcm=")
            append(snapshot.pcmCaptureEnabled.toString())
        }
    }

    /**
     * 该类用于统一 PK 直播的日志风格，在直播快照字段之前追加 PK 状态字段。
     */
    object PkLog {
        /**
         * Category for every PkLog call; the PkEvent constant becomes the bracketed tag.
         */
        private const val TAG = "AgoraRTCPKLive"

        /**
         * PK 链路中的事件名。
         */
        object PkEvent {
            const val LIFECYCLE_START = "pk.lifecycle.start"
            const val TOKEN_RECEIVED = "pk.token.received"
            const val TOKEN_REFRESH = "pk.token.refresh"
            const val LIFECYCLE_STOP = "pk.lifecycle.stop"
            const val RELAY_START = "pk.relay.start"
            const val RELAY_STOP = "pk.relay.stop"
            const val RELAY_PREPARE = "pk.relay.prepare"
            const val RELAY_REQUEST = "pk.relay.request"
            const val RELAY_STATE = "pk.relay.state"
            const val RELAY_TOKEN_REFRESH = "pk.relay.token.refresh"
            const val RELAY_TOKEN_REQUEST = "pk.relay.token.request"
        }

        /**
         * rtc is non-null, so every PK line with a snapshot also carries the full live field list
         * after the PK fields.
         */
        data class Snapshot(
            val rtc: LiveLog.Snapshot,
            val isPKing: Boolean,
            val pkRoomId: String,
            val relayOpened: Boolean,
            val relayStarted: Boolean,
            val relayChannel: String,
            val tokenReady: Boolean,
            val awaitingSourceRelayToken: Boolean,
            val awaitingDestRelayToken: Boolean
        )

        /**
         * Same argument mapping as the other facades, under the "AgoraRTCPKLive" category.
         */
        fun logEvent(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logInfo(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventNotice(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logWarning(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventPlain(event: String, snapshot: Snapshot? = null, details: String = "") {
            AgoraLogger.logQuiet(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        fun logEventError(
            event: String,
            snapshot: Snapshot? = null,
            details: String = "",
            throwable: Throwable? = null
        ) {
            AgoraLogger.logError(
                category = TAG,
                tag = event,
                event = details,
                details = snapshot?.let(::describeSnapshot).orEmpty(),
                throwable = throwable
            )
        }

        fun logEventResult(
            event: String,
            result: Int,
            snapshot: Snapshot? = null,
            details: String = ""
        ) {
            // details becomes the action after the status word, as in the other facades.
            AgoraLogger.logResult(
                category = TAG,
                tag = event,
                result = result,
                action = details,
                details = snapshot?.let(::describeSnapshot).orEmpty()
            )
        }

        /**
         * Writes eight PK fields, with the two awaiting flags printed under the shortened keys
         * awaitingSrcToken and awaitingDestToken. The whole LiveLog description follows them.
         */
        fun describeSnapshot(snapshot: Snapshot): String = buildString {
            append("isPKing=")
            append(snapshot.isPKing.toString())
            append(" pkRoomId=")
            append(snapshot.pkRoomId)
            append(" relayOpened=")
            append(snapshot.relayOpened.toString())
            append(" relayStarted=")
            append(snapshot.relayStarted.toString())
            append(" relayChannel=")
            append(snapshot.relayChannel)
            append(" tokenReady=")
            append(snapshot.tokenReady.toString())
            append(" awaitingSrcToken=")
            append(snapshot.awaitingSourceRelayToken.toString())
            append(" awaitingDestToken=")
            append(snapshot.awaitingDestRelayToken.toString())
            // This space separates the last PK value from the live fields; without it the
            // awaitingDestToken value would run into "rtcRoomID=".
            append(" ")
            append(LiveLog.describeSnapshot(snapshot.rtc))
        }
    }

    /**
     * Always emits the bracketed tag. Event and details are each added with one leading space, and
     * only when they contain a non-whitespace character, so empty or whitespace-only parts leave
     * no stray spaces. Example: tag "live.leave.skip", event "" and details "uid=5" give
     * "[live.leave.skip] uid=5".
     */
    private fun formatLine(tag: String, event: String, details: String): String {
        return buildString {
            append("[")
            append(tag)
            append(']')
            if (event.isNotBlank()) {
                append(' ')
                append(event)
            }
            if (details.isNotBlank()) {
                append(' ')
                append(details)
            }
        }
    }

    /**
     * 以 key=value 形式拼装字段，字段之间以空格分隔。
     */
    fun formatPairs(vararg pairs: Pair<String, Any?>): String {
        // Each value is rendered through a string template, so null prints as null and other
        // objects use their toString. Keys and values are not escaped, and an empty call returns
        // an empty string. Example: formatPairs("uid" to 42, "reason" to null) gives "uid=42
        // reason=null".
        return pairs.joinToString(separator = " ") { (key, value) -> "$key=$value" }
    }
}
