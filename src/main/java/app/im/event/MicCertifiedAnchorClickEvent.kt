/*
 * Carries a uid and a nickname, either of which may be null.
 */
package app.im.event

data class MicCertifiedAnchorClickEvent(val uid: Long?, val nickName: String?)
