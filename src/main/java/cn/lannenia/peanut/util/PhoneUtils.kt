/*
 * Formats phone numbers for display, masking the middle digits or spacing them out in a toast that
 * reports where a code was sent.
 */
package cn.lannenia.peanut.util

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import java.text.MessageFormat

object PhoneUtils {

/**
 * 手机号加*处理
 *
 * @param phone 手机号
 * @return 处理后的手机号
 */
fun maskPhone(phone: String): String {
    if (phone.isEmpty()) {
        return phone
    }
    // Anything shorter than 11 characters is returned unchanged.
    if (phone.length < 11) {
        return phone
    }
    phone.substring(0, 3)
    // "13812345678" becomes "138****5678"; indices 3 to 6 are replaced and everything from index 7
    // on is kept.
    val result: String = if (phone.length > 7) {
        val first3 = phone.substring(0, 3)
        val last4 = phone.substring(7)
        first3 + "****" + last4
    } else {
        val first3 = phone.substring(0, 3)
        first3 + "****"
    }
    return result
}

/**
 * The argument array has at least 11 entries, with missing positions filled by empty strings, so
 * placeholders 0 to 10 always have a value; "13812345678" shows as "138 1234 5678".
 */
fun showCodeSentTo(phone: String) {
    // 手机号按 3-4-4 分段显示
    ToastUtils.showToast(
        MainApplication.getAppContext().getString(R.string.txt_code_send_to) +
                MessageFormat.format("{0}{1}{2} {3}{4}{5}{6} {7}{8}{9}{10}", *Array<Any>(maxOf(phone.length, 11)) { i: Int -> if (i < phone.length) phone[i] else "" })
    )
}

}
