package cn.lannenia.peanut.bean

/**
 * 扫码登录的二维码内容: app 是生成二维码的应用, businessData 是要交给服务端确认的登录凭据
 */
data class UserLoginScanResultBean(
    val app: String? = null,
    val businessData: String? = null
)
