package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep
import com.lannenia.work.bean.KTVSingResultBean

/**
 * 演唱结果: a song's result page, the singers' results in rank order.
 */
@Keep
data class KTVSongResultBean(
    var result: MutableList<KTVSingResultBean>? = null,
    var song_name: String? = ""
)
