/*
 * Renders the folded PK mini window, a strip fixed at 88 dp wide that shows only the two sides'
 * avatars, progress bars, bare scores and the timer. It answers the same PkMiniViewContract
 * getters as the expanded view but returns null for every element it lacks, so shared code must
 * null-check those getters. The effect, seat and volume methods do nothing here. Tapping the
 * expand text asks the PkSwitchListener for the expanded state once bindSwitchListener has
 * registered that tap.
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
import com.opensource.svgaplayer.SVGAImageView
import databinding.VoiceRoomPkMiniFoldBinding
import pkmini.PkMiniViewContract
import pkmini.PkSwitchListener
import utils.dpToPx
import utils.onClick

/**
 * 房间 PK 小窗折叠版（小图内容）。
 */
class PridaTecMiniFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val switchListener: PkSwitchListener? = null,
) : FrameLayout(context, attrs, defStyleAttr), PkMiniViewContract {
    /**
     * Inflated without a parent; the init block attaches the root with the fixed width.
     */
    private val binding = VoiceRoomPkMiniFoldBinding.inflate(LayoutInflater.from(context))

    init {
        // The width is fixed at 88 dp converted by dpToPx, rather than scaled to the screen as in
        // the expanded view.
        addView(binding.root, LayoutParams(88.dpToPx(), LayoutParams.WRAP_CONTENT))
        // Children may draw outside this frame's bounds.
        clipChildren = false
    }

    override fun getRoot(): View {
        return binding.root
    }

    override fun getRedPanel(): View {
        return binding.redPanel
    }

    override fun getRedIcon(): ImageView? {
        // Null tells callers this variant has no red icon, and every other null getter below
        // follows the same rule.
        return null
    }

    override fun getRedLabel(): TextView? {
        return null
    }

    override fun getRedProgressView(): View {
        return binding.pkRedProgressV
    }

    override fun getRedAvatarOne(): ImageView {
        return binding.pkRedAvatarOne
    }

    override fun getRedAvatarTwo(): ImageView {
        return binding.pkRedAvatarTwo
    }

    override fun getRedAvatarThree(): ImageView {
        return binding.pkRedAvatarThree
    }

    override fun getRedNameText(): TextView? {
        return null
    }

    override fun getRedRank(): TextView? {
        return null
    }

    override fun getRedCrown(): ImageView? {
        return null
    }

    override fun getRedBackground(): View? {
        return null
    }

    override fun getRedEffectIcon(): ImageView? {
        return null
    }

    override fun getRedBadgeIcon(): ImageView? {
        return null
    }

    /**
     * Unlike in the expanded view, the blue layout getter is nullable here and returns null.
     */
    override fun getBlueLayout(): View? {
        return null
    }

    override fun getBlueTitle(): TextView? {
        return null
    }

    override fun getBlueAvatarOne(): ImageView {
        return binding.pkBlueAvatarOne
    }

    override fun getBlueAvatarTwo(): ImageView {
        return binding.pkBlueAvatarTwo
    }

    override fun getBlueAvatarThree(): ImageView {
        return binding.pkBlueAvatarThree
    }

    override fun getBlueNameText(): TextView? {
        return null
    }

    override fun getBlueRank(): TextView? {
        return null
    }

    override fun getBlueCrown(): ImageView? {
        return null
    }

    override fun getBlueBadge(): ImageView? {
        return null
    }

    override fun getBlueLabelText(): TextView? {
        return null
    }

    override fun getBlueGroupIcon(): ImageView? {
        return null
    }

    override fun getBlueProgressView(): View {
        return binding.pkBlueProgressV
    }

    override fun getBlueFrame(): View? {
        return null
    }

    override fun getDivider(): View? {
        return null
    }

    override fun getBlueEffectLayout(): View? {
        return null
    }

    override fun getRedEffectView(): SVGAImageView? {
        return null
    }

    override fun getBlueEffectView(): SVGAImageView? {
        return null
    }

    override fun getBlueTipText(): TextView? {
        return null
    }

    override fun getBlueBadgeIcon(): ImageView? {
        return null
    }

    override fun getBlueContainer(): View? {
        return null
    }

    override fun getRedCountText(): TextView? {
        return null
    }

    override fun getTimeText(): TextView {
        return binding.pkTimeTv
    }

    /**
     * The effect hooks do nothing because the folded layout has no effect views, which matches
     * getRedEffectView and getBlueEffectView returning null.
     */
    override fun updateAvatarGif(avatar: String?, isRed: Boolean) {
    }

    override fun updateEffectGif(scoreEffect: String?, isChange: Boolean) {
    }

    override fun playEffect(isRed: Boolean, url: String?) {
    }

    override fun clearEffects() {

    }

    /**
     * No string resource is used here: the number is shown bare, with zero and negatives shown as
     * "0" (for example, -7 gives "0" and 1200 gives "1200").
     */
    override fun setPkNumber(isRedNumber: Boolean, number: Long) {
        if (isRedNumber) {
            binding.redNumberTv.text = if (number <= 0) "0" else number.toString()
        } else {
            binding.blueNumberTv.text = if (number <= 0) "0" else number.toString()
        }
    }

    override fun clearSeats() {

    }

    /**
     * Same as in the expanded view: the listener, not this view, decides what gets removed.
     */
    override fun notifySwitch() {
        switchListener?.removeFromParent()
    }

    override fun bindSwitchListener() {
        // Tapping expand requests the expanded state (true). With PridaTecMiniView as the
        // listener, this replaces the fold view with a new PridaTecMiniExpandView.
        binding.expandTv.onClick(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                switchListener?.onSwitch(true)
            }
        })
    }

    /**
     * Seats and volumes are ignored in the folded state.
     */
    override fun updateSeats(seats: List<PKSeat>) {
    }

    override fun updateVolumes(volumes: MutableMap<Long, Int>) {
    }
}
