/*
 * Samples, persists and batch-uploads business events for one RDelivery instance. addReportEvent
 * keeps an event according to its sampling rate and stores it as JSON under its uuid. The same
 * storage holds the ReportConfig under reportConfigKey, so every key scan skips that key.
 * triggerBatchReport runs through a main-looper handler and is guarded by batchReporting; it loads
 * up to maxBatchSize events, increments and saves each retry count, and sends them in a network
 * task. On success the server's reply updates the config, the sent events are deleted, and another
 * run is scheduled if entries remain.
 */
package com.tencent.rdelivery.businessreport

import android.os.Handler
import android.os.Looper
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.DependencyInjector
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.util.tag
import org.json.JSONObject
import java.util.UUID
import kotlin.random.Random

class BusinessReportManager(
    private val dependencyInjector: DependencyInjector,
    private val setting: RDeliverySetting
) {
    companion object {
        private const val TAG = "RDelivery_BRManager"
        private const val busiReportDataPrefix = "busi_report_data_"
        private const val reportConfigKeyPrefix = "key_report_config_"
        private const val batchReportDelayMillis = 5000L
    }

    /**
     * All scheduling goes through this handler with one shared runnable instance, so
     * removeCallbacks cancels exactly the pending trigger before a new one is posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val reportRunnable = Runnable {
        triggerBatchReport()
    }

    /**
     * True while a batch is being prepared or is in flight; it is cleared on the empty-batch path
     * and in both result callbacks, and it stops overlapping batches.
     */
    @Volatile
    private var batchReporting = false

    private var eventMsgStorage: IRStorage =
        dependencyInjector.storageFactory.createIRStorage(
            busiReportDataPrefix + setting.generateRDeliveryInstanceIdentifier()
        )

    /**
     * Stored in the same storage as the events, so loadAllEvents and the remaining-key checks must
     * exclude it.
     */
    private var reportConfigKey = reportConfigKeyPrefix + setting.generateRDeliveryInstanceIdentifier()
    private var reportConfig: ReportConfig

    init {
        val configJson = eventMsgStorage.getString(reportConfigKey, "")
        reportConfig = if (!configJson.isNullOrEmpty()) {
            ReportConfig(configJson)
        } else {
            ReportConfig()
        }

        // The first run fires five seconds after construction, so events persisted by an earlier
        // process get uploaded even if no new event arrives.
        handler.postDelayed(reportRunnable, batchReportDelayMillis)

        setting.logger?.d(TAG, "init reportConfig = " + reportConfig.toJson())
    }

    private fun saveEventMsg(msg: EventMsg) {
        eventMsgStorage.putString(msg.eventUuid, msg.toJson().toString())
    }

    private fun removeEventMsg(msg: EventMsg) {
        eventMsgStorage.remove(msg.eventUuid)
        // Entries saved by earlier versions are keyed by network type.
        if (eventMsgStorage.getString(msg.getNetTypeStr(), null)?.contains(msg.eventUuid) == true) {
            eventMsgStorage.remove(msg.getNetTypeStr())
        }
    }

    /**
     * A flushed event replaces any delayed run with an immediate post; otherwise the run is
     * debounced.
     */
    private fun persistEventMsg(msg: EventMsg, retry: Boolean) {
        saveEventMsg(msg)
        if (retry) {
            handler.removeCallbacks(reportRunnable)
            handler.post(reportRunnable)
            return
        }
        scheduleBatchReport()
    }

    private fun scheduleBatchReport() {
        handler.removeCallbacks(reportRunnable)
        // Each call pushes the run back by reportDelay. For example, with a 5000 ms delay and an
        // event every second, no batch starts until the events stop.
        handler.postDelayed(reportRunnable, reportConfig.reportDelay)
    }

    private fun loadAllEvents(maxBatchSize: Int): List<EventMsg> {
        // The sequence is lazy, so parsing stops after maxBatchSize valid events. Entries that
        // fail to parse are skipped but stay in storage.
        return (eventMsgStorage.allKeys() ?: emptyArray()).toList()
            .asSequence()
            .filter { it != reportConfigKey && it != null }
            .map { key ->
                eventMsgStorage.getString(key, null)?.let { eventMsgStr ->
                    kotlin.runCatching {
                        EventMsg.fromJson(JSONObject(eventMsgStr))
                    }.getOrNull()
                }
            }
            .filterNotNull()
            .take(maxBatchSize)
            .toList()
    }

    private fun updateReportConfig(maxBatchSize: Int?, reportDelay: Int?, samplingRules: Map<String, String>?) {
        reportConfig.applyUpdate(maxBatchSize, reportDelay, samplingRules)
        // The config is persisted after every update so the init block can restore it after a
        // restart.
        eventMsgStorage.putString(reportConfigKey, reportConfig.toJson())
    }

    fun addReportEvent(
        eventName: String,
        spendTime: Long,
        errCode: Int,
        extInfo: Map<String, String>,
        flushed: Boolean,
    ) {
        // A missing or non-numeric rule gives 1, so every such event is kept. A rate of "10" keeps
        // an event only when nextInt(10) returns 0, about one in ten. Zero or a negative rate
        // drops every event.
        val sampling: Int =
            kotlin.runCatching { (reportConfig.samplingMap[eventName]?.toInt()) }.getOrNull() ?: 1
        var hitSampling = if (sampling > 0) {
            val randomNum = Random.nextInt(sampling)
            setting.logger?.d(TAG, "addReportEvent isHitSampling,event = $eventName, count = $sampling, randomNum = $randomNum")
            randomNum == 0
        } else false

        if (!hitSampling) {
            setting.logger?.d(TAG, "addReportEvent return for not hit sampling,event: $eventName")
            return
        }

        val eventMsg = EventMsg().also {
            it.eventName = eventName
            it.eventUuid = UUID.randomUUID().toString()
            it.systemId = setting.systemId
            it.sysVer = setting.hostAppVersion
            it.sysVerRaw = setting.androidSystemVersion

            it.eventTime = System.currentTimeMillis()
            it.sdkVer = "1.3.37"

            it.netType = dependencyInjector.netInterface.networkStatus.value
            it.cost = spendTime
            it.sampling = sampling
            it.errCode = errCode
            it.extInfo.putAll(extInfo)
        }
        persistEventMsg(eventMsg, flushed)
    }

    fun getBatchReporting(): Boolean {
        return batchReporting
    }

    fun setBatchReporting(reporting: Boolean) {
        batchReporting = reporting
    }

    private fun triggerBatchReport() {
        if (batchReporting) {
            setting.logger?.d(tag(TAG, setting.extraTagStr), "triggerBatchReport return for last task not finish ")
            return
        }

        // The flag is set before any work, so a trigger posted while this batch is pending returns
        // at once.
        batchReporting = true
        val events = loadAllEvents(reportConfig.maxBatchSize).toMutableList()

        val ite = events.iterator()
        while (ite.hasNext()) {
            val eventMsg = ite.next()
            // retryCount grows by one on each send attempt. A new event goes out with 1, and after
            // five attempts it reads 5 and is deleted on the next trigger without being sent.
            if (eventMsg.retryCount >= 5) {
                removeEventMsg(eventMsg)
                ite.remove()
            }
        }

        if (events.isEmpty()) {
            batchReporting = false
            setting.logger?.d(tag(TAG, setting.extraTagStr), "triggerBatchReport return for empty events ")
            // Entries that remain but could not be loaded, such as unparsable ones, still cause
            // another run after reportDelay.
            for (key in eventMsgStorage.allKeys() ?: emptyArray()) {
                if (key != reportConfigKey) {
                    scheduleBatchReport()
                    break
                }
            }
            return
        }

        val eventNames = events.joinToString(", ") { it.eventName }
        setting.logger?.d(tag(TAG, setting.extraTagStr), "Starting batch report for events: $eventNames")

        events.forEach {
            // A copy with the incremented count is saved before sending, so an attempt is counted
            // even if the upload fails. The list keeps the originals, which removal needs only for
            // their uuids.
            val eventMsg = EventMsg(it)
            eventMsg.retryCount++
            saveEventMsg(eventMsg)
        }

        val resultListener = object : BusinessReportResultListener {
            override fun onSuccess(maxBatchSize: Int?, reportDelay: Int?, samplingRules: Map<String, String>?) {
                setting.logger?.d(tag(TAG, setting.extraTagStr), "reportBusinessEvent, batch onSuccess")
                updateReportConfig(maxBatchSize, reportDelay, samplingRules)

                // Events are deleted by uuid, so events stored while the upload was running
                // survive and are picked up by the remaining-key check.
                events.forEach { removeEventMsg(it) }

                batchReporting = false
                var hasMoreEvent = false
                for (key in eventMsgStorage.allKeys() ?: emptyArray()) {
                    if (key != reportConfigKey) {
                        hasMoreEvent = true
                        break
                    }
                }
                if (hasMoreEvent) {
                    scheduleBatchReport()
                }
            }

            // The events stay stored with their incremented counts. Nothing is rescheduled here,
            // so the next attempt waits for a later trigger.
            override fun onFail(err: Int, reason: String) {
                batchReporting = false
                setting.logger?.d(tag(TAG, setting.extraTagStr), "reportBusinessEvent, batch onFail, err: $err, reason: $reason")
            }
        }

        // The request is built on the handler's thread and only executed inside the network task.
        val request = BusinessReportRequest.newRequest(events, resultListener, setting)
        dependencyInjector.taskInterface.startTask(
            IRTask.TaskType.NETWORK_TASK,
            object : IRTask.Task("reportBusinessEvent", IRTask.Priority.NORMAL_PRIORITY) {
                override fun run() {
                    BusinessReportRequest.execute(
                        request,
                        dependencyInjector.netInterface,
                        setting
                    )
                }
            })
    }
}
