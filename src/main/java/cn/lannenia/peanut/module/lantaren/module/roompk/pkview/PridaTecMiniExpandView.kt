/*
 * Renders the expanded PK mini window. It inflates one binding and sizes it to 60% of the screen
 * width. Its child views go out to callers through the PkMiniViewContract getters, so shared code
 * can fill in avatars, names, ranks and progress bars. The other methods drive the parts this
 * variant owns: the per-side score strings, effects loaded through ImageLoader into avatarSvga,
 * avatarEffectIv and scoreEffectSvga, and a speaking animation in volumeSvga. Tapping the fold
 * text asks the PkSwitchListener for the folded state, but only after bindSwitchListener has been
 * called, because the constructor does not register that tap.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.pkview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.view.ViewClickListener
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import constants.AnimationConstants
import databinding.VoiceRoomPkMiniExpandBinding
import cn.ralvitor.image.ImageLoader
import pkmini.PkMiniViewContract
import pkmini.PkSwitchListener
import utils.onClick

/**
 * 房间 PK 小窗展开版（大图内容）。
 */
class PridaTecMiniExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val switchListener: PkSwitchListener? = null,
) : FrameLayout(context, attrs, defStyleAttr), PkMiniViewContract {
    /**
     * Inflated without a parent, so the init block can attach the root itself with its own width.
     */
    private val binding = VoiceRoomPkMiniExpandBinding.inflate(LayoutInflater.from(context))

    init {
        // The width is 60% of the display width in pixels, truncated to an int: a 1080 px wide
        // screen gives 648 px, and the height follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.6).toInt()
        addView(binding.root, LayoutParams(width, LayoutParams.WRAP_CONTENT))
        // Lets effect animations in the children draw past this frame's bounds instead of being
        // clipped.
        clipChildren = false
    }

    override fun getRoot(): View = binding.root

    override fun getRedPanel(): View = binding.redPanel

    override fun getRedIcon(): ImageView? = binding.redIconIv

    override fun getRedLabel(): TextView? = binding.redLabelTv

    override fun getRedProgressView(): View = binding.pkRedProgressV

    override fun getRedAvatarOne(): ImageView = binding.pkRedAvatarOne

    override fun getRedAvatarTwo(): ImageView = binding.pkRedAvatarTwo

    override fun getRedAvatarThree(): ImageView = binding.pkRedAvatarThree

    override fun getRedNameText(): TextView = binding.redNameTv

    override fun getRedRank(): TextView? = binding.redRankTv

    override fun getRedCrown(): ImageView? = binding.redCrownIv

    override fun getRedBackground(): View? = binding.redBackgroundView

    override fun getRedEffectIcon(): ImageView? = binding.redEffectIv

    override fun getRedBadgeIcon(): ImageView? = binding.redBadgeIv

    override fun getBlueLayout(): View = binding.blueLayout

    override fun getBlueTitle(): TextView? = binding.blueTitleTv

    override fun getBlueAvatarOne(): ImageView = binding.pkBlueAvatarOne

    override fun getBlueAvatarTwo(): ImageView = binding.pkBlueAvatarTwo

    override fun getBlueAvatarThree(): ImageView = binding.pkBlueAvatarThree

    override fun getBlueNameText(): TextView = binding.blueNameTv

    override fun getBlueRank(): TextView? = binding.blueRankTv

    override fun getBlueCrown(): ImageView? = binding.blueCrownIv

    override fun getBlueBadge(): ImageView? = binding.blueBadgeIv

    override fun getBlueLabelText(): TextView? = binding.blueLabelTv

    override fun getBlueGroupIcon(): ImageView? = binding.pkBlueGroupIv

    override fun getBlueProgressView(): View = binding.pkBlueProgressV

    override fun getBlueFrame(): View = binding.blueFrame

    override fun getDivider(): View = binding.dividerView

    override fun getBlueEffectView(): SVGAImageView = binding.blueEffectSvga

    override fun getBlueEffectLayout(): View = binding.blueEffectLayout

    override fun getBlueTipText(): TextView = binding.blueTipTv

    override fun getBlueBadgeIcon(): ImageView? = binding.blueBadgeIcon

    override fun getBlueContainer(): View = binding.blueContainer

    override fun getRedCountText(): TextView = binding.redCountTv

    /**
     * Returns the same volumeSvga view that updateVolumes shows and hides, so callers animating
     * the red effect share that view with the speaking indicator.
     */
    override fun getRedEffectView(): SVGAImageView = binding.volumeSvga

    override fun getTimeText(): TextView = binding.pkTimeTv

    override fun setPkNumber(isRedNumber: Boolean, number: Long) {
        // The resource template for the chosen side receives the count as a string. Zero and
        // negative counts both become "0", so -3 shows the same as 0.
        val text = resources.getString(
            if (isRedNumber) R.string.text_pk_red_number else R.string.text_pk_blue_number,
            if (number <= 0) "0" else number.toString(),
        )
        if (isRedNumber) {
            binding.redNumberTv.text = text
        } else {
            binding.blueNumberTv.text = text
        }
    }

    override fun updateAvatarGif(avatar: String?, isRed: Boolean) {
        // A null or empty URL stops and clears avatarSvga and avatarEffectIv and hides them.
        if (avatar.isNullOrEmpty()) {
            binding.avatarSvga.h()
            ImageLoader.getInstance().clear(binding.avatarSvga.context, binding.avatarSvga)
            binding.avatarSvga.visibility = View.GONE
            ImageLoader.getInstance().clear(context, binding.avatarEffectIv)
            binding.avatarEffectIv.visibility = View.GONE
        } else if (isRed) {
            binding.avatarSvga.h()
            binding.avatarSvga.visibility = View.VISIBLE
            // Red avatar effects use loops 0, which SVGAImageView treats as repeating without end.
            // The blue branch loads into the plain avatarEffectIv instead.
            binding.avatarSvga.loops = 0
            ImageLoader.getInstance().load(binding.avatarSvga.context, binding.avatarSvga, avatar, null, null)
        } else {
            binding.avatarSvga.h()
            binding.avatarEffectIv.visibility = View.VISIBLE
            ImageLoader.getInstance().load(context, binding.avatarEffectIv, avatar, null, null)
        }
    }

    override fun updateEffectGif(effect: String?, isRed: Boolean) {
        if (effect.isNullOrEmpty()) {
            binding.scoreEffectSvga.h()
            ImageLoader.getInstance().clear(binding.scoreEffectSvga.context, binding.scoreEffectSvga)
            binding.scoreEffectSvga.visibility = View.GONE
        } else {
            binding.scoreEffectSvga.visibility = View.VISIBLE
            // The red side repeats the score effect endlessly (0 loops), and the other side plays
            // it once.
            binding.scoreEffectSvga.loops = if (isRed) 0 else 1
            ImageLoader.getInstance().load(binding.scoreEffectSvga.context, binding.scoreEffectSvga, effect, null, null)
        }
    }

    override fun playEffect(isExpand: Boolean, url: String?) {
        // Reuses the avatar SVGA view, makes it visible and sets endless looping before loading
        // url into it.
        binding.avatarSvga.run {
            visibility = VISIBLE
            h()
            loops = 0
            ImageLoader.getInstance().load(context, this, url, null, null)
        }
    }

    override fun clearEffects() {
        // Clears the loaded images of all three effect views through ImageLoader.
        ImageLoader.getInstance().clear(context, binding.avatarEffectIv)
        ImageLoader.getInstance().clear(context, binding.scoreEffectSvga)
        ImageLoader.getInstance().clear(context, binding.avatarSvga)
    }

    override fun clearSeats() {
    }

    override fun notifySwitch() {
        // When the listener is PridaTecMiniView, this broadcasts EVENT_REMOVE and detaches the
        // whole container, not just this child.
        switchListener?.removeFromParent()
    }

    override fun bindSwitchListener() {
        // Tapping fold asks the listener for the folded state (false). PridaTecMiniView answers by
        // rebuilding with a new PridaTecMiniFoldView.
        binding.foldTv.onClick(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                switchListener?.onSwitch(false)
            }
        })
    }

    override fun updateSeats(seats: List<PKSeat>) {
        // 展开版不展示座位头像。
    }

    override fun updateVolumes(volumes: MutableMap<Long, Int>) {
        // Only whether the map is empty matters here: any entry shows and runs the speaking
        // animation, and an empty map hides it.
        if (volumes.isNotEmpty()) {
            binding.volumeSvga.visibility = View.VISIBLE
            // 动画已加载时只需在未播放时重新开始，否则先加载动画资源
            if (binding.volumeSvga.drawable is SVGADrawable) {
                if (binding.volumeSvga.k().not()) {
                    binding.volumeSvga.t()
                }
            } else {
                // On first use, or whenever the drawable is not an SVGADrawable, the animation is
                // loaded from the constant URL. The next non-empty update then takes the branch
                // above.
                ImageLoader.getInstance().load(context, binding.volumeSvga, AnimationConstants.volumeAnimUrl(), null, null)
            }
        } else {
            binding.volumeSvga.w()
            binding.volumeSvga.visibility = View.GONE
        }
    }
}
