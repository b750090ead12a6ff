package lantaren.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import cn.lannenia.peanut.module.lantaren.world.LantaRenWorldMessageDialog

/**
 * Holds the world message dialog that is showing, so that a flow started from inside it (an order
 * taken, a post published) can close it. The dialog clears it again when its view is destroyed.
 */
object DialogHolder {
    var dialog: LantaRenWorldMessageDialog? = null

    /**
     * The headline panel has no room beside the landscape message list.
     */
    fun shouldHideHeadLine(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun setBackgroundBitmap(view: View, bitmap: Bitmap) {
        view.background = BitmapDrawable(view.resources, bitmap)
    }

    /**
     * Enters the headline's room, telling the room which entry it came from.
     */
    fun switchRoom(roomId: Long?, switchSource: String?) {
        enterRoomWithSource(roomId, switchSource.orEmpty())
    }

    fun enterRoom(roomId: Long?) {
        enterRoomWithSource(roomId)
    }
}
