/*
 * Gson response model that pairs the hat status configuration with heart rate data; each field is
 * keyed by its snake_case JSON name and stays null when the JSON omits it.
 */
package cn.lannenia.peanut.bean.room

import cn.lannenia.im.bean.keep.HatGameCfgBean
import cn.lannenia.im.bean.keep.HeartRateBean

import com.google.gson.annotations.SerializedName

data class LantaRenHatGameStartResp(
    /**
     * 帽子状态信息
     */
    @SerializedName("hat_status_info") val hat_status_info: HatGameCfgBean? = null,
    /**
     * 心率信息
     */
    @SerializedName("heart_rate") val heart_rate: HeartRateBean? = null,
)
