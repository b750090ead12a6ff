package app.models

/**
 * 授权码实体
 */
class AuthCodeHolder(var authCode: String)
