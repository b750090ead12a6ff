/*
 * One trend entry built by Gson, whose JSON key reply_num fills repl_num.
 */
package cn.lannenia.peanut.bean.draveno

import com.google.gson.annotations.SerializedName

/**
 * find_user_status, hug_num and hug_flag are var, so they can be updated after parsing; every
 * other field stays fixed.
 */
data class DraveNoTrendBean(
    val id: Long,
    val uid: Long,
    val avatar: String? = null,
    val create_time: Long,
    var find_user_status: Int = 0,
    var hug_num: Int,
    var hug_flag: Int = 0,
    val nick_name: String? = null,
    @SerializedName("reply_num")
    val repl_num: Int,
    val sex: Int,
    val age: Int,
    val text: String? = null,
    val voice_url: String? = null,
    val voice_duration: Long,
    /**
     * 匿名状态
     */
    val anonymous_status: Int = 0,
    /**
     * 标签文案
     */
    val label_text: String? = null
)
