/*
 * Sends a report of detected external audio devices on a single background thread, and lets
 * callers cancel reports that are queued or still in flight. enqueueReport records the current
 * generation and hands runReport to the executor. runReport takes a device snapshot, builds the
 * device names and JSON, then creates a LantaRenModel, registers it and sends the request.
 * cancelPending bumps the generation so later checks in runReport stop, and clears every
 * registered model. pendingReporters is shared by the worker thread, the request callbacks and
 * whoever calls cancelPending, so every access to it is guarded by its own monitor.
 */
package lantaren.helper

import app.audio.device.ExternalAudioDeviceInfo
import app.audio.device.ExternalUsbEndpointInfo
import app.audio.device.ExternalUsbInterfaceInfo
import app.audio.device.ProcessTracker
import app.audio.device.RawDeviceInfo
import app.audio.device.UsbDeviceInfo
import app.log.LoggerUtil
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.common.audio.device.ExternalAudioDeviceDetector
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import net.gardanex.ApiException
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

internal object AudioCardReporter {
    private const val TAG = "LantaRenAudioCardReporter"
    private const val PLATFORM = "Android"
    private const val AUDIO_MANAGER_DEVICES_KEY = "audio_manager_devices"
    private const val USB_MANAGER_DEVICES_KEY = "usb_manager_devices"

    /**
     * One worker thread, so reports run one at a time in the order they were enqueued; the thread
     * is named after TAG.
     */
    private val EXECUTOR: ExecutorService =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, TAG)
        }

    /**
     * Models whose request has been sent but not finished; a plain set, touched only inside
     * synchronized(pendingReporters).
     */
    private val pendingReporters = mutableSetOf<LantaRenModel>()

    // Incremented on cancel so that queued reports from an earlier generation are dropped.
    private val generation = AtomicLong(0L)

    /**
     * A status of -1 is tracked and skipped; any other value is queued. Failures while dispatching
     * are tracked rather than thrown to the caller.
     */
    fun enqueueReport(finalAudioCardStatus: Int) {
        runCatching {
            if (finalAudioCardStatus == -1) {
                ProcessTracker.track("声卡信息上报", "跳过", "audio_card_status=-1 未操作 RTC 3A，不入队，不调用 postAudioCardReport")
                // runCatching is inline, so this return leaves enqueueReport itself.
                return
            }

            // The generation is captured at enqueue time, not at run time; e.g. enqueued at 3,
            // cancelPending makes it 4, so runReport sees 3 != 4 and returns before detecting.
            val expectedGeneration = generation.get()
            ProcessTracker.track("声卡信息上报", "入队", "queue report finalAudioCardStatus=$finalAudioCardStatus generation=$expectedGeneration")
            EXECUTOR.execute {
                runReport(finalAudioCardStatus, expectedGeneration)
            }
        }.onFailure { throwable ->
            ProcessTracker.track("声卡信息上报", "派发失败", throwable.message.orEmpty().ifBlank { throwable.javaClass.simpleName })
        }
    }

    /**
     * The generation is bumped before draining, so a runReport that registers afterwards fails
     * registerReporter instead of slipping past the drain.
     */
    fun cancelPending() {
        generation.incrementAndGet()
        ProcessTracker.track("声卡信息上报", "取消", "cancel pending report generation=${generation.get()}")
        // The set is copied and emptied under the lock, and clear() runs on the copies outside it.
        val reporters = synchronized(pendingReporters) {
            pendingReporters.toList().also { pendingReporters.clear() }
        }
        reporters.forEach { it.clear() }
    }

    private fun runReport(finalAudioCardStatus: Int, expectedGeneration: Long) {
        // Held outside runCatching so onFailure can clear a model that was created before an
        // exception.
        var reporter: LantaRenModel? = null
        runCatching {
            if (!isCurrentGeneration(expectedGeneration)) return
            val context = AppContextHolder.getContext().applicationContext
            ProcessTracker.track("上报设备检测", "开始", "detect detailed snapshot before report generation=$expectedGeneration")
            val snapshot = ExternalAudioDeviceDetector(context).detectSnapshot()
            // A second check drops the snapshot if cancelPending ran while detection was under
            // way.
            if (!isCurrentGeneration(expectedGeneration)) return

            // Null display names are dropped and duplicates removed; e.g. names "A", null, "A"
            // give "A". With no recognized devices this is "".
            val deviceName = extractDeviceNames(snapshot.recognizedDevices).joinToString(",")
            // Without recognized devices audioInfo is "", even if the AudioManager or USB lists
            // are non-empty.
            val audioInfo = if (snapshot.hasRecognizedDevices()) {
                JSONObject()
                    .put(AUDIO_MANAGER_DEVICES_KEY, JSONArray(snapshot.audioManagerDevices.map { audioManagerDeviceToJson(it) }))
                    .put(USB_MANAGER_DEVICES_KEY, JSONArray(snapshot.usbManagerDevices.map { usbDeviceToJson(it) }))
                    .toString()
            } else {
                ""
            }

            ProcessTracker.track(
                "上报设备检测",
                "结果",
                "recognized=${snapshot.recognizedDevices.size} routed=${snapshot.routedDevices.size} AM=${snapshot.audioManagerDevices.size} USB=${snapshot.usbManagerDevices.size} device=${deviceName.ifBlank { "none" }}",
            )
            // Only the tracker gets this combined JSON; reportAudioCard below receives the fields
            // separately.
            ProcessTracker.track("声卡信息上报", "开始", buildAudioCardJson(deviceName, audioInfo, finalAudioCardStatus))

            // A fresh model per report, so clearing it affects only this request.
            val safeReporter = LantaRenModel(context, null)
            reporter = safeReporter
            // The generation is checked under the same lock cancelPending drains with, so a model is
            // either dropped here or seen and cleared by cancelPending.
            if (!registerReporter(safeReporter, expectedGeneration)) {
                safeReporter.clear()
                return
            }
            // onNext only tracks success; onError and onCompleted both deregister and clear the
            // model.
            safeReporter.reportAudioCard(
                deviceName = deviceName,
                audioInfo = audioInfo,
                audioCardStatus = finalAudioCardStatus,
                subscriber = object : NetErrorSubscriber<Any>() {
                    override fun onNext(data: Any?) {
                        ProcessTracker.track("声卡信息上报", "成功", "上报成功")
                    }

                    override fun onError(error: ApiException?) {
                        super.onError(error)
                        val errorMessage = error?.message.orEmpty()
                        ProcessTracker.track("声卡信息上报", "失败", errorMessage.ifBlank { "上报失败" })
                        LoggerUtil.error(TAG, "report audio card device info failed: ${error?.message}")
                        removeAndClear(safeReporter)
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        removeAndClear(safeReporter)
                    }
                },
            )
            // A cancelPending between registering and sending cleared the model before the request
            // started, so it is cleared again here.
            if (!isCurrentGeneration(expectedGeneration)) removeAndClear(safeReporter)
        }.onFailure { throwable ->
            reporter?.let { removeAndClear(it) }
            // The tracked text falls back to the exception class name when the message is blank.
            ProcessTracker.track("声卡信息上报", "异常", throwable.message.orEmpty().ifBlank { throwable.javaClass.simpleName })
        }
    }

    /**
     * audioInfo is already JSON text, but it is stored as a string under the platform key, so it
     * appears escaped, e.g. {"audio_info":{"Android":"{\"audio_manager_devices\":[...]}"}}.
     */
    private fun buildAudioCardJson(
        deviceName: String,
        audioInfo: String,
        audioCardStatus: Int,
    ): String =
        JSONObject()
            .put("device_name", deviceName)
            .put("audio_card_status", audioCardStatus)
            .put("audio_info", JSONObject().put(PLATFORM, audioInfo))
            .toString()

    private fun isCurrentGeneration(expectedGeneration: Long): Boolean =
        expectedGeneration == generation.get()

    /**
     * The generation check and the add share one lock with cancelPending, so they cannot
     * interleave with its drain. Returns false when the generation has moved on.
     */
    private fun registerReporter(reporter: LantaRenModel, expectedGeneration: Long): Boolean =
        synchronized(pendingReporters) {
            isCurrentGeneration(expectedGeneration) && pendingReporters.add(reporter)
        }

    /**
     * Removal is under the lock, but clear() is called outside it.
     */
    private fun removeAndClear(reporter: LantaRenModel) {
        synchronized(pendingReporters) {
            pendingReporters.remove(reporter)
        }
        reporter.clear()
    }

    private fun extractDeviceNames(devices: List<ExternalAudioDeviceInfo>): List<String> =
        devices.mapNotNull { device -> device.bestDisplayName }.distinct()

    /**
     * Each list-valued property is wrapped in a JSONArray so it serializes as a JSON array.
     */
    private fun audioManagerDeviceToJson(device: RawDeviceInfo): JSONObject =
        JSONObject()
            .put("id", device.id)
            .put("raw_type", device.rawType)
            .put("product_name", device.productName)
            .put("address", device.address)
            .put("has_input", device.hasInput)
            .put("has_output", device.hasOutput)
            .put("sample_rates", JSONArray(device.sampleRates))
            .put("channel_counts", JSONArray(device.channelCounts))
            .put("channel_masks", JSONArray(device.channelMasks))
            .put("channel_index_masks", JSONArray(device.channelIndexMasks))
            .put("encodings", JSONArray(device.encodings))

    /**
     * Interfaces and their endpoints nest through interfaceToJson and endpointToJson, giving a
     * device → interfaces → endpoints tree.
     */
    private fun usbDeviceToJson(device: UsbDeviceInfo): JSONObject =
        JSONObject()
            .put("device_name", device.deviceName)
            .put("device_id", device.deviceId)
            .put("vendor_id", device.vendorId)
            .put("product_id", device.productId)
            .put("manufacturer_name", device.manufacturerName)
            .put("product_name", device.productName)
            .put("version", device.version)
            .put("configuration_count", device.configurationCount)
            .put("device_class", device.deviceClass)
            .put("device_subclass", device.deviceSubclass)
            .put("device_protocol", device.deviceProtocol)
            .put("has_audio_control_interface", device.hasAudioControlInterface)
            .put("has_audio_streaming_interface", device.hasAudioStreamingInterface)
            .put("has_midi_streaming_interface", device.hasMidiStreamingInterface)
            .put("interfaces", JSONArray(device.interfaces.map { interfaceToJson(it) }))

    private fun interfaceToJson(usbInterface: ExternalUsbInterfaceInfo): JSONObject =
        JSONObject()
            .put("id", usbInterface.id)
            .put("alternate_setting", usbInterface.alternateSetting)
            .put("name", usbInterface.name)
            .put("interface_class", usbInterface.interfaceClass)
            .put("interface_subclass", usbInterface.interfaceSubclass)
            .put("interface_protocol", usbInterface.interfaceProtocol)
            .put("endpoint_count", usbInterface.endpointCount)
            .put("endpoints", JSONArray(usbInterface.endpoints.map { endpointToJson(it) }))

    private fun endpointToJson(endpoint: ExternalUsbEndpointInfo): JSONObject =
        JSONObject()
            .put("address", endpoint.address)
            .put("endpoint_number", endpoint.endpointNumber)
            .put("direction", endpoint.direction)
            .put("attributes", endpoint.attributes)
            .put("type", endpoint.type)
            .put("interval", endpoint.interval)
            .put("max_packet_size", endpoint.maxPacketSize)
}
