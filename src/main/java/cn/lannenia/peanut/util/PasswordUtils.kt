package cn.lannenia.peanut.util

/**
 * The account password rule: 8 to 16 characters, as the password login's input takes it.
 */
object PasswordUtils {

    @JvmStatic
    fun isValid(password: String?): Boolean = password != null && password.length in 8..16
}
