/*
 * Computes a lowercase hex MD5 digest of a string's bytes. It returns an empty string for null or
 * empty input, or when MD5 is not available.
 */
package com.ss.android.dypay.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun getMd5(str: String?): String {
    var result = ""
    if (!str.isNullOrEmpty()) {
        try {
            val algorithm: MessageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray defaults to UTF-8, so the digest covers the UTF-8 bytes.
            val source = str.toByteArray()
            algorithm.update(source)
            val tmp: ByteArray = algorithm.digest()
            val md5Bytes = StringBuilder()
            for (tmp1 in tmp) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 before hex
                // conversion. One-digit results get a leading zero, so each byte gives two
                // characters and the digest has 32 in all.
                val temp = (tmp1.toInt() and 0xFF).toString(16)
                if (temp.length == 1) {
                    md5Bytes.append("0").append(temp)
                } else {
                    md5Bytes.append(temp)
                }
            }
            result = md5Bytes.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }
    return result
}

/** The MD5 of this string, as [getMd5] gives it. */
fun String.md5(): String = getMd5(this)
