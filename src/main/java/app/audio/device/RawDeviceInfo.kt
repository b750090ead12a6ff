/*
 * Holds one audio device's unprocessed identity fields, input/output flags and supported formats
 * as an immutable snapshot for the device identification steps. As a data class, it gets value
 * equality and copy from these properties.
 */
package app.audio.device

/**
 * 仅保存原始设备数据，作为设备识别链路的输入快照。
 */
data class RawDeviceInfo(
    val id: Int,
    val rawType: Int,
    val rawTypeName: String,
    val deviceDisplayName: String?,
    val deviceModelKey: String?,
    val deviceModelName: String?,
    val productName: String?,
    val address: String?,
    val hasInput: Boolean,
    val hasOutput: Boolean,
    val sampleRates: List<Int>,
    val channelCounts: List<Int>,
    val channelMasks: List<Int>,
    val channelIndexMasks: List<Int>,
    val encodings: List<Int>
) {
    /**
     * Prints every constructor property in declaration order under the ExternalAudioRawDeviceInfo
     * label.
     */
    override fun toString(): String =
        "ExternalAudioRawDeviceInfo(id=$id, rawType=$rawType, rawTypeName=$rawTypeName, " +
            "deviceDisplayName=$deviceDisplayName, deviceModelKey=$deviceModelKey, " +
            "deviceModelName=$deviceModelName, productName=$productName, address=$address, " +
            "hasInput=$hasInput, hasOutput=$hasOutput, sampleRates=$sampleRates, " +
            "channelCounts=$channelCounts, channelMasks=$channelMasks, " +
            "channelIndexMasks=$channelIndexMasks, encodings=$encodings)"
}
