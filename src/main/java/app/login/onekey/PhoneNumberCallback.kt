package app.login.onekey

/**
 * 预取号结果：code 为 0 表示成功
 */
interface PhoneNumberCallback {
    fun onResult(code: Int, errorMsg: String)
}
