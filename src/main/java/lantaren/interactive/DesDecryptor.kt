/*
 * Decrypts hex strings through a DESede helper that is created lazily on first use.
 */
package lantaren.interactive

import cn.lannenia.common.utils.DESedeAlgorithmHelper

object DesDecryptor {
    val helper: DESedeAlgorithmHelper by lazy { defaultHelper() }

    @JvmStatic
    fun decryptHex(hexStringData: String): String {
        // A null result becomes an empty string, and any thrown error returns the input unchanged.
        return runCatching { helper.decrypt(hexStringData) ?: "" }.getOrDefault(hexStringData)
    }

    private fun defaultHelper(): DESedeAlgorithmHelper = DESedeAlgorithmHelper("REPLACE_WITH_24_BYTE_KEY")

}
