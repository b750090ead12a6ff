/*
 * Decides whether the RTC engine's built-in echo cancellation, gain control and noise suppression
 * (3A) should be turned off for an external sound card, then applies that choice to the NERTC,
 * Agora or Bytedance engine. decide turns the server's audio_card_status into an
 * RtcSoundCard3ADecision. For status 1 it checks the detected devices against the server device
 * library. The caller then passes that decision to the apply method for its SDK. Each apply method
 * returns early when the decision does not ask for 3A handling, otherwise sets the SDK parameters
 * inside runCatching. On any exception it re-enables 3A and returns a fallback decision.
 * ProcessTracker records every stage, start, success, failure and result.
 */
package app.math

import android.content.Context
import app.audio.device.ExternalAudioDeviceRuntimeCache
import app.audio.device.ProcessTracker
import app.audio.device.SoundCardDeviceLibraryCache
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcParameters
import com.ss.bytertc.engine.RTCVideo
import io.agora.rtc2.RtcEngine

object RtcSoundCard3AController {

    private const val TAG = "RtcSoundCard3AController"

    /**
     * enable3A is the inverse of shouldDisable3A. The same decision object is returned on success,
     * and a fallback decision built from its audioCardStatus is returned on failure.
     */
    fun apply3ANertc(engine: NERtcEx, decision: RtcSoundCard3ADecision): RtcSoundCard3ADecision {
        if (shouldSkip3A("NERTC", decision)) {
            return decision
        }
        val enable3A = !decision.shouldDisable3A
        // Only a description string for tracking and error text; the values actually sent are
        // built in applyNerParams.
        val sdkParams = buildNertcSdkParams(enable3A)
        val targetStatus = decision.getRtc3AStatusText()
        ProcessTracker.track("3A设置", "开始", "sdk=NERTC 目标$targetStatus enable3A=$enable3A $sdkParams ${decision.describe()}")
        return runCatching {
            applyNerParams(engine, enable3A)
            decision
        }.onSuccess {
            ProcessTracker.track(
                "3A设置",
                "成功",
                "sdk=NERTC 实际${decision.getRtc3AStatusText()} enable3A=$enable3A $sdkParams finalAudioCardStatus=${decision.getRtc3AAction()}"
            )
        }.onFailure { e ->
            val fallbackSdkParams = buildNertcSdkParams(true)
            ProcessTracker.track(
                "3A设置",
                "失败",
                "sdk=NERTC 实际RTC 3A=开启(audio_card_status=1) fallback=open3A error=${(e.message ?: "").ifBlank { e.javaClass.simpleName }} fallbackSdkParams=$fallbackSdkParams"
            )
            logError("NERTC 3A设置失败，回退开启 RTC 3A original=$sdkParams fallbackSdkParams=$fallbackSdkParams", e)
            // enableNertc3A catches its own exceptions, so the getOrElse below is reached even if
            // re-enabling also fails.
            enableNertc3A(engine)
        }.getOrElse {
            RtcSoundCard3ADecision.createFallback(decision.audioCardStatus, "规则: NERTC 3A设置失败，已回退开启 RTC 3A")
        }
    }

    /**
     * Same flow as apply3ANertc, but the three audio processing keys are sent to the engine as
     * separate JSON parameter strings.
     */
    fun apply3AAgora(engine: RtcEngine, decision: RtcSoundCard3ADecision): RtcSoundCard3ADecision {
        if (shouldSkip3A("Agora", decision)) {
            return decision
        }
        val enable3A = !decision.shouldDisable3A
        val sdkParams = buildAgoraSdkParams(enable3A)
        val targetStatus = decision.getRtc3AStatusText()
        ProcessTracker.track("3A设置", "开始", "sdk=Agora 目标$targetStatus enable3A=$enable3A $sdkParams ${decision.describe()}")
        return runCatching {
            // Keys are set one by one, so a throw on a later key can leave earlier keys already
            // changed. The failure branch then sets all three back to true.
            applyAudioProcessingParams(engine, enable3A)
            decision
        }.onSuccess {
            ProcessTracker.track(
                "3A设置",
                "成功",
                "sdk=Agora 实际${decision.getRtc3AStatusText()} enable3A=$enable3A $sdkParams finalAudioCardStatus=${decision.getRtc3AAction()}"
            )
        }.onFailure { e ->
            val fallbackSdkParams = buildAgoraSdkParams(true)
            ProcessTracker.track(
                "3A设置",
                "失败",
                "sdk=Agora 实际RTC 3A=开启(audio_card_status=1) fallback=open3A error=${(e.message ?: "").ifBlank { e.javaClass.simpleName }} fallbackSdkParams=$fallbackSdkParams"
            )
            logError("Agora 3A设置失败，回退开启 RTC 3A original=$sdkParams fallbackSdkParams=$fallbackSdkParams", e)
            // Each key is retried in its own runCatching, so one failing key does not stop the
            // remaining keys from being set to true.
            enableAgora3A(engine)
        }.getOrElse {
            RtcSoundCard3ADecision.createFallback(decision.audioCardStatus, "规则: Agora 3A设置失败，已回退开启 RTC 3A")
        }
    }

    /**
     * For this SDK the polarity is inverted: turning 3A off means enabling the external sound
     * card. For example, shouldDisable3A=true leads to enableExternalSoundCard(true).
     */
    fun apply3ABytedance(rtcVideo: RTCVideo, decision: RtcSoundCard3ADecision): RtcSoundCard3ADecision {
        if (shouldSkip3A("Bytedance", decision)) {
            return decision
        }
        val enableExternalSoundCard = decision.shouldDisable3A
        val sdkParams = buildBytedanceSdkParams(enableExternalSoundCard)
        val targetStatus = decision.getRtc3AStatusText()
        ProcessTracker.track(
            "3A设置",
            "开始",
            "sdk=Bytedance 目标$targetStatus externalSoundCard=$enableExternalSoundCard $sdkParams ${decision.describe()}"
        )
        return runCatching {
            rtcVideo.enableExternalSoundCard(enableExternalSoundCard)
            decision
        }.onSuccess {
            ProcessTracker.track(
                "3A设置",
                "成功",
                "sdk=Bytedance 实际${decision.getRtc3AStatusText()} externalSoundCard=$enableExternalSoundCard $sdkParams finalAudioCardStatus=${decision.getRtc3AAction()}"
            )
        }.onFailure { e ->
            val fallbackSdkParams = buildBytedanceSdkParams(false)
            ProcessTracker.track(
                "3A设置",
                "失败",
                "sdk=Bytedance 实际RTC 3A=开启(audio_card_status=1) fallback=open3A error=${(e.message ?: "").ifBlank { e.javaClass.simpleName }} fallbackSdkParams=$fallbackSdkParams"
            )
            logError("Bytedance 3A设置失败，回退开启 RTC 3A original=$sdkParams fallbackSdkParams=$fallbackSdkParams", e)
            // Passing false here disables the external sound card, which keeps the engine's own 3A
            // processing on.
            disableBytedance3A(rtcVideo)
        }.getOrElse {
            RtcSoundCard3ADecision.createFallback(decision.audioCardStatus, "规则: Bytedance 3A设置失败，已回退开启 RTC 3A")
        }
    }

    // 0: RTC 3A is forced off, 1: decided by matching detected devices against the server library
    fun decide(
        context: Context,
        sdkType: String,
        serverAudioCardStatus: Int = -1
    ): RtcSoundCard3ADecision {
        // The default serverAudioCardStatus of -1 falls to the else branch and yields
        // createServerUnspecified. Only 0 and 1 get an explicit rule.
        ProcessTracker.track("3A决策", "开始", "sdk=$sdkType serverAudioCardStatus=$serverAudioCardStatus")
        return runCatching {
            when (serverAudioCardStatus) {
                0 -> {
                    // Status 0 ignores device detection completely and clears the cache's library
                    // matches before forcing 3A off.
                    ExternalAudioDeviceRuntimeCache.clearLibraryMatches()
                    RtcSoundCard3ADecision.createDecision(
                        shouldDisable3A = true,
                        audioCardStatus = serverAudioCardStatus,
                        ruleDescription = "规则: 服务端下发 audio_card_status=0，强制关闭 RTC 3A，不依赖设备检测结果"
                    )
                }

                1 -> decideByLibrary(sdkType, serverAudioCardStatus)
                else -> RtcSoundCard3ADecision.createServerUnspecified(serverAudioCardStatus)
            }
        }.onFailure { e ->
            ProcessTracker.track("3A决策", "失败", "sdk=$sdkType error=${(e.message ?: "").ifBlank { e.javaClass.simpleName }}")
            logError("audio_card_status 处理失败", e)
        }.getOrElse {
            // Any exception thrown inside the when, including from createDecision or
            // clearLibraryMatches, yields a decision built from the status alone.
            RtcSoundCard3ADecision.createForCardStatus(serverAudioCardStatus)
        }.also { decision ->
            ProcessTracker.track(
                "3A决策",
                "结果",
                "sdk=$sdkType 目标${decision.getRtc3AStatusText()} finalAudioCardStatus=${decision.getRtc3AAction()} ${decision.describe()}"
            )
            // Runs for both the normal and the fallback decision, so every call records exactly
            // one result entry.
            logInfo("3A决策: ${decision.describe()}")
        }
    }

    /**
     * Only matchedDevices affects the outcome: 3A is turned off exactly when the matched list is
     * non-empty. The library types and detected names feed only the description and tracking.
     * Example: detected=[A,B], matched=[B] gives shouldDisable3A=true. Detected=[A] with matched
     * empty gives false.
     */
    private fun decideByLibrary(
        sdkType: String,
        serverAudioCardStatus: Int
    ): RtcSoundCard3ADecision {
        return runCatching {
            val libraryTypes = SoundCardDeviceLibraryCache.getSoundCardTypes()
            val detectedDevices = ExternalAudioDeviceRuntimeCache.getSoundCardDeviceNames()
            val matchedDevices = ExternalAudioDeviceRuntimeCache.getLibraryMatchedSoundCardDeviceNames()
            val ruleDescription = describeDeviceMatch(libraryTypes, detectedDevices, matchedDevices)
            ProcessTracker.track(
                "设备库匹配",
                "结果",
                "sdk=$sdkType serverAudioCardStatus=$serverAudioCardStatus libraryCount=${libraryTypes.size} " +
                        "detected=${detectedDevices.joinToString(",").ifBlank { "none" }} matched=${matchedDevices.joinToString(",").ifBlank { "none" }} $ruleDescription"
            )
            RtcSoundCard3ADecision.createDecision(
                shouldDisable3A = matchedDevices.isNotEmpty(),
                audioCardStatus = serverAudioCardStatus,
                matchedDevices = matchedDevices,
                detectionSucceeded = true,
                ruleDescription = ruleDescription
            )
        }.onFailure { e ->
            ProcessTracker.track("设备库匹配", "失败", "sdk=$sdkType error=${(e.message ?: "").ifBlank { e.javaClass.simpleName }}")
            logError("设备库匹配失败", e)
        }.getOrElse {
            // If reading either cache throws, 3A stays on and detectionSucceeded=false marks that
            // detection did not complete.
            RtcSoundCard3ADecision.createDecision(
                shouldDisable3A = false,
                audioCardStatus = serverAudioCardStatus,
                detectionSucceeded = false,
                ruleDescription = "规则: 设备库匹配失败，默认开启 RTC 3A"
            )
        }
    }

    /**
     * Branch order matters: an empty library is reported first regardless of the match list. After
     * that, a non-empty match list comes before detected-but-unmatched and nothing-detected.
     * Example: library non-empty, detected=[A], matched=[] selects the fourth branch.
     */
    private fun describeDeviceMatch(
        libraryTypes: List<String>,
        detectedDevices: List<String>,
        matchedDevices: List<String>
    ): String {
        // Empty lists join to an empty string, so "none" is shown instead.
        val detected = detectedDevices.joinToString(",").ifBlank { "none" }
        val matched = matchedDevices.joinToString(",").ifBlank { "none" }
        return when {
            libraryTypes.isEmpty() && detectedDevices.isNotEmpty() -> "规则: 服务端设备库为空，检测到设备=$detected，但无法命中设备库，默认开启 RTC 3A"
            libraryTypes.isEmpty() -> "规则: 服务端设备库为空，默认开启 RTC 3A"
            matchedDevices.isNotEmpty() -> "规则: 服务端设备库非空，检测设备命中设备库=$matched，关闭 RTC 3A"
            detectedDevices.isNotEmpty() -> "规则: 服务端设备库非空，检测到设备=$detected，但未命中设备库，默认开启 RTC 3A"
            else -> "规则: 服务端设备库非空，未检测到声卡设备，默认开启 RTC 3A"
        }
    }

    /**
     * Returns true, after tracking and logging the skip, whenever shouldApplyRtc3A is false. The
     * apply methods then hand back the decision untouched without touching the engine.
     */
    private fun shouldSkip3A(sdkType: String, decision: RtcSoundCard3ADecision): Boolean {
        if (decision.shouldApplyRtc3A()) {
            return false
        }
        ProcessTracker.track("3A设置", "跳过", "sdk=$sdkType serverAudioCardStatus=${decision.audioCardStatus} ${decision.describe()}")
        logInfo("跳过 $sdkType 3A 设置 audioCardStatus=${decision.audioCardStatus} ${decision.describe()}")
        return true
    }

    private fun buildNertcSdkParams(enable: Boolean): String {
        // Text only, mirroring the three keys set in applyNerParams.
        return "sdkParams=setParameters(key_audio_aec_enable=$enable, key_audio_agc_enable=$enable, key_audio_ns_enable=$enable)"
    }

    private fun buildAgoraSdkParams(enable: Boolean): String {
        // Example: enable=true gives
        // {"che.audio.aec.enable":true};{"che.audio.ans.enable":true};{"che.audio.agc.enable":true}.
        val params = AUDIO_PROCESSING_KEYS.joinToString(";") { key ->
            "{\"$key\":$enable}"
        }
        return "sdkParams=$params"
    }

    private fun buildBytedanceSdkParams(enableExternalSoundCard: Boolean): String {
        return "sdkParams=enableExternalSoundCard($enableExternalSoundCard)"
    }

    private fun applyAudioProcessingParams(engine: RtcEngine, enable: Boolean) {
        AUDIO_PROCESSING_KEYS.forEach { key ->
            engine.setParameters("{\"$key\":$enable}")
        }
    }

    /**
     * All three keys go into one NERtcParameters object and are applied in a single setParameters
     * call, unlike the per-key Agora path.
     */
    private fun applyNerParams(engine: NERtcEx, enable: Boolean) {
        val aecKey = createBooleanKey("key_audio_aec_enable")
        val agcKey = createBooleanKey("key_audio_agc_enable")
        val nsKey = createBooleanKey("key_audio_ns_enable")
        val params = NERtcParameters().apply {
            set(aecKey, enable)
            set(agcKey, enable)
            set(nsKey, enable)
        }
        engine.setParameters(params)
    }

    /**
     * Exceptions are swallowed here so the caller's failure branch can still return its fallback
     * decision.
     */
    private fun enableNertc3A(engine: NERtcEx) {
        runCatching {
            applyNerParams(engine, true)
        }.onFailure {
            logError("NERTC 回退开启 RTC 3A 失败", it)
        }
    }

    private fun enableAgora3A(engine: RtcEngine) {
        AUDIO_PROCESSING_KEYS.forEach { key ->
            runCatching {
                engine.setParameters("{\"$key\":true}")
            }.onFailure {
                logError("Agora 回退开启 RTC 3A 失败 key=$key", it)
            }
        }
    }

    /**
     * Disabling the external sound card is this SDK's way of restoring its own 3A. Errors are only
     * logged.
     */
    private fun disableBytedance3A(video: RTCVideo) {
        runCatching {
            video.enableExternalSoundCard(false)
        }.onFailure {
            logError("Bytedance 回退关闭外置声卡失败", it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBooleanKey(key: String): NERtcParameters.Key<Boolean> {
        // The cast narrows the created key to a Boolean key so set(key, enable) compiles with a
        // Boolean value.
        return NERtcParameters.Key.createSpecializedKey<Boolean>(key) as NERtcParameters.Key<Boolean>
    }

    /**
     * Shared by buildAgoraSdkParams, applyAudioProcessingParams and enableAgora3A. The list order
     * is the order in which keys are applied and described.
     */
    private val AUDIO_PROCESSING_KEYS = listOf(
        "che.audio.aec.enable",
        "che.audio.ans.enable",
        "che.audio.agc.enable"
    )

    @Suppress("UNUSED_PARAMETER")
    private fun logInfo(message: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun logError(message: String, throwable: Throwable) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun isFallbackNeeded(lastDecision: RtcSoundCard3ADecision): Boolean {
        return false
    }
}
