/*
 * Gson model bundling an optional template and task record with an svip block.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

/**
 * Only svip is var, so it can be replaced after parsing.
 */
data class TordeVelInfoBean(
    @SerializedName("template")
    val template: TordeVelTemplate? = null,
    @SerializedName("task")
    val task: TordeVelRecord? = null,
    @SerializedName("svip")
    var svip: TordeVelSvip?
)
