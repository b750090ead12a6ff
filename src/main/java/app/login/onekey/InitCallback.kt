package app.login.onekey

/**
 * 一键登录SDK初始化结果：code 为 0 表示成功
 */
interface InitCallback {
    fun onResult(code: Int, msg: String?)
}
