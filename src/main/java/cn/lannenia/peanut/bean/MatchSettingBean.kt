/*
 * Holds match and PK room settings as an immutable data class. JSON keys come from the snake_case
 * property names, or from @SerializedName for the camelCase arena and kill-mode fields. The arena
 * fields hold MultiLanguageWrapper text: one wrapper for the start and for each side's result, and
 * lists for draws and for each side's wins.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.common.bean.MultiLanguageWrapper
import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass every parameter that has no default, nullable ones included, such as
 * taunt_times, open_pk, cdn and mt. The mute switches use 0 for off and 1 for on, and mt holds a
 * polling interval in seconds as a String.
 */
data class MatchSettingBean(
        // 骰子音频地址
        val taunt_animation: String? = "",
        // 骰子耗时
        val taunt_time: Int? = 0,
        // 淘汰耗钻
        val eliminate_diamond: Int? = 0,
        // 骰子耗钻
        val taunt_diamond: Int? = 0,
        // 淘汰音频地址
        val eliminate_animation: String? = "",
        val taunt_times: Int?,
        // 骰子点数衰减值
        val taunt_decr: Int?,
        // 玩法说明
        val instructions: String?,
        // 胜利音频地址
        val win_animation: String?,
        // 开放pk
        val open_pk: Int,
        // 淘汰发言内容
        val punish_content: ArrayList<String> = arrayListOf(),
        val cdn: String?,
        /**
         * 话题列表接口定时调用(秒)
         */
        val mt: String,
        // PK禁言 0关闭 1开启
        val room_pk_mute_reply: Int = 0,

        // 个人PK禁言 0关闭 1开启
        val room_pk_mute_reply_solo: Int = 0,

        // 个人PK赛引导文案
        val room_pk_rule_solo: String = "",

        @SerializedName("kill_mode_start")
        val roomPkKillStartAnim: MultiLanguageWrapper?,

        @SerializedName("arena_contest_start")
        val arenaContestStart: MultiLanguageWrapper?,

        @SerializedName("arena_contest_draws")
        val arenaContestDraw: List<MultiLanguageWrapper>?,

        @SerializedName("arena_contest_red_wins")
        val arenaContestRedWin: List<MultiLanguageWrapper>?,

        @SerializedName("arena_contest_blue_wins")
        val arenaContestBlueWin: List<MultiLanguageWrapper>?,

        @SerializedName("arena_contest_result_red_win")
        val arenaContestResultRedWin: MultiLanguageWrapper?,

        @SerializedName("arena_contest_result_blue_win")
        val arenaContestResultBlueWin: MultiLanguageWrapper?
)
