/*
 * Builds a PKFirstKillDialog for one PKToolsADD and gives it a popup configuration with no shadow,
 * no drag, no animation, and dismissal on outside touch or back press. It keeps the dialog so that
 * setMaxShowTime and dismissDialog can reach it later.
 */
package app.pk.killeffect

import android.content.Context
import app.animation3.PopupAnimation
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.anim.PKFirstKillDialog
import com.lannenia.work.bean.PKToolsADD
import popupview.PopupBuilder

class PkFirstKillPopup(val context: Context) {
    private var firstKillDialog: PKFirstKillDialog? = null
    
    fun showDialog(kill: PKToolsADD) {
        val dialog = PKFirstKillDialog(context, kill)
        // Only the latest dialog is kept, so a second showDialog call replaces this reference.
        firstKillDialog = dialog
        val builder = PopupBuilder.Builder(context)
        builder.popupInfo.hasShadowBg = false
        builder.enableDrag(false)
        val popupInfo = builder.popupInfo
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = true
        popupInfo.isDismissOnBackPressed = true
        popupInfo.popupAnimation = PopupAnimation.NoAnimation
        dialog.b = popupInfo
        dialog.K()
    }
    
    fun setMaxShowTime(time: Long) {
        firstKillDialog?.setMaxShowTime(time)
    }
    
    fun dismissDialog() {
        firstKillDialog?.o()
        // Clearing the reference turns later setMaxShowTime and dismissDialog calls into no-ops
        // until showDialog runs again.
        firstKillDialog = null
    }
}
