/*
 * Decrypts a server reply into a UTF-8 string using RSA with a public key built from a Base64
 * X.509 string held inside the method. The reply loses its last ten characters and is
 * Base64-decoded. The resulting bytes go to the cipher in fixed-size chunks, and the plain output
 * of each chunk is appended in order.
 */
package cn.lannenia.common.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtils {
    private const val KEY_ALGORITHM = "RSA"

    /**
     * Each doFinal call handles at most this many ciphertext bytes, so 150 input bytes are
     * processed as 64, 64 and 22.
     */
    private const val MAX_DECRYPT_BLOCK = 64
    /**
     * 公钥解密
     *
     * @param encryptedData 已加密数据
     * @throws Exception
     */
    @Throws(Exception::class)
    fun decryptServerResultByPublicKey(encryptedData: String): String {
        var encryptedData = encryptedData
        // 去掉末尾 10 个字符
        encryptedData = encryptedData.substring(0, encryptedData.length - 10)

        val encryptedDataByte = Base64.decode(encryptedData, Base64.DEFAULT)
        var publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAM1iQq6hBg2OYNKE+81PCiHecbFS2bcvNArLPY6GIkpAT7nlwKePoIF3ahyuPZwABN9Bgyf+xtuozeb27gBDaL0CAwEAAQ=="
        val bytes =
            Base64.decode(
                publicKey.toByteArray(),
                Base64.DEFAULT
            )
        val pubKey: PublicKey = KeyFactory.getInstance(KEY_ALGORITHM)
            .generatePublic(X509EncodedKeySpec(bytes))

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, pubKey)
        val inputLen = encryptedDataByte.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var cache: ByteArray
        var i = 0
        // The offset is recomputed from the chunk counter, so chunks start at 0, 64, 128 and so
        // on, and the loop ends once the offset reaches the input length.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedDataByte, offSet, MAX_DECRYPT_BLOCK)
            } else {
                cache = cipher.doFinal(encryptedDataByte, offSet, inputLen - offSet)
            }
            out.write(cache, 0, cache.size)
            i++
            offSet = i * MAX_DECRYPT_BLOCK
        }
        val decryptedData = out.toByteArray()
        out.close()
        return String(decryptedData, StandardCharsets.UTF_8)
    }

}
