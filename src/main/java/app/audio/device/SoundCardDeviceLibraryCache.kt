/*
 * Keeps an allow list of sound card type names and matches external audio devices against it by
 * loose name comparison. setSoundCardTypes trims, deduplicates and normalizes the input, then
 * publishes both lists together in one volatile CacheState. Each lookup reads that snapshot once
 * and normalizes the device's names the same way. A match is counted when either normalized string
 * contains the other. When the list is empty, both lookups report no match, and thrown errors are
 * caught and handed to logFailure.
 */
package app.audio.device

/**
 * 声卡型号名单缓存：
 * - 任何匹配失败都不会抛出到调用方。
 */
object SoundCardDeviceLibraryCache {
    private const val LOG_TAG = "ExternalAudioSoundCardDeviceLibraryCache"
    const val VERSION: Int = 2

    /**
     * Removes a leading "USB Audio" label, case-insensitively, along with spaces or hyphens inside
     * it and a following dash or colon (ASCII or full-width).
     */
    private val usbAudioPrefixRegex = Regex(
        "^\\s*USB[-\\s]*Audio\\s*[-:：]\\s*",
        RegexOption.IGNORE_CASE
    )
    private val separatorRegex = Regex("[\\s_\\-/:：]+")
    private val whitespaceRegex = Regex("\\s+")

    data class CacheState(
        val soundCardTypes: List<String> = emptyList(),
        val normalizedSoundCardTypes: List<String> = emptyList()
    )

    // 单次发布不可变快照，避免读取线程看到 soundCardTypes 和 normalizedSoundCardTypes 不一致。
    @Volatile
    private var cacheState: CacheState = CacheState()

    val soundCardTypes: List<String>
        get() = cacheState.soundCardTypes

    /**
     * Returns the first trimmed raw device name that matches, not the stored type it matched. The
     * model key and VID/PID key are not tried here.
     */
    fun findSoundCardType(device: ExternalAudioDeviceInfo): String? {
        return try {
            val state = cacheState
            if (state.normalizedSoundCardTypes.isEmpty()) {
                return null
            }

            collectNameCandidates(device).firstOrNull { candidate ->
                val normalizedCandidate = normalizeName(candidate) ?: return@firstOrNull false
                state.normalizedSoundCardTypes.any { normalizedKnown ->
                    normalizedCandidate.contains(normalizedKnown) ||
                        normalizedKnown.contains(normalizedCandidate)
                }
            }
        } catch (error: Throwable) {
            logFailure("match sound card type failed", error)
            null
        }
    }

    fun matchesKnownSoundCardType(device: ExternalAudioDeviceInfo): Boolean {
        return try {
            val state = cacheState
            if (state.normalizedSoundCardTypes.isEmpty()) {
                return false
            }

            // Unlike findSoundCardType, this also tries the model key and the VID/PID key. An
            // allow-list entry "vid:001A:pid:0B2C" normalizes to "vid 001a pid 0b2c" and can then
            // match that device.
            collectNormalizedNames(device).any { candidate ->
                state.normalizedSoundCardTypes.any { normalizedKnown ->
                    candidate.contains(normalizedKnown) || normalizedKnown.contains(candidate)
                }
            }
        } catch (error: Throwable) {
            logFailure("check sound card allow list failed", error)
            false
        }
    }

    private fun buildVidPidKey(device: ExternalAudioDeviceInfo): String? {
        val vendorId = device.vendorId ?: return null
        val productId = device.productId ?: return null
        // Vendor 26 and product 2860 give "vid:001A:pid:0B2C". If either id is null, no key is
        // built.
        return "vid:${formatHexId(vendorId)}:pid:${formatHexId(productId)}"
    }

    private fun formatHexId(value: Int): String {
        return value.toString(16).uppercase().padStart(4, '0')
    }

    /**
     * If both the manufacturer and product names are null, the joined string is empty and gets
     * dropped like any other blank name.
     */
    private fun collectNameCandidates(device: ExternalAudioDeviceInfo): List<String> {
        return listOfNotNull(
            device.deviceDisplayName,
            device.displayName,
            device.deviceModelName,
            device.usbProductName,
            listOfNotNull(device.manufacturerName, device.usbProductName).joinToString(" "),
            device.manufacturerName
        ).mapNotNull { it.trim().takeIf(String::isNotEmpty) }.distinct()
    }

    private fun collectNormalizedNames(device: ExternalAudioDeviceInfo): List<String> {
        return listOf(
            device.deviceDisplayName,
            device.displayName,
            device.deviceModelName,
            device.usbProductName,
            listOfNotNull(device.manufacturerName, device.usbProductName).joinToString(" "),
            device.manufacturerName,
            device.deviceModelKey,
            buildVidPidKey(device)
        ).mapNotNull { normalizeName(it ?: return@mapNotNull null) }.distinct()
    }

    /**
     * Example: " USB-Audio - Foo_Bar/X " loses its prefix, has its separators turned into spaces,
     * and ends as "foo bar x".
     */
    private fun normalizeName(name: String): String? {
        val normalized = name
            .replace(usbAudioPrefixRegex, "")
            .replace(separatorRegex, " ")
            .trim()
            .lowercase()
            .replace(whitespaceRegex, " ")

        // Keys shorter than two characters are dropped.
        return normalized.takeIf { it.length >= 2 }
    }

    /**
     * A null list clears the cache, and on failure the previous state is kept. An entry whose
     * normalized form is under two characters stays in soundCardTypes but never takes part in
     * matching.
     */
    fun setSoundCardTypes(values: List<String>?) {
        try {
            val safeValues = (values ?: emptyList())
                .mapNotNull { it.trim().takeIf(String::isNotEmpty) }
                .distinct()
            val normalizedValues = safeValues
                .mapNotNull(::normalizeName)
                .distinct()
            // 引用替换保持一致性快照语义，读取线程无需再访问可变集合本身。
            cacheState = CacheState(
                soundCardTypes = safeValues,
                normalizedSoundCardTypes = normalizedValues
            )
        } catch (error: Throwable) {
            logFailure("update sound card allow list failed", error)
        }
    }

    private fun logFailure(message: String, error: Throwable) {
    }
}
