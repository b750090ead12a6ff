/*
 * Holds the report settings (batch size, delay and a string sampling map), which can be built from
 * JSON, patched in place and written back to JSON. The JSON constructor and toJson use the same
 * three keys, so toJson output can be fed back into the constructor.
 */
package com.tencent.rdelivery.businessreport

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * ReportConfig 配置类
 * 保存上报配置的相关参数，如最大批量大小、上报延迟和采样配置。
 */
class ReportConfig {
    var maxBatchSize: Int = 10 // 最大批量大小
    var reportDelay: Long = 5000L // 上报延迟
    var samplingMap: ConcurrentHashMap<String, String> = ConcurrentHashMap() // 采样配置

    /**
     * 使用默认配置构造。
     */
    constructor()

    /**
     * 构造函数，通过 JSON 字符串初始化配置。
     * @param jsonString 配置 JSON 字符串。
     */
    constructor(jsonString: String) {
        // Fields are assigned in order with no rollback, so a failure midway keeps the values
        // already read and the defaults for the rest.
        try {
            val jsonObject = JSONObject(jsonString)
            maxBatchSize = jsonObject.optInt("maxBatchSize", 10)
            reportDelay = jsonObject.optLong("reportDelay", 5000L)

            val samplingMapJson = jsonObject.optJSONObject("samplingMap")
            samplingMapJson?.let {
                val keys = it.keys()
                while (keys?.hasNext() == true) {
                    val key = keys.next()
                    samplingMap[key] = it.getString(key)
                }
            }
        } catch (e: Throwable) {
            // 解析失败时保留已读取的配置
        }
    }

    /**
     * 应用增量配置更新。
     * @param maxBatchSize 最大批量大小。
     * @param reportDelay 上报延迟。
     * @param samplingMap 采样配置。
     */
    fun applyUpdate(maxBatchSize: Int?, reportDelay: Int?, samplingMap: Map<String, String>?) {
        // A null or non-positive value keeps the current setting; for example, 0 leaves 10 in
        // place.
        this.maxBatchSize = if (maxBatchSize != null && maxBatchSize > 0) maxBatchSize else this.maxBatchSize
        this.reportDelay = if (reportDelay != null && reportDelay > 0) reportDelay.toLong() else this.reportDelay

        // 更新采样配置
        if (!samplingMap.isNullOrEmpty()) {
            // The sampling map is replaced as a whole, not merged, and an empty map cannot clear
            // it.
            this.samplingMap.clear()
            this.samplingMap.putAll(samplingMap)
        }
    }

    /**
     * 将当前配置转换为 JSON 字符串。
     * @return 配置的 JSON 字符串。
     */
    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("maxBatchSize", maxBatchSize)
        jsonObject.put("reportDelay", reportDelay)
        // toMap takes a snapshot copy of the concurrent map for serialization.
        jsonObject.put("samplingMap", JSONObject(samplingMap.toMap()))
        return jsonObject.toString()
    }
}
