/*
 * Runs an on-device root and Xposed check in the background and posts its result to a server
 * through a Retrofit service. The public entry point claims an atomic flag and hands the work to
 * the RxJava io scheduler. The worker then builds a parameter map from the check result, nests it
 * under a data key, and sends it as a JSON body along with signed params. Failures along this path
 * are caught and dropped, so reporting never throws to the caller.
 */
package app.request

import android.annotation.SuppressLint
import app.api.RxFlatMapHelper
import app.net.SignParams
import app.rx.RxSchedulers
import app.security.DeviceEnvironmentChecker
import app.security.DeviceEnvironmentResult
import app.util.ParamMap
import cn.ralvitor.retrofit.RetrofitClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.util.UiUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

object DeviceEnvironmentReportManager {

    /**
     * Set by the first call that wins compareAndSet and cleared only when scheduling fails, so
     * after one successful hand-off every later call returns without reporting.
     */
    private val reportInProgress = AtomicBoolean(false)
    private const val appStartScene = "app_start"
    /**
     * Kotlin's default lazy is synchronized, so the Retrofit service is built once, on the first
     * report, and then reused.
     */
    private val serviceLazy: Lazy<EnvironmentReportApi> = lazy { createService() }

    @JvmStatic
    fun reportDeviceEnvironment(eventType: String?) {
        try {
            // Only the caller that flips false to true goes on; concurrent or repeated calls
            // return here.
            if (!reportInProgress.compareAndSet(false, true)) {
                return
            }
        } catch (e: Throwable) {
            return
        }
        try {
            // If handing the work to Schedulers.io() throws, the flag is cleared so a later call can try
            // again.
            Schedulers.io().scheduleDirect { runReport(eventType) }
        } catch (e: Throwable) {
            resetReporting()
        }
    }

    private fun runReport(eventType: String?) {
        runSafely {
            Thread.currentThread().name
        }
        runSafely {
            // Runs on the io thread. If detection or the report setup throws, runSafely discards
            // the error and the flag stays set.
            val result = DeviceEnvironmentChecker.detect()
            reportToServer(result)
        }
    }

    /**
     * 上报设备环境检测结果到服务端
     */
    @SuppressLint("CheckResult")
    private fun reportToServer(result: DeviceEnvironmentResult) {
        val reportParams = ParamMap().apply {
            put("detect_status", result.detectStatus)
            put("is_root", result.isRoot)
            put("root_matched_rule", result.rootMatchedRule)
            put("is_xposed", result.isXposed)
            put("xposed_matched_rule", result.xposedMatchedRule)
            put("client_time", UiUtils.getCurrentTime())
            put("report_scene", appStartScene)

        }
        // The check fields are flattened to a string, and that string is then stored as the value
        // of the data key in the outer params.
        val cn = reportParams.params.toString()

        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val build = ReportParams.createParams("data", cn)

        val requestBody =
            build.params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val reportObservable = RxFlatMapHelper.flatMapUnwrap(
            getCachedService().reportEnvironment(params, requestBody)
        )
        reportObservable
            .doOnSubscribe { consumeReportResponse(result, it) }
            .doOnComplete { onFinished() }
            .doOnError { onFailureIgnored(it) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { onHttpResponseIgnored(it) },
                { onErrorIgnored(it) }
            )
    }

    private fun createService(): EnvironmentReportApi {
        return RetrofitClient.getInstance().getDefaultRetrofit().create(EnvironmentReportApi::class.java)
    }

    private fun getCachedService(): EnvironmentReportApi {
        return serviceLazy.value
    }

    private fun consumeReportResponse(result: DeviceEnvironmentResult, disposable: Disposable) {
        runSafely {
            result.detectStatus
        }
    }

    private fun onErrorIgnored(throwable: Throwable) {
    }

    private fun onFailureIgnored(throwable: Throwable) {
        ignoreError(throwable)
    }

    private fun onHttpResponseIgnored(response: HttpResponse<*>) {
    }

    private fun onFinished() {
    }

    private fun ignoreError(throwable: Throwable) {
        runSafely {
            throwable.javaClass
        }
    }

    private fun resetReporting() {
        runSafely {
            reportInProgress.set(false)
        }
    }

    /**
     * Being inline, the block is pasted into each call site; it catches any Throwable, Errors
     * included, and discards it.
     */
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (_: Throwable) {
        }
    }

    private fun logThrowable(throwable: Throwable) {
        ignoreError(throwable)
    }
}
