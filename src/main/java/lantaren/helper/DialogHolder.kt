package lantaren.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.os.bundleOf
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.module.lantaren.world.LantaRenWorldMessageDialog
import org.greenrobot.eventbus.EventBus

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
     * Asks the room page to switch to the room (a null id is 0), telling it which entry the
     * switch came from.
     */
    fun switchRoom(roomId: Long?, switchSource: String?) {
        EventBus.getDefault().post(NewRoom(roomId ?: 0L, bundleOf("switch_source" to switchSource.orEmpty())))
    }

    fun enterRoom(roomId: Long?) {
        switchRoom(roomId, "")
    }
}
