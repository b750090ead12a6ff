/*
 * Holds the 传花 config as sent by the server, with every field nullable so that an absent key stays
 * null. resolve builds a new instance in which each missing field is filled from the companion
 * constants, and DEFAULT is the fully populated fallback.
 */
package cn.lannenia.peanut.bean.room

import com.google.gson.annotations.SerializedName

/**
 * 房间传花配置
 * 服务端若未下发某字段, 由 resolve 按默认值兜底
 */
data class DalbeZoConfigBean(
    /** 麦上成员数下限 */
    @SerializedName("min_mic_user_num")
    val minMicUserNum: Int? = null,
    /** 参与传花的麦位数下限 */
    @SerializedName("min_pass_mic_num")
    val minPassMicNum: Int? = null,
    /** 单轮传花总时长 (ms) */
    @SerializedName("mic_pass_total_ms")
    val micPassTotalMs: Int? = null,
    /** 每个麦位的停留时间 (ms) */
    @SerializedName("per_mic_pass_ms")
    val perMicPassMs: Int? = null
) {
    /**
     * 解析为最终生效的配置, 缺失字段使用默认值兜底
     */
    fun resolve(): DalbeZoConfigBean {
        // Only micPassTotalMs also rejects non-positive values. A server value of 0 or -100
        // resolves to 5000, but perMicPassMs of 0 stays 0 because only null falls back. The
        // receiver itself is left unchanged.
        return DalbeZoConfigBean(
            minMicUserNum = minMicUserNum ?: DEFAULT_MIN_MIC_USER_NUM,
            minPassMicNum = minPassMicNum ?: DEFAULT_MIN_PASS_MIC_NUM,
            micPassTotalMs = micPassTotalMs.takeIf { it != null && it > 0 } ?: DEFAULT_MIC_PASS_TOTAL_MS,
            perMicPassMs = perMicPassMs ?: DEFAULT_PER_MIC_PASS_MS
        )
    }

    companion object {
        /** 默认麦上成员数下限 */
        const val DEFAULT_MIN_MIC_USER_NUM = 3

        /** 默认参与传花的麦位数下限 */
        const val DEFAULT_MIN_PASS_MIC_NUM = 2

        /** 默认单轮总时长 5s */
        const val DEFAULT_MIC_PASS_TOTAL_MS = 5000

        /** 默认每个麦位停留 500ms */
        const val DEFAULT_PER_MIC_PASS_MS = 500

        /**
         * Equals what resolve returns for an instance whose fields are all null.
         */
        val DEFAULT = DalbeZoConfigBean(
            DEFAULT_MIN_MIC_USER_NUM,
            DEFAULT_MIN_PASS_MIC_NUM,
            DEFAULT_MIC_PASS_TOTAL_MS,
            DEFAULT_PER_MIC_PASS_MS
        )
    }
}
