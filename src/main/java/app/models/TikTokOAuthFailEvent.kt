package app.models

/**
 * TikTok授权失败
 * @param message String?
 * @param ownerName String?
 */
data class TikTokOAuthFailEvent(val message: String?, val ownerName: String? = null)
