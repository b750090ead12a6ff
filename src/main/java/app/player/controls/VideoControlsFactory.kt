/*
 * Chooses which ExoMedia video control widget to build: TV controls when the device's current UI
 * mode is television, mobile controls otherwise. The class and createControls are open, so
 * subclasses can supply other controls.
 */
package app.player.controls

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.devbrackets.android.exomedia.ui.widget.controls.VideoControls as PlayerControls
import com.devbrackets.android.exomedia.ui.widget.controls.VideoControlsMobile
import com.devbrackets.android.exomedia.ui.widget.controls.VideoControlsTv

open class VideoControlsFactory {

    open fun createControls(context: Context): PlayerControls? {
        if (isTelevision(context)) {
            return VideoControlsTv(context);
        } else {
            return VideoControlsMobile(context);
        }
    }

    fun isTelevision(context: Context): Boolean {
        // The cast assumes UI_MODE_SERVICE returns a UiModeManager.
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
