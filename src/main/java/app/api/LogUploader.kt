/*
 * Sends a log pull report to the server as a JSON body with signed parameters. Each request's
 * subscription is kept so that disposeAll can cancel any that are still pending. The API service
 * is created on first use and reused by later calls on the same instance.
 */
package app.api

import app.json.JsonUtils
import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.diagnose.pull.LogUploadParam
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import reactive.DisposableGroup
import v9.ApiSubscriber

class LogUploader {
    private val disposables = DisposableGroup()
    private var uploadApi: SalvageReportApi? = null

    fun disposeAll() {
        disposables.dispose()
    }

    fun uploadLog(logParam: LogUploadParam, subscriber: ApiSubscriber<Any?>) {
        if (uploadApi == null) {
            uploadApi = RetrofitServiceFactory.createService(SalvageReportApi::class.java)
        }
        val params = SignParams.Builder().build(MainApplication.getAppContext())
        val body = JsonUtils.objToJsonString(logParam)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The subscription joins the group that disposeAll disposes.
        uploadApi?.let { api ->
            disposables.add(api.submitSalvageReport(params!!, body).flatMapUnwrap()
                .subscribeWithDefaultCompose(subscriber))
        }
    }
}
