/*
 * Builds a short HMAC-SHA256 signature over suid, auth token, device id, app key, version code and
 * a 300-second time bucket, and appends it to a string as separate "ts=" and "sig=" fields.
 * appendSignature calls computeSignature. Under a lock, computeSignature reuses the last result
 * while the identity key, time bucket and clock generation all match and a 31-second
 * elapsed-realtime TTL has not passed. Otherwise it calls sign and rewrites all five cached fields
 * together. sign joins the fields with '|', hex-encodes the MAC and keeps the first 12 hex
 * characters.
 */
package app.webview

import android.os.SystemClock
import cn.lannenia.common.libs.WeliLib
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object UaSignUtil {
    private const val HMAC_ALGORITHM = "HmacSHA256"
    /**
     * toBucket divides by this value, so 1_700_000_000 / 300 = 5_666_666, and every second from
     * 1_699_999_800 to 1_700_000_099 signs to the same bucket.
     */
    private const val BUCKET_SECONDS = 300L
    /**
     * Keeps the first 12 of the 64 hex characters, which is the first 6 MAC bytes.
     */
    private const val SIGNATURE_LENGTH = 12

    // Lazily loaded app secret
    @JvmStatic
    val appSecret: String by lazy {
        // Evaluated on first read and reused afterwards; computeSignature treats an empty value as
        // "no signature" and returns before touching the cache.
        appSecret()
    }

    /**
     * Queries the library on every call, unlike the lazy property above.
     */
    @JvmStatic
    fun appSecret(): String = WeliLib.getInstance().getAppSecret()

    // Cached signature state
    @Volatile
    private var cachedSnapshotKey: String = ""

    /**
     * The raw seconds from the last computed snapshot; this value, not the caller's, is returned
     * as ts on a cache hit.
     */
    @Volatile
    private var cachedUtcSeconds: Long = 0L

    @Volatile
    private var cachedSignature: String = ""

    /**
     * An elapsedRealtime deadline in milliseconds, so wall-clock changes do not extend or shorten
     * reuse.
     */
    @Volatile
    private var cacheExpireAt: Long = 0L

    /**
     * Holds -1 after construction and after resetCache, the cleared value.
     */
    @Volatile
    private var cachedGeneration: Long = -1L

    private const val CACHE_TTL_MS = 31_000L // 31 seconds

    @JvmStatic
    fun appendSignature(sb: StringBuilder, snapshot: UaSignSnapshot) {
        val (utcSeconds, signature) = computeSignature(snapshot)
        // An empty signature means the secret is missing or a failure occurred, and sb is then
        // left unchanged.
        if (signature.isEmpty()) return

        // Ensures exactly one ';' before the new fields, and an empty builder also gets a leading
        // one: "UA/1" becomes "UA/1;ts=…;sig=…" and "UA/1;" gets no second ';'.
        sb.lastOrNull()?.let { last ->
            if (last != ';') sb.append(';')
        } ?: sb.append(';')

        // Two separate fields: ts and sig
        sb.append("ts=").append(utcSeconds).append(';').append("sig=").append(signature)
    }

    /**
     * Calculate signature.
     * @return Pair of (utcSeconds, signatureString)
     */
    @JvmStatic
    private fun computeSignature(snapshot: UaSignSnapshot): Pair<Long, String> {
        return try {
            // This return exits computeSignature, so nothing is cached while the secret is empty.
            if (appSecret.isEmpty()) return 0L to ""

            // The lock keeps the check-then-update atomic, so no thread sees a half-written mix of
            // the five cached fields.
            synchronized(this) {
                val now = SystemClock.elapsedRealtime()
                val snapshotKey = buildSnapshotKey(snapshot)

                // Check if we can reuse the cache
                if (snapshotKey == cachedSnapshotKey &&
                    isWithinWindow(cachedUtcSeconds, snapshot.utcSeconds, cacheExpireAt, now) &&
                    cachedGeneration == snapshot.clockGeneration
                ) {
                    return cachedUtcSeconds to cachedSignature
                }

                // If cache is invalid, recalculate
                val computed = sign(
                    snapshot.suid,
                    snapshot.authToken,
                    snapshot.deviceId,
                    "YOUR_APP_KEY",
                    "23900",
                    snapshot.utcSeconds.toBucket(),
                    appSecret
                )

                // Update cache
                cachedSnapshotKey = snapshotKey
                cachedUtcSeconds = snapshot.utcSeconds
                cachedSignature = computed
                cacheExpireAt = now + CACHE_TTL_MS
                cachedGeneration = snapshot.clockGeneration

                snapshot.utcSeconds to computed
            }
        } catch (t: Throwable) {
            // Any exception yields an empty pair, so appendSignature adds nothing rather than
            // failing.
            0L to ""
        }
    }

    /**
     * Restores the initial values under the same lock, so the next computeSignature always
     * recomputes.
     */
    fun resetCache() {
        synchronized(this) {
            cachedSnapshotKey = ""
            cachedUtcSeconds = 0L
            cachedSignature = ""
            cacheExpireAt = 0L
            cachedGeneration = -1L
        }
    }

    private fun buildSnapshotKey(snapshot: UaSignSnapshot): String =
        "${snapshot.suid}|${snapshot.authToken}|${snapshot.deviceId}"

    private fun isWithinWindow(
        cachedUtc: Long,
        utc: Long,
        expireAt: Long,
        now: Long
    ): Boolean {
        // Both conditions must hold: the TTL has not elapsed and both seconds values fall in the
        // same 300-second bucket.
        return now < expireAt && cachedUtc.toBucket() == utc.toBucket()
    }

    fun sign(
        suid: String,
        authToken: String,
        deviceId: String,
        appKey: String,
        verCode: String,
        utcSeconds: Long,
        secretKey: String
    ): String {
        if (secretKey.isEmpty()) return ""
        // The field order and '|' separators define the signed message, so changing either changes
        // every signature; utcSeconds is whatever the caller passes, and both internal callers
        // pass a bucket number.
        val payload = buildString {
            append(suid).append('|')
            append(authToken).append('|')
            append(deviceId).append('|')
            append(appKey).append('|')
            append(verCode).append('|')
            append(utcSeconds)
        }
        return hmacSha256Hex(payload, secretKey).take(SIGNATURE_LENGTH)
    }

    private fun hmacSha256Hex(data: String, secret: String): String {
        val secretKey = SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), HMAC_ALGORITHM)
        val mac = Mac.getInstance(HMAC_ALGORITHM)
        mac.init(secretKey)
        val hash = mac.doFinal(data.toByteArray(StandardCharsets.UTF_8))
        // Each of the 32 MAC bytes becomes two lowercase hex digits.
        return hash.joinToString(separator = "") { formatHexByte(it) }
    }

    /**
     * Example: 1_700_000_123_456 ms becomes 1_700_000_123 s, which becomes bucket 5_666_667 before
     * signing.
     */
    fun signMillis(
        suid: String,
        authToken: String,
        deviceId: String,
        appKey: String,
        verCode: String,
        timestampMillis: Long,
        secretKey: String
    ): String {
        return sign(
            suid,
            authToken,
            deviceId,
            appKey,
            verCode,
            (timestampMillis / 1000L).toBucket(),
            secretKey
        )
    }

    private fun Long.toBucket(): Long = this / BUCKET_SECONDS

    @JvmStatic
    fun formatHexByte(b: Byte): String = "%02x".format(b)
}
