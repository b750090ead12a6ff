/*
 * Carries the outcome of deciding the RTC 3A setting, along with the detection details behind it,
 * and formats that outcome for logs. Instances come from the companion factories. createDecision
 * holds a real result. createFallback keeps 3A on when detection failed but a server status
 * exists. createServerUnspecified, also reached through createUnknown, covers every other status.
 * getRtc3AAction and getRtc3AStatusText turn shouldApplyRtc3A and shouldDisable3A into three
 * outcomes: not applied, on, or off.
 */
package app.math

internal data class RtcSoundCard3ADecision(
    val shouldDisable3A: Boolean,
    private val deviceNames: List<String>,
    private val detectionSucceeded: Boolean,
    private val audioCardStatus: Int = -1,
    val shouldApplyRtc3A: Boolean = false,
    private val ruleDescription: String = ""
) {
    fun getAudioStatusCode(): Int = audioCardStatus

    fun isDetectionSucceeded(): Boolean = detectionSucceeded

    /**
     * Only 0 and 1 count as server-specified, the same rule as isServerSpecifiedStatus; the
     * default -1 and any other value do not.
     */
    fun isServerSpecified(): Boolean = audioCardStatus == 0 || audioCardStatus == 1

    fun getDeviceNameList(): List<String> = deviceNames

    /**
     * The two applied branches print a fixed status of 0 or 1 chosen by shouldDisable3A, not the
     * stored audioCardStatus.
     */
    fun getRtc3AStatusText(): String = when {
        !shouldApplyRtc3A -> "RTC 3A=未处理(audio_card_status=$audioCardStatus)"
        shouldDisable3A -> "RTC 3A=关闭(audio_card_status=0)"
        else -> "RTC 3A=开启(audio_card_status=1)"
    }

    /**
     * shouldApplyRtc3A wins over shouldDisable3A: unapplied gives -1 whatever the other flag is;
     * applied with disable true gives 0, with disable false gives 1.
     */
    fun getRtc3AAction(): Int = when {
        !shouldApplyRtc3A -> -1
        !shouldDisable3A -> 1
        else -> 0
    }

    fun getRuleDescriptionText(): String = ruleDescription

    fun describe(): String {
        // A blank rule or an empty device list is logged as "none" so every field stays present;
        // devices ["A","B"] print as A|B.
        val rule = ruleDescription.ifBlank { "none" }
        val devices = deviceNames.joinToString("|").ifBlank { "none" }
        return "${getRtc3AStatusText()} disable3A=$shouldDisable3A detectionSucceeded=$detectionSucceeded " +
                "serverSpecified=${isServerSpecified()} applyRtc3A=$shouldApplyRtc3A rule=$rule devices=$devices"
    }

    companion object {
        fun createUnknown(): RtcSoundCard3ADecision {
            return createServerUnspecified(-1)
        }

        /**
         * Applies 3A but leaves it enabled, with no devices and detection marked failed, so the
         * action is 1.
         */
        fun createFallback(audioStatusCode: Int, ruleDescription: String): RtcSoundCard3ADecision {
            return RtcSoundCard3ADecision(
                shouldDisable3A = false,
                deviceNames = emptyList(),
                detectionSucceeded = false,
                audioCardStatus = audioStatusCode,
                shouldApplyRtc3A = true,
                ruleDescription = ruleDescription,
            )
        }

        /**
         * For example, status 1 gives a fallback with action 1, while status 5 gives an
         * unspecified decision with action -1.
         */
        fun createForCardStatus(audioStatusCode: Int): RtcSoundCard3ADecision {
            return if (isServerSpecifiedStatus(audioStatusCode)) {
                createFallback(
                    audioStatusCode = audioStatusCode,
                    ruleDescription = "规则: 3A决策失败，已回退开启 RTC 3A",
                )
            } else {
                createServerUnspecified(audioStatusCode)
            }
        }

        /**
         * shouldApplyRtc3A is always true here, so the action is 0 or 1 depending only on
         * shouldDisable3A.
         */
        fun createDecision(
            shouldDisable3A: Boolean,
            audioStatusCode: Int,
            deviceNames: List<String> = emptyList(),
            detectionSucceeded: Boolean = true,
            ruleDescription: String = "",
        ): RtcSoundCard3ADecision {
            return RtcSoundCard3ADecision(
                shouldDisable3A = shouldDisable3A,
                deviceNames = deviceNames,
                detectionSucceeded = detectionSucceeded,
                audioCardStatus = audioStatusCode,
                shouldApplyRtc3A = true,
                ruleDescription = ruleDescription,
            )
        }

        fun isServerSpecifiedStatus(audioStatusCode: Int): Boolean {
            return audioStatusCode == 0 || audioStatusCode == 1
        }

        /**
         * Both flags are false, so getRtc3AAction returns -1 and the stored status is kept only
         * for logging.
         */
        fun createServerUnspecified(audioStatusCode: Int): RtcSoundCard3ADecision {
            return RtcSoundCard3ADecision(
                shouldDisable3A = false,
                deviceNames = emptyList(),
                detectionSucceeded = false,
                audioCardStatus = audioStatusCode,
                shouldApplyRtc3A = false,
                ruleDescription = "规则: 服务端未下发声卡策略，跳过 RTC 3A 设置和本地声卡缓存读取，进房后不上报",
            )
        }
    }
}
