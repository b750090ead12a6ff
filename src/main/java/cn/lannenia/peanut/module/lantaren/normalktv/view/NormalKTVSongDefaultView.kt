/*
 * Shows the idle KTV page as three images whose URLs depend on whether the local user holds a
 * seat; tapping either top image opens the song chooser. bindData reads the seat state from
 * LantaRenManager and always reloads the images, while updateSongDefaultUi reloads only when the
 * flag differs from isSongDefaultUi, which setSongDefaultUI records last. showSongChooser either
 * opens ChorusPermissionHelper for a seated user or requests a seat, with SeatHandler as the
 * callback. clear releases all three images.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.image.ImageDisplayHelper
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import iu.ChorusPermissionHelper
import jd.SongDefaultBinding
import q9.KtvImageConfig
import q9.KtvSkinConfig
import chorus.ChorusPageView

class NormalKTVSongDefaultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView {
    /**
     * Passing true as the last argument attaches the inflated layout as this FrameLayout's child,
     * so no separate addView is needed.
     */
    private val binding = SongDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the flag that setSongDefaultUI last applied, and updateSongDefaultUi compares against
     * it.
     */
    var isSongDefaultUi = false

    private fun setSongDefaultUI(isSongDefaultUI: Boolean) {
        var bottomUrl: String
        var topLUrl: String
        var topRUrl: String
        // True selects the on-seat URLs and false the off-seat ones; the top-right URL comes from
        // KtvImageConfig and the other two from KtvSkinConfig.
        if (isSongDefaultUI) {
            bottomUrl = KtvSkinConfig.onSeatBottomUrl()
            topLUrl = KtvSkinConfig.onSeatTopLeftUrl()
            topRUrl = KtvImageConfig.onSeatTopRightUrl()
        } else {
            bottomUrl = KtvSkinConfig.offSeatBottomUrl()
            topLUrl = KtvSkinConfig.offSeatTopLeftUrl()
            topRUrl = KtvImageConfig.offSeatTopRightUrl()
        }
        ImageDisplayHelper.getInstance().display(context, binding.ivBottom, bottomUrl)
        ImageDisplayHelper.getInstance().display(context, binding.ivTopLeft, topLUrl)
        ImageDisplayHelper.getInstance().displayWithPlaceholder(
            context, binding.ivTopRight, topRUrl, ToastUtils.defaultPlaceholder(), null
        )

        // Every call sets these listeners again, and each new listener replaces the one before it.
        binding.ivTopRight.setOnClickListener {
            showSongChooser()
        }
        binding.ivTopLeft.setOnClickListener {
            showSongChooser()
        }
        isSongDefaultUi = isSongDefaultUI
    }

    /**
     * Does nothing when the view's context is not a FragmentActivity.
     */
    fun showSongChooser() {
        (context as? FragmentActivity)?.apply {
            if (LantaRenManager.getInstance().isSelfOnSeat()) {
                ChorusPermissionHelper.show(this)
            } else {
                // take a seat first, then continue in the callback
                LantaRenManager.getInstance().takeSeat(
                    null, true, SeatHandler(this)
                )
            }
        }
    }

    /**
     * For example, if the last applied flag is false and this is called with false, nothing is
     * reloaded; a call with true reloads all three images.
     */
    fun updateSongDefaultUi(isSongDefaultUI: Boolean) {
        if (isSongDefaultUi != isSongDefaultUI) {
            setSongDefaultUI(isSongDefaultUI)
        }
    }

    /**
     * Both arguments are ignored, because the variant is decided only by whether the local user is
     * on a seat.
     */
    override fun bindData(data: Any?, isMic: Boolean) {
        val isSongDefaultUI = LantaRenManager.getInstance().isSelfOnSeat()
        setSongDefaultUI(isSongDefaultUI)
    }

    override fun clear() {
        ImageDisplayHelper.getInstance().clear(context, binding.ivBottom)
        ImageDisplayHelper.getInstance().clear(context, binding.ivTopLeft)
        ImageDisplayHelper.getInstance().clear(context, binding.ivTopRight)
    }
}
