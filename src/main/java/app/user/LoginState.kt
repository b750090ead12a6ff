package app.user

/**
 * A login asked for by the auth deeplink (wlpeanut://auth/login): set when the link comes in, with
 * the link that asked for it.
 */
object LoginState {

    @JvmField
    var authLoginPending = false

    @JvmField
    var authLoginUri: String? = null
}
