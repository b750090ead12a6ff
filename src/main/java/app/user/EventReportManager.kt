/*
 * Sends client events to the server and reports order payment outcomes. reportOrderResult first
 * updates PayStateTracker from the report type. It then builds a JSON string holding the order id,
 * type and error description and passes it to reportEvent. reportEvent wraps that string with the
 * event name and posts it with signed parameters.
 */
package app.user

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.pay.PayStateTracker
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import com.lannenia.base.mvp.model.BaseModel
import network.api.GenericType
import network.api.HttpClient

object EventReportManager {
    private const val TAG = "EventReportManager";

    @JvmStatic
    fun reportOrderResult(orderId: String,reportType : PayReportType, msg: String?, code: Any?) {

        // The pay state is updated before the report is built, so it changes even if building or
        // sending fails.
        trackPayState(reportType);
         try {
            val jsonParams = JsonParams();
            jsonParams.put("order_id", orderId);
            jsonParams.put("type", reportType.typeName);
            // Missing values become empty text: msg null and code 500 give "msg=, code=500".
            jsonParams.put("error_desc", buildErrorDesc(msg, code));
            val result = jsonParams.params.toString();
            // The order payload goes as a serialized string, so it is nested as text in sub_event,
            // not as a JSON object.
            reportEvent(ReportEventType.RECHARGE,result);
        } catch (e: Exception) {
        }
    }

    private fun buildErrorDesc(msg: String?, code: Any?): String {
        return listOf("msg=${msg ?: ""}", "code=${code ?: ""}").joinToString(", ")
    }

    fun trackPayState(type: PayReportType) {
        when (type) {
            PayReportType.PAY_SUCCESS,
            PayReportType.CHECK_SUCCESS -> PayStateTracker.onPaySuccess()
            PayReportType.PAY_FAIL,
            PayReportType.CHECK_FAIL -> PayStateTracker.onPayFail()
            PayReportType.PAY_CANCEL -> PayStateTracker.onPayCancel()
        }
    }

    fun reportEvent(event: ReportEventType, data: String) {
        try {
            val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext());

            val jsonParams = JsonParams();
            jsonParams.put("event", event.event_name);
            jsonParams.put("sub_event", data);
            val msg = jsonParams.params.toString();
            // The response is typed as Any and handled only by a NetErrorSubscriber, so the caller
            // gets nothing back.
            val netTask = HttpClient.getInstance().post("api/auth/event/report", msg, params, GenericType<Any>(Any::class.java))
            BaseModel().subscribe(netTask, NetErrorSubscriber<Any>())
        } catch (e: Exception) {
            event.event_name;
        }

    }
}
