package app.util

/**
 * What a password is sent as: the MD5 of the password and the phone number, as the password
 * sign-in of LoginPasswordFragment sends it.
 */
object EncryptUtils {

    @JvmStatic
    fun encrypt(text: String): String = CacheKeyUtils.hash(text)
}
