package app.models

/**
 * 退出登录：posted before the account is cleared, so that holders of the user's data drop it
 */
class LogoutEvent
