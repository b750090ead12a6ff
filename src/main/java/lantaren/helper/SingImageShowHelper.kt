/*
 * Shows or hides the singer's showcase image on the room binding, and shows a one-time hint dialog
 * to the user who picked the current song when the boss seat is enabled. bindSingImage sizes the
 * view and defers loadSingImage, or falls back to hideSingImage when the room has no image URL.
 */
package lantaren.helper

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.ui.binding.LantaRenActivityBinding
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.sweet.R
import com.ss.ugc.android.alpha_player.model.ScaleType

fun hideSingImage(mBinding: LantaRenActivityBinding) {
    mBinding.costumeUserAnimationIv.apply {
        reset(true, false)
        visibility = View.GONE
    }
}

fun showBossUpSeatHint(context: Context) {
    val uid = AccountManager.getUid4()
    val manager = LantaRenManager.getInstance()
    val pickerUid = manager.combineInfo?.song?.picker?.uid
    // All of these must hold: the boss seat is on, the signed-in uid is above 0, that uid is the
    // song's picker, and the hint flag is still set.
    if (manager.isBossSeatEnabled() && uid > 0 && pickerUid != null && pickerUid == uid
        && KeyValueManager.isSingBossUpSeatHint()) {
        val dialog: BaseDialog = CommonDialog(context)
        dialog.titleStyle.text = context.getString(R.string.sing_boss_up_seat_hint_title)
        dialog.messageStyle.text = context.getString(R.string.sing_boss_up_seat_hint_content)
        dialog.positiveText = context.getString(R.string.i_know)
        dialog.showNegative = false
        dialog.show()
        // show returns without waiting for the dialog, so the hint is turned off as soon as it is
        // displayed, not when it is dismissed.
        KeyValueManager.hideSingBossUpSeatHint()
    }
}

fun bindSingImage(context: Context, mBinding: LantaRenActivityBinding) {
    val room = LantaRenManager.getInstance().combineInfo
    val view = mBinding.costumeUserAnimationIv
    val url = room?.song?.singer?.imageShowUrl
    if (!url.isNullOrEmpty()) {
        // The image is made taller than the screen: a 2400 px screen height gives 2880 px.
        val targetHeight = (context.resources.displayMetrics.heightPixels * 1.2f).toInt()
        view.layoutParams = view.layoutParams.apply { height = targetHeight }
        view.visibility = View.VISIBLE
        // The load is posted to run after the current pass, once the new height has been set on
        // the view.
        view.post { loadSingImage(view, url) }
    } else {
        hideSingImage(mBinding)
    }
}

fun loadSingImage(view: CommonNetImageView, url: String?) {
    view.loadImage(
        url,
        ImageView.ScaleType.FIT_CENTER,
        0,
        false,
        true,
        null,
        // The view plays what it loads, so no separate auto-play flag is passed.
        alphaScaleMode = ScaleType.ScaleAspectFill.ordinal
    )
}
