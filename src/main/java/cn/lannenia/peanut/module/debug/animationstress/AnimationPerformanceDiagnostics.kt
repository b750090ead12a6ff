/*
 * Samples the app process during an animation stress run and turns each sample into a compact QA
 * log line and analytics event. start runs a loop on the owner's lifecycle scope. Each pass reads
 * the caller's snapshot, opens a new phase when its phase_key changes, takes a system sample on
 * the IO dispatcher and folds it into per-phase totals. endPhase combines the last merged sample
 * with those totals into a phase_end event. Both event kinds go through emit, which reshapes them
 * with buildReport; phase state is held in mutable fields shared by the loop, stopPhase and
 * onQualityChange.
 */
package cn.lannenia.peanut.module.debug.animationstress

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.Logger2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import lantaren.performance.AnimationInstanceResult
import lantaren.performance.CapStatus
import app.diagnose3.AnalyticsTracker

/** 动画压测期间按阶段采样进程内存、CPU、电池与系统状态，并输出 QA 诊断报告。 */
class AnimationPerformanceDiagnostics(
private val owner: LifecycleOwner,
context: Context,
private val snapshot: () ->JSONObject,
private val onPressure: (() -> Unit)? =null,
) {
    companion object {
        /**
         * Pause between samples. CPU percentages are measured over this gap, so changing it
         * changes the window each CPU value averages over.
         */
        private const val SAMPLE_INTERVAL_MS = 10_000L
        private const val BYTES_PER_MIB = 1_048_576.0
        /** 是否允许启动采样协程。 */
        @JvmStatic
        fun isEnabled(): Boolean = false
        /**
         * Counts visible instances per format, with their status counts and cap values. An
         * instance that is not loaded and not EXEMPT is counted only when includeMeasurementTarget
         * is true. Cap values come only from loaded instances, so a format with no loaded instance
         * gets neither caps nor normal_caps.
         */
        fun instancesToJson(
            instances: List<AnimationInstanceResult>, includeMeasurementTarget: Boolean=false,
        ): JSONArray {
            val array = JSONArray()
            instances.filter {
                it.visible == true && (it.loaded == true || it.status == CapStatus.EXEMPT || includeMeasurementTarget)
            }.groupBy { it.format }.forEach { (format, values) ->
                val entry = JSONObject().put("format", format).put("count", values.size).put("states", JSONObject(values.groupingBy { it.status.name.lowercase() }.eachCount()))
                val caps = capsToJson(values.filter { it.loaded==true }.mapNotNull { it.renderCap }); val normalCaps = capsToJson(values.filter { it.loaded==true}.mapNotNull { it.normalCap })
                if (caps.length() > 0) entry.put("caps", caps); if (normalCaps.length() > 0) entry.put("normal_caps", normalCaps)
                array.put(entry)
            }
            return array
        }

        /**
         * Counts how often each cap value appears. Infinity is keyed as "unlimited", and a
         * trailing ".0" is dropped, so 30.0 becomes "30" while 29.97 stays "29.97". Equal floats
         * share a key.
         */
        fun capsToJson(values: List<Float>): JSONObject =
            JSONObject(values.sorted().groupingBy { value->if (value == Float.POSITIVE_INFINITY) "unlimited" else value.toString().removeSuffix(".0")}.eachCount())
    }

    /** 将样本事件转为精简的 QA 报告：毫秒改为秒，字节改为 MiB，电池温度改为摄氏度。 */
    internal fun buildReport(snapshot: JSONObject): JSONObject {
        // Both helpers skip keys that are absent or JSON null, so the report only holds fields the
        // snapshot actually carried. copyScaled divides by divisor and rounds to one decimal. For
        // example, 157286400 bytes / 1048576 gives 150.0, and a jank ratio of 0.123 / 0.01 gives
        // 12.3.
        fun JSONObject.copyIfPresent(source: JSONObject, sourceKey: String, targetKey: String = sourceKey) { if (source.has(sourceKey) && !source.isNull(sourceKey)) put(targetKey, source.get(sourceKey)) }
        fun JSONObject.copyScaled(source: JSONObject, sourceKey: String, targetKey: String, divisor: Double = 1.0) { if (source.has(sourceKey) && !source.isNull(sourceKey)) put(targetKey, kotlin.math.round(source.getDouble(sourceKey) / divisor * 10) / 10.0) }
        val report = JSONObject()
        listOf("event","scene","phase","quality","mode","target_fps").forEach { report.copyIfPresent(snapshot, it) }
        // optString yields an empty string for a missing reason, and copyIfPresent then adds
        // nothing; only the literal "DEFAULT" is suppressed.
        if (snapshot.optString("reason") != "DEFAULT") report.copyIfPresent(snapshot,"reason")
        report.copyIfPresent(snapshot,"collection"); report.copyIfPresent(snapshot,"prompt_result"); report.copyScaled(snapshot,"phase_elapsed_ms","seconds",1_000.0)
        // phase_end events carry phase totals from endPhase. Every other event is reported as a
        // single sample.
        if (snapshot.optString("event") == "phase_end") {
            report.copyIfPresent(snapshot, "end_reason"); report.copyIfPresent(snapshot, "samples","n"); report.copyIfPresent(snapshot, "cpu_samples","cpu_n"); report.copyIfPresent(snapshot, "pss_samples","pss_n")
            report.copyScaled(snapshot, "pss_mean_bytes","pss_avg_mib", BYTES_PER_MIB); report.copyScaled(snapshot, "pss_peak_bytes","pss_peak_mib", BYTES_PER_MIB); report.copyScaled(snapshot, "java_peak_bytes","java_peak_mib", BYTES_PER_MIB); report.copyScaled(snapshot, "native_peak_bytes","native_peak_mib", BYTES_PER_MIB)
            // These percent values use the default divisor 1.0, so they are only rounded. A
            // battery change from 80.0 to 78.5 reports -1.5.
            report.copyScaled(snapshot, "cpu_mean_percent","cpu_avg_core_pct"); report.copyScaled(snapshot, "device_battery_percent_delta","device_battery_delta_pct")
        } else {
            report.copyIfPresent(snapshot, "phase_samples","n"); report.copyScaled(snapshot, "process_pss_bytes","pss_mib", BYTES_PER_MIB); report.copyScaled(snapshot, "java_heap_bytes","java_mib", BYTES_PER_MIB); report.copyScaled(snapshot, "native_heap_bytes","native_mib", BYTES_PER_MIB); report.copyScaled(snapshot, "process_cpu_percent","cpu_core_pct")
            // Battery temperature comes in tenths of a degree, so 315 becomes 31.5. The formats
            // array is copied as it stands, and only when it is non-empty.
            report.copyScaled(snapshot, "window_jank_ratio","window_jank_pct", 0.01); report.copyScaled(snapshot, "battery_percent","device_battery_pct"); report.copyScaled(snapshot, "battery_temperature_deci_c","battery_c", 10.0); report.copyIfPresent(snapshot, "battery_plugged","plugged"); if ((snapshot.optJSONArray("formats")?.length() ?: 0) > 0) report.put("animations", snapshot.getJSONArray("formats"))
            report.copyIfPresent(snapshot, "material_index"); report.copyIfPresent(snapshot, "material_format")
            // load_failures is reported as failed only when it is above zero.
            report.copyIfPresent(snapshot, "expected_instances","expected"); report.copyIfPresent(snapshot, "observed_instances","observed"); if (snapshot.optInt("load_failures") > 0) report.copyIfPresent(snapshot, "load_failures","failed")
            report.copyScaled(snapshot, "gif_buffer_bytes","gif_buffer_mib", BYTES_PER_MIB)
        }
        // optBoolean returns false for missing or null flags, so thermal_severe stored as null on
        // older APIs never appears here.
        val safety = listOf("system_low_memory","thermal_severe","power_save").filter { snapshot.optBoolean(it) }
        if (safety.isNotEmpty()) report.put("safety", JSONArray(safety))
        return report
    }
    /**
     * Phase state shared by the sampling loop and the public stop methods. phase counts phases
     * since construction, and lastSample is the merged event that endPhase summarises.
     */
    private val appContext=context.applicationContext; private var job:Job?=null;
    private var phase=0L; private var phaseKey:String?=null; private var phaseStartMs=0L
    private var samples=0; private var pssSamples=0; private var pssSumBytes=0L; private var pssPeakBytes=0L; private var javaPeakBytes=0L; private var nativePeakBytes=0L; private var cpuSamples=0; private var cpuSumPercent=0.0; private var lastCpuMs:Long?=null; private var lastSampleMs:Long?=null; private var lastSample:JSONObject?=null; private var batteryStartPercent:Double?=null
    /**
     * Increments the phase number and clears every total. Without this clearing, peaks and means
     * would carry over between phases. The first sample of a phase gets no CPU value because
     * lastCpuMs is null.
     */
    private fun startPhase(key:String){ phaseKey = key
        phase += 1; phaseStartMs = SystemClock.elapsedRealtime(); samples = 0; pssSamples = 0; pssSumBytes = 0; pssPeakBytes = 0; javaPeakBytes = 0; nativePeakBytes = 0; cpuSamples = 0; cpuSumPercent = 0.0; lastCpuMs = null; lastSampleMs = null; lastSample = null; batteryStartPercent = null }
    /**
     * cancel makes the loop's next suspension throw, so the loop's own endPhase after the while is
     * skipped. This call emits the phase_end instead.
     */
    fun stopPhase(endReason: String) { job?.cancel()
        job = null; endPhase(endReason); phaseKey = null }
    /**
     * The active state is read before stopPhase clears job, so sampling restarts only if it was
     * running. The restart sees phaseKey as null and opens a fresh phase without another
     * phase_end.
     */
    fun onQualityChange() { val wasSampling = job?.isActive == true
        stopPhase("quality_change"); if (wasSampling) start() }
    /** 启用时在生命周期作用域内周期性采样，直到协程结束或诊断不可用。 */
    fun start() {
        // Nothing is launched unless isEnabled returns true.
        if (!isEnabled()) return
        job = owner.lifecycleScope.launch {
            while (isActive && isEnabled()) {
                // A phase_key change ends the old phase, if any, before opening the new one, so
                // each phase_end carries its own phase's totals.
                val key = snapshot().getString("phase_key"); if (key != phaseKey) { if (phaseKey != null) endPhase("phase_change"); startPhase(key) }
                // The snapshot is read again after the IO sample. If its phase_key no longer
                // matches, the sample is dropped instead of being credited to the wrong phase. A
                // low-memory or severe-thermal sample invokes onPressure.
                try { val sample = withContext(Dispatchers.IO) { takeSample() }; snapshot().takeIf { it.getString("phase_key") == key }?.let { accumulateSample(it, sample); if (sample.optBoolean("system_low_memory") || sample.optBoolean("thermal_severe")) onPressure?.invoke() } }
                catch (e: CancellationException) { throw e }
                catch (e: Exception) { emit(JSONObject().put("event","sample_failed").put("phase",phase)) }
                delay(SAMPLE_INTERVAL_MS)
            }
            // Reached only when the loop exits without cancellation, that is when isEnabled turns
            // false.
            endPhase("environment_unavailable"); phaseKey = null
        }
    }
    /**
     * Gathers one point-in-time reading. Every optional source that fails or is unavailable
     * becomes JSON null or is left out rather than aborting the sample.
     */
    private fun takeSample(): JSONObject {
        val runtime = Runtime.getRuntime(); val memory = JSONObject().put("sample_at_ms", SystemClock.elapsedRealtime()).put("process_cpu_ms", Process.getElapsedCpuTime()).put("java_heap_bytes", runtime.totalMemory() - runtime.freeMemory()).put("native_heap_bytes", Debug.getNativeHeapAllocatedSize())
        // totalPss is in KiB, so it is multiplied by 1024 to give bytes.
        memory.put("process_pss_bytes", runCatching { Debug.MemoryInfo().also(Debug::getMemoryInfo).totalPss * 1_024L }.getOrNull() ?: JSONObject.NULL)
        // Registering a null receiver for the battery broadcast returns the last battery intent
        // without subscribing.
        val battery = runCatching { appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) }.getOrNull(); val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1; val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Percent is level*100/scale, so 45 of 50 gives 90.0. A missing level or scale gives null.
        memory.put("battery_percent", level.takeIf { it >= 0 && scale > 0 }?.let { it * 100.0 / scale } ?: JSONObject.NULL).put("battery_temperature_deci_c", battery?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)?.takeIf { it >= 0 } ?: JSONObject.NULL).put("battery_plugged", battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)?.takeIf { it >= 0 } ?: JSONObject.NULL).put("battery_status", battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)?.takeIf { it >= 0 } ?: JSONObject.NULL).put("battery_scope", "device_state_not_app_energy")
        val activity = runCatching { ActivityManager.MemoryInfo().also((appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)::getMemoryInfo) }; if (activity.isSuccess) memory.put("system_low_memory", activity.getOrThrow().lowMemory)
        // Thermal status is read only on API 29 and above; below that it is stored as null.
        val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager; memory.put("power_save", powerManager.isPowerSaveMode); memory.put("thermal_severe", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) powerManager.currentThermalStatus >= PowerManager.THERMAL_STATUS_SEVERE else org.json.JSONObject.NULL)
        return memory
    }
    /** 维护阶段聚合数据（CPU、PSS、Java/Native 峰值、起始电量），并输出合并后的样本事件。 */
    private fun accumulateSample(snapshot:JSONObject, sample:JSONObject) {
        // CPU percent is the CPU time gained divided by the wall time since the previous sample,
        // where 100 equals one fully busy core. For example, 1500 ms over 10000 ms gives 15.0. It
        // is null on the first sample, or if the clocks do not move forward.
        val processCpuMs = sample.getLong("process_cpu_ms"); val sampleAtMs = sample.getLong("sample_at_ms"); val previousCpuMs=lastCpuMs; val previousSampleMs=lastSampleMs
        val cpuPercent = if ((previousCpuMs == null) || (previousSampleMs == null) || sampleAtMs <= previousSampleMs || processCpuMs < previousCpuMs) null else (processCpuMs - previousCpuMs) * 100.0 / (sampleAtMs - previousSampleMs); lastCpuMs = processCpuMs; lastSampleMs = sampleAtMs
        // Only the first non-null battery reading in a phase becomes the baseline for the phase's
        // battery change.
        samples += 1; if (batteryStartPercent == null && !sample.isNull("battery_percent")) batteryStartPercent = sample.getDouble("battery_percent")
        // The PSS mean and peak count only samples where PSS was read. Java and native peaks
        // include every sample.
        if (!sample.isNull("process_pss_bytes")) { val pssBytes = sample.getLong("process_pss_bytes"); pssSamples += 1; pssSumBytes += pssBytes; pssPeakBytes = maxOf(pssPeakBytes,pssBytes) }; javaPeakBytes = maxOf(javaPeakBytes, sample.getLong("java_heap_bytes")); nativePeakBytes = maxOf(nativePeakBytes,sample.getLong("native_heap_bytes")); if (cpuPercent != null) { cpuSamples += 1; cpuSumPercent += cpuPercent }
        // phase_key is removed so it does not appear in emitted events.
        snapshot.remove("phase_key")
        // Sample fields overwrite snapshot fields with the same key. lastSample is a copy made
        // through its string form, so later changes to the snapshot object cannot alter what
        // endPhase reports.
        sample.keys().forEach { key->snapshot.put(key,sample.get(key)) }; snapshot.put("event","sample").put("phase",phase).put("phase_samples",samples).put("phase_elapsed_ms",sampleAtMs-phaseStartMs).put("process_cpu_percent",cpuPercent ?: JSONObject.NULL).put("cpu_basis","one_core_100_percent").put("output_fps_measured",false); lastSample = JSONObject(snapshot.toString());
        emit(snapshot)
    }
    /** 基于最近一次样本输出阶段汇总事件，并清空最近样本。 */
    private fun endPhase(endReason:String){ val last=lastSample ?: return
        // The PSS mean uses Long division and drops any fraction of a byte. The battery change is
        // the last reading minus the phase's first, and it is null if either is missing.
        emit(JSONObject(last.toString()).put("event","phase_end").put("end_reason",endReason).put("phase_elapsed_ms",SystemClock.elapsedRealtime()-phaseStartMs).put("samples",samples).put("pss_samples",pssSamples).put("cpu_samples",cpuSamples).put("pss_mean_bytes",if(pssSamples>0) pssSumBytes/pssSamples else JSONObject.NULL).put("pss_peak_bytes",if(pssSamples>0) pssPeakBytes else JSONObject.NULL).put("java_peak_bytes",javaPeakBytes).put("native_peak_bytes",nativePeakBytes).put("cpu_mean_percent",if(cpuSamples>0) cpuSumPercent/cpuSamples else JSONObject.NULL).put("device_battery_percent_delta",
            batteryStartPercent?.let { startPercent -> if (last.isNull("battery_percent")) JSONObject.NULL else last.getDouble("battery_percent") - startPercent } ?: JSONObject.NULL))
        lastSample=null }
    /** 输出 QA 报告并发送埋点。 */
    private fun emit(snapshot:JSONObject) {
        val qaReport = buildReport(snapshot)
        // Logging and tracking are each wrapped so a failure in one does not stop the other or
        // break the sampling loop.
        runCatching { Logger2.logVerbose("LantaRenAnimQA", qaReport.toString()) }
        runCatching { AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.EVENT, qaReport.put("diagnostic","animation_performance_qa").toString()) }
    }
}
