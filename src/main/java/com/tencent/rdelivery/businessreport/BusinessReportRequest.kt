/*
 * Assembles a signed batch of event reports and posts it as JSON to the business-report endpoint.
 * createRequest copies app and device details from the setting onto a new request, stamps the
 * client time, signs it and attaches the events and an optional listener. doRequest then
 * serializes the request, sends it through the given network interface, and either passes the
 * response body to handleSuccess or reports a transport failure. The listener stored on the
 * request is the only way results get back to the caller, and they arrive asynchronously through
 * its callbacks.
 */
package com.tencent.rdelivery.businessreport

import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.net.BaseProto
import com.tencent.rdelivery.net.ServerUrlGenerator
import com.tencent.rdelivery.util.Logger
import com.tencent.rdelivery.util.SecureHelper
import com.tencent.rdelivery.util.makePrefix
import org.json.JSONArray
import org.json.JSONObject

class BusinessReportRequest : BusinessReportProto {

    /**
     * Set when the object is constructed, from its own clock read, so it can differ slightly from
     * clientTime, which createRequest reads afterwards.
     */
    var reqId: String = RequestHandler.getCurrentTimeMillis().toString()

    val platform: Int = BaseProto.Platform.ANDROID.value

    var appId: String = ""

    var devType: String = ""

    var devManufacturer: String = ""

    var clientTime: Long = 0

    var devId: String? = null

    var appKey: String? = null

    var sign: String? = null

    var devOs: String? = null

    var qimei: String? = null

    var eventList: MutableList<EventMsg> = mutableListOf()

    var listener: BusinessReportResultListener? = null

    // 以 devId、秒级时间、事件数与 appKey 生成签名
    fun generateSign(appKey: String, eventSize: Int, extraTagStr: String?, logger: Logger?): String {
        val signKey = "rdelivery$appKey"
        // Fields are joined with a literal dollar sign and the time is cut to whole seconds: devId
        // abc, clientTime 12345678 ms, 3 events and appKey k give abc$12345$3$rdeliveryk. devId
        // and clientTime are read from this object, so they must be set before the call.
        val raw = "$devId$${clientTime / 1000}$$eventSize$$signKey"
        val sign = SecureHelper.md5InHex(raw)
        logger?.d(
            makePrefix(TAG, extraTagStr),
            "generateSign $sign"
        )
        return sign
    }

    fun toJson(): String {
        // base_info
        val baseInfo = JSONObject()
        // putOpt skips null values, so a null sign or devId leaves that key out of base_info
        // instead of writing null.
        baseInfo.putOpt("req_id", reqId)
        baseInfo.putOpt("app_id", appId)
        baseInfo.putOpt("platform", platform)
        baseInfo.putOpt("dev_type", devType)
        baseInfo.putOpt("dev_manu", devManufacturer)
        baseInfo.putOpt("client_time", clientTime)    // 毫秒时间戳
        baseInfo.putOpt("sign", sign)                // 签名
        baseInfo.putOpt("dev_id", devId)                // qimei
        // msg_list
        val msgList = JSONArray()
        for (o in eventList) {
            msgList.put(o.toJson())
        }

        // root
        val msgRoot = JSONObject()
        msgRoot.putOpt("base_info", baseInfo)
        msgRoot.putOpt("msg_list", msgList)

        return msgRoot.toString()
    }

    companion object RequestHandler {

        fun getCurrentTimeMillis(): Long {
            return System.currentTimeMillis()
        }

        fun createRequest(
            eventList: List<EventMsg>,
            listener: BusinessReportResultListener? = null,
            setting: RDeliverySetting
        ): BusinessReportRequest {
            setting.logger?.d(
                makePrefix(TAG, setting.extraTagStr),
                "createRequest "
            )
            val request = BusinessReportRequest()
            val appId = setting.appId
            request.appId = appId
            // clientTime and devId are assigned before generateSign below because the signature is
            // computed from them.
            request.clientTime = getCurrentTimeMillis()
            request.devId = setting.qimei
            request.devType = setting.devModel
            request.devManufacturer = setting.devManufacturer
            request.sign = request.generateSign(
                setting.appKey,
                eventList.size,
                setting.extraTagStr,
                setting.logger
            )
            // The signature counted eventList.size from the argument, so the same list is added
            // unchanged to keep that count matching the events sent.
            request.eventList.addAll(eventList)
            request.listener = listener
            return request
        }

        fun getServerUrl(setting: RDeliverySetting): String {
            val result = ServerUrlGenerator.getServerUrl(
                setting, ServerUrlGenerator.ProtocolPathInUrl.BUSINESS_REPORT
            )
            setting.logger?.d(
                TAG,
                "getServerUrl, result = $result",
            )
            return result
        }

        fun doRequest(request: BusinessReportRequest, netInterface: IRNetwork, setting: RDeliverySetting) {
            // If serialization throws, the error is logged and an empty body is still posted.
            val payload = try {
                request.toJson()
            } catch (t: Throwable) {
                setting.logger?.e(
                    makePrefix(TAG, setting.extraTagStr),
                    "getFinalRequestString err", t,
                )
                ""
            }
            setting.logger?.d(TAG, "doRequest payload = $payload",)
            netInterface.requestWithMethod(IRNetwork.HttpMethod.POST,
                getServerUrl(setting),
                mapOf("content-type" to "application/json"),
                emptyMap(),
                payload,
                object : IRNetwork.INetworkResult {
                    override fun onSuccess(result: Any) {
                        setting.logger?.i(
                            makePrefix(TAG, setting.extraTagStr),
                            "doRequest onSuccess = $result",
                            setting.enableDetailLog,
                        )
                        // A result that is not a String becomes null here, which handleSuccess
                        // turns into code -1 with its default error message.
                        RequestHandler.handleSuccess(result as? String, request.listener, setting.logger)
                    }

                    override fun onFail(result: IRNetwork.ResultInfo) {
                        setting.logger?.d(TAG, "doRequest onFail")
                        // Transport failures always report FAILURE_CODE (-100), with an empty
                        // message when the network layer gives none.
                        request.listener?.onFail(
                            FAILURE_CODE, result.errorMessage ?: ""
                        )
                    }
                }
            )
        }


        fun handleSuccess(result: String?, listener: BusinessReportResultListener?, logger: Logger?) {
            logger?.d(TAG, "handleSuccess result = $result",)
            var code: Int
            var jsonObject: JSONObject? = null
            try {
                // A null result makes the !! throw, and unparsable text throws in the constructor;
                // both land in the catch with code -1 and jsonObject left null. A body with no
                // code field also yields -1.
                jsonObject = JSONObject(result!!)
                code = jsonObject.optInt("code", -1)
            } catch (e: Exception) {
                logger?.e(
                    TAG,
                    "handleSuccess fail to decode code", e
                )
                code = -1
            }
            if (code == BaseProto.Code.SUCCESS.value) {
                // max_batch_size
                val maxBatchSize = jsonObject?.optInt("max_batch_size", -1)
                // report_delay
                val reportDelay = jsonObject?.optInt("report_delay", 0) ?: 0
                val samplingList = jsonObject?.optJSONArray("sampling_list")
                val samplingMap = mutableMapOf<String, String>()

                if (jsonObject != null && samplingList != null) {
                    // Later entries with the same event_name overwrite earlier ones, and a missing
                    // name or value becomes an empty string.
                    for (i in 0 until samplingList.length()) {
                        val obj = samplingList.getJSONObject(i)
                        val eventName = obj.optString("event_name")
                        val sampling = obj.optString("sampling")
                        samplingMap[eventName] = sampling
                    }
                }
                // report_delay is read in seconds and handed on in milliseconds, so 5 becomes
                // 5000.
                listener?.onSuccess(
                    maxBatchSize,
                    reportDelay * 1000,
                    samplingMap
                )
            } else {
                // optString returns an empty string for a missing message, so the default text is
                // used only when the body could not be parsed at all.
                val errMsg = jsonObject?.optString("message") ?: DEFAULT_ERROR_MESSAGE
                listener?.onFail(code, errMsg)
            }
        }

        const val TAG: String = "BusinessReportRequest"
        const val FAILURE_CODE: Int = -100
        private const val DEFAULT_ERROR_MESSAGE: String = "get_req_ret_error"
    }
}
