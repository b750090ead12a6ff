package constants

import app.anim.SvgaAssets

/**
 * The animations the home feed's cards play, by the name the cards use.
 */
object AnimConstants {
    /** The say-hello button of a video card: the card's chat animation. */
    @JvmField
    val SAY_HELLO_SVGA: String = SvgaAssets.SvgaUrls.videoCardChatAnimationUrl
}
