/*
 * Encrypts strings with DESede under a key derived from the constructor string's bytes, producing
 * lowercase hex, and decrypts such hex back to text. The key is built once in init, and each
 * encrypt or decrypt call creates a fresh Cipher through createCipher. A bad key, a cipher error
 * or malformed hex makes the call return null instead of throwing.
 */
package cn.lannenia.common.utils

import android.util.Log
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

/**
 * 一个通过 DESede（3DES）算法加密字符串的工具类
 * 加密后的内容是 Ciphertext，明文是 plaintext，加密后是十六进制字符串
 */
class DESedeAlgorithmHelper(encryptKey: String) {

    private companion object {
        private const val TAG = "DESedeAlgorithmHelper"
        private const val ALGORITHM = "DESede"
    }

    private val secureRandom = SecureRandom()

    private val key: SecretKey?


    init {

        // If the key bytes are rejected, for example when there are fewer than 24, key stays null
        // and every later encrypt or decrypt returns null.
        key = runCatching {

            val spec = DESedeKeySpec(encryptKey.toByteArray())

            val keyFactory = SecretKeyFactory.getInstance(ALGORITHM)

            keyFactory.generateSecret(spec)

        }.onFailure {

            Log.e(TAG, "init", it)
        }.getOrNull()

    }

    private fun createCipher(encryptMode: Int): Cipher? {

        val secretKey = key ?: return null

        return runCatching {

            val cipher = Cipher.getInstance(ALGORITHM)

            cipher.init(encryptMode, secretKey, secureRandom)

            cipher
        }.onFailure { Log.e(TAG, "createCipher", it) }.getOrNull()
    }

    private fun toHexString(byteArray: ByteArray): String {

        val result = StringBuilder(byteArray.size * 2)

        for (byteValue in byteArray) {

            // Masking with 0xff maps negative bytes into 0..255, so byte -1 becomes 255 and prints
            // as ff. Values below 16 get a leading 0, so each byte takes exactly two digits.
            val intValue = byteValue.toInt() and 0xff

            if (intValue < 0x10) {
                result.append('0')
            }

            result.append(intValue.toString(16))
        }

        return result.toString()
    }

    private fun hexToByteArray(hexString: String): ByteArray? {
        val cleanHex = hexString.trim()
        // Empty or odd-length input returns null. Each pair of characters forms one byte, e.g.
        // "3f" gives (3 shl 4) or 15 = 63.
        if (cleanHex.isEmpty() || cleanHex.length % 2 != 0) return null
        val out = ByteArray(cleanHex.length / 2)
        var i = 0
        while (i < cleanHex.length) {
            val hi = cleanHex[i].digitToIntOrNull(16) ?: return null
            val lo = cleanHex[i + 1].digitToIntOrNull(16) ?: return null
            out[i / 2] = ((hi shl 4) or lo).toByte()
            i += 2
        }
        return out
    }

    /**
     * 加密
     *
     * @param stringData 明文
     * @return 返回密文字符串，失败返回 null
     */
    public fun encrypt(stringData: String): String? {
        return runCatching {
            val cipher = createCipher(Cipher.ENCRYPT_MODE)
            cipher?.doFinal(stringData.toByteArray(Charsets.UTF_8))
                ?.let { toHexString(it) }
        }.getOrNull()
    }

    /**
     * 解密
     *
     * @param hexStringData 十六进制密文
     * @return 返回明文，失败返回 null
     */
    public fun decrypt(hexStringData: String): String? {
        return runCatching {
            val bytes = hexToByteArray(hexStringData) ?: return@runCatching null
            val cipher = createCipher(Cipher.DECRYPT_MODE)
            cipher?.doFinal(bytes)
                ?.let { String(it, Charsets.UTF_8) }
        }.getOrNull()
    }
}
