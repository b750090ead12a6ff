package lantaren.helper

import cn.lannenia.peanut.module.lantaren.world.LantaRenWorldMessageDialog

/**
 * Holds the world message dialog that is showing, so that a flow started from inside it (an order
 * taken, a post published) can close it. The dialog clears it again when its view is destroyed.
 */
object DialogHolder {
    var dialog: LantaRenWorldMessageDialog? = null
}
