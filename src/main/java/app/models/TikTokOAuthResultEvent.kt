/*
 * Carries an OAuth authorization code with an optional code verifier and owner name.
 */
package app.models

data class TikTokOAuthResultEvent(
    val authorizationCode: String,
    val codeVerifier: String?,
    val ownerName: String? = null,
)
