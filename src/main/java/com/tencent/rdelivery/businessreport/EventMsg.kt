/*
 * Holds one reported event and converts it to and from the JSON object that BusinessReportRequest
 * places in msg_list. The copy constructor and fromJson each build a fresh instance, and both give
 * it its own extInfo map rather than sharing one.
 */
package com.tencent.rdelivery.businessreport

import org.json.JSONObject

class EventMsg() {

    // 上报事件名
    var eventName: String = ""

    // err_code
    var errCode: Int = 0

    // cost
    var cost: Long = 0L

    // sampling 采样值
    var sampling: Int = 1

    // config_key
    var configKey: String = ""

    // sub_task_id
    var subTaskId: String = ""

    // system_id
    var systemId: String = ""

    // sys_ver
    var sysVer: String = ""

    // sys_ver（toJson 输出此值）
    var sysVerRaw: String = ""

    // sdk_ver
    var sdkVer: String = ""

    // net_type 网络类型
    var netType: Int = -1

    // event_time 事件时间
    var eventTime: Long = 0L

    // retry_count 重试次数
    var retryCount: Int = 0

    // event_uuid 事件ID
    var eventUuid: String = ""

    // ext_info 扩展信息，为空时不写入
    var extInfo: MutableMap<String, String> = mutableMapOf()

    constructor(eventMsg: EventMsg) : this() {
        eventName = eventMsg.eventName
        errCode = eventMsg.errCode
        cost = eventMsg.cost
        sampling = eventMsg.sampling
        configKey = eventMsg.configKey
        subTaskId = eventMsg.subTaskId
        systemId = eventMsg.systemId
        sysVer = eventMsg.sysVer
        sysVerRaw = eventMsg.sysVerRaw
        sdkVer = eventMsg.sdkVer
        netType = eventMsg.netType
        eventTime = eventMsg.eventTime
        retryCount = eventMsg.retryCount
        eventUuid = eventMsg.eventUuid
        // extInfo is copied into a new map so later edits to the copy do not change the source
        // event.
        extInfo = eventMsg.extInfo.toMap().toMutableMap()
    }

    fun toJson(): JSONObject {
        return JSONObject().also {
            it.putOpt("event_name", eventName)
            it.putOpt("err_code", errCode)
            it.putOpt("cost", cost)
            it.putOpt("sampling", sampling)
            // config_key and sub_task_id are written only when non-empty; fromJson reads a missing
            // key back as an empty string, so the round trip keeps them.
            if (configKey.isNotEmpty()) {
                it.putOpt("config_key", configKey)
            }
            if (subTaskId.isNotEmpty()) {
                it.putOpt("sub_task_id", subTaskId)
            }
            it.putOpt("system_id", systemId)
            // The sys_ver key takes sysVerRaw, not sysVer, and fromJson fills both fields from
            // this one key.
            it.putOpt("sys_ver", sysVerRaw)
            it.putOpt("sdk_ver", sdkVer)
            it.putOpt("net_type", netType)
            it.putOpt("event_time", eventTime)
            it.putOpt("retry_count", retryCount)
            it.putOpt("event_uuid", eventUuid)
            // putOpt skips a null value, so an empty extInfo leaves ext_info out of the object
            // entirely.
            it.putOpt("ext_info", if (extInfo.isNotEmpty()) JSONObject(extInfo.toMap()) else null)
        }
    }

    companion object {
        fun fromJson(jsonObject: JSONObject): EventMsg {
            return EventMsg().also {
                it.eventName = jsonObject.optString("event_name", "")
                it.errCode = jsonObject.optInt("err_code")
                it.cost = jsonObject.optLong("cost")
                // optInt gives 0 for a missing key, so an event without sampling reads back as 0
                // rather than the default 1; likewise a missing net_type reads back as 0, not -1.
                it.sampling = jsonObject.optInt("sampling")
                it.configKey = jsonObject.optString("config_key")
                it.subTaskId = jsonObject.optString("sub_task_id")
                it.systemId = jsonObject.optString("system_id", "")
                it.sysVer = jsonObject.optString("sys_ver", "")
                it.sysVerRaw = jsonObject.optString("sys_ver", "")
                it.sdkVer = jsonObject.optString("sdk_ver", "")
                it.netType = jsonObject.optInt("net_type")
                it.eventTime = jsonObject.optLong("event_time")
                it.retryCount = jsonObject.optInt("retry_count")
                it.eventUuid = jsonObject.optString("event_uuid")
                val extInfoJson = jsonObject.optJSONObject("ext_info")
                if (extInfoJson != null) {
                    // Each ext_info key maps to its value read with getString, collected into a
                    // new mutable map.
                    it.extInfo = extInfoJson.keys().asSequence().associateWith {
                        key -> extInfoJson.getString(key)
                    }.toMutableMap()
                } else {
                    // optJSONObject returns null when ext_info is missing or not an object, so the
                    // event gets an empty map.
                    it.extInfo = mutableMapOf()
                }
            }
        }
    }

}
