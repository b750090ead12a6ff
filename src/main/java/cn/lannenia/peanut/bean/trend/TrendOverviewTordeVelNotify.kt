/*
 * Maps four nullable, mutable strings from snake_case JSON keys: a generate tip, its status, a
 * scheme URL and a template type.
 */
package cn.lannenia.peanut.bean.trend

import com.google.gson.annotations.SerializedName

data class TrendOverviewTordeVelNotify(

    @SerializedName("generate_tip")
    var generateTip: String?,

    @SerializedName("generate_status")
    var generateStatus: String?,

    @SerializedName("scheme_url")
    var schemeUrl: String?,

    @SerializedName("template_type")
    var templateType: String?
)
