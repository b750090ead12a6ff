/*
 * Mini expanded solo PK panel: a FrameLayout that inflates its own layout binding and meets the
 * PKSeatView contract by handing out children of that binding, or null where this layout has no
 * such view. Outside code drives it through the interface methods. These show or hide SVGA layers
 * loaded by URL through ImageLoader.loadVoiceRoomSvga, write score text and clear images for
 * reuse. User actions leave only through the optional switchListener: refresh reports onDone and
 * the fold button reports onChanged2(false). The fold button responds only after initListener has
 * been called, since the constructor attaches no click listener.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PKSeatView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

import com.opensource.svgaplayer.SVGAImageView

import app.anim.SvgaAssets
import app.callback.flag.FlagCallback
import app.ui.binding.SoloMiniExpandBinding
import drawable.AnimatedSvgaDrawable
import svga.loadVoiceRoomSvga

/**
 * PK 迷你展开视图
 */
class SoloPKMiniExpandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val switchListener: FlagCallback? = null
) : FrameLayout(context, attrs, defStyleAttr), PKSeatView {

    /**
     * Inflated with no parent, so the root gets its size only from the LayoutParams given in init;
     * this one binding backs every view property below.
     */
    private var binding: SoloMiniExpandBinding = SoloMiniExpandBinding.inflate(LayoutInflater.from(context))

    init {
        // 宽度取屏幕宽度的 65%，最大 300dp
        val widthByScreen: Int = (resources.displayMetrics.widthPixels * 0.65).toInt()
        val maxMiniViewWidth: Int = UiUtils.dp2px(300)
        // Example: a 1080px-wide screen gives 702px, and if dp2px(300) yields 900px that stays
        // under the cap, so 702px is used; a 1440px screen gives 936px, which is capped to 900px.
        val actualWidth: Int = if (widthByScreen > maxMiniViewWidth) maxMiniViewWidth else widthByScreen
        addView(binding.root, LayoutParams(
            actualWidth,
            LayoutParams.WRAP_CONTENT
        ))
        // Turned off so children may draw past this frame's bounds instead of being cut off.
        clipChildren = false
    }

    /**
     * Properties returning null tell callers this layout lacks that view. Non-null ones point at
     * binding children whose names often differ from the property name, so check the mapping
     * before changing either side.
     */
    override val rootSeatLayout: View?
        get() = null
    override val emptyView: View?
        get() = null
    override val spaceView: View?
        get() = null
    override val leftIconView: ImageView?
        get() = null
    override val crownIconView: SVGAImageView?
        get() = binding.volumeView
    override val seatIconView: ImageView
        get() = binding.pkRedAvatarThree
    override val countDownView: TextView?
        get() = null
    override val levelIconView: ImageView
        get() = binding.pkBlueGroupIv
    override val stackView: TextView?
        get() = null
    override val getDownIconView: ImageView?
        get() = binding.pkMuteIv
    override val addHeartIconView: ImageView?
        get() = binding.pkBlueGroupLevel
    override val durationTimeView: TextView?
        get() = binding.pkBlueTips
    override val leftLifIconView: ImageView?
        get() = binding.pkRedResultIv
    override val updateItemBtn: TextView?
        get() = binding.blueTakeOutHintTv
    override val combinePanelHostView: View?
        get() = binding.recordPkIv
    override val animationView: View?
        get() = binding.mutePkReplay
    override val wealthView: TextView?
        get() = binding.blueTakeOutTv
    override val effectView: View?
        get() = binding.blueEliminateRidiculeIcon

    /**
     * Redraws nothing itself; it only reports onDone to switchListener and does nothing when no
     * listener was given.
     */
    override fun refresh() {
        switchListener?.onDone()
    }

    override fun hideContent() {
    }

    override fun startAnimation() {
    }

    override fun initListener() {
        // Calling this again replaces the earlier listener, since setOnClickListener keeps only
        // one.
        binding.foldTv.setOnClickListener(DebouncedClickListener { onFoldClick() })
    }

    private fun onFoldClick() {
        // This view only ever sends false through onChanged2; nothing here sends true.
        switchListener?.onChanged2(false)
    }

    /**
     * Drawables set from resources are removed by passing id 0, while views that ImageLoader fills
     * are handed back to its clear, so a reused panel starts without the previous round's images.
     */
    override fun resetViews() {
        binding.pkFirstKillBlue.setImageResource(0)
        binding.pkRedResultIv.setImageResource(0)
        binding.pkBlueResultIv.setImageResource(0)
        binding.pkRedTips.setBackgroundResource(0)
        binding.pkBlueTips.setBackgroundResource(0)
        binding.ridiculeIconIv.setBackgroundResource(0)
        binding.blueEliminateRidiculeIcon.setBackgroundResource(0)
        binding.pridaTecIngIv.setImageResource(0)
        ImageLoader.getInstance().clear(context,binding.pkProgressAnim)
        ImageLoader.getInstance().clear(context,binding.pkRedGroupLevel)
        ImageLoader.getInstance().clear(context,binding.pkBlueGroupLevel)
        ImageLoader.getInstance().clear(context,binding.pkRedAvatarOne)
        ImageLoader.getInstance().clear(context,binding.pkRedAvatarTwo)
        ImageLoader.getInstance().clear(context,binding.pkRedAvatarThree)
        ImageLoader.getInstance().clear(context,binding.pkBlueAvatarOne)
        ImageLoader.getInstance().clear(context,binding.pkBlueAvatarTwo)
        ImageLoader.getInstance().clear(context,binding.pkBlueAvatarThree)
        ImageLoader.getInstance().clear(context,binding.enemyPkRidiculeSvga)
        ImageLoader.getInstance().clear(context,binding.volumeView)
        ImageLoader.getInstance().clear(context,binding.pkEliminateRidiculeSvga)
        ImageLoader.getInstance().clear(context,binding.pkRidiculeSvga)
        ImageLoader.getInstance().clear(context,binding.enemyPkRidiculeSvga)
    }

    override fun updateSeats(seats: List<PKSeat>) {
    }

    override val avatarIconView: AvatarView?
        get() = null
    override val muteIconView: ImageView?
        get() = binding.pkFirstKillBlue
    override val iconBackgroundView: RendaLorImageView?
        get() = null
    override val wishEffectView: View?
        get() = binding.ridiculeIconIv
    override val labelTextView: TextView?
        get() = binding.pkBlueGroupTv
    override val collapseIconView: ImageView
        get() = binding.pkBlueAvatarOne
    override val LPAGView: RendaLorImageView?
        get() = null
    override val badgeView: RendaLorImageView?
        get() = null
    override val rightPagView: RendaLorImageView?
        get() = null
    override val nickNameTextView: TextView?
        get() = binding.soloPkPunishTxt
    override val pagEffectView: RendaLorImageView?
        get() = null
    override val onEnterIconView: ImageView
        get() = binding.pkBlueAvatarThree
    override val frontView: View?
        get() = null
    override val instructionTextView: TextView?
        get() = null
    override val combineAnimView: RendaLorImageView?
        get() = null
    override val maxMergeCountView: TextView?
        get() = binding.ridiculeNumTv
    override val picBuffContainerView: LinearLayout?
        get() = null
    override val giftBuffContainerView: LinearLayout?
        get() = null
    override val backgroundView: ImageView?
        get() = binding.surrenderIv
    override val scoreTextView: TextView?
        get() = binding.pkRedGroupTv
    override val levelTextView: ImageView?
        get() = binding.pkRedGroupLevel
    override val levelAnimView: RendaLorImageView?
        get() = null
    override val subtitleText: TextView?
        get() = binding.pkRedTips
    override val rightLifIconView: ImageView?
        get() = binding.pkBlueResultIv
    override val muteContainer: View?
        get() = null
    override val headFrameView: ImageView?
        get() = binding.pkRedGroupIv
    override val ungulateIconView: ImageView
        get() = binding.pkBlueAvatarTwo
    override val waringView: SVGAImageView?
        get() = binding.pkRedSurrenderSvga
    override val blueSurrenderView: SVGAImageView?
        get() = binding.pkBlueSurrenderSvga
    override val avatarFrameView: ImageView?
        get() = null
    override val containerView: View?
        get() = binding.blueTakeOutGroup
    override val redContainerView: View?
        get() = binding.redTakeOutGroup
    override val pkIngView: View?
        get() = binding.pridaTecIngIv
    override val blueProgressView: View
        get() = binding.pkBlueProgressV
    override val redProgressView: View
        get() = binding.pkRedProgressV
    override val timeTextView: TextView
        get() = binding.pkTimeTv
    override val progressAnimView: SVGAImageView?
        get() = binding.pkProgressAnim
    override val redWealthView: TextView?
        get() = binding.redTakeOutTv
    override val redTakeOutHintView: TextView?
        get() = binding.redTakeOutHintTv
    override val redAvatarOneView: ImageView
        get() = binding.pkRedAvatarOne
    override val redAvatarTwoView: ImageView
        get() = binding.pkRedAvatarTwo
    override val punishContainer: ViewGroup?
        get() = binding.punishLayout
    override val layoutRoot: View
        get() = binding.root
    override val tipsTextView: TextView?
        get() = null
    override val hintTextView: TextView?
        get() = null
    override val rankTextView: TextView?
        get() = null
    override val giftCountView: TextView?
        get() = null
    override val descTextView: TextView?
        get() = null
    override val seatContainerLayout: ConstraintLayout?
        get() = null
    override val avatarCardView: CardView?
        get() = null

    /**
     * Always shows the enemy layer and passes url to the loader even when it is null or empty,
     * unlike showInvite and setStatus, which hide the layer in that case.
     */
    override fun showEnemyRidicule(loop: Boolean, url: String?) {
        val ridiculeSvga = binding.enemyPkRidiculeSvga
        ridiculeSvga.visibility = View.VISIBLE
        ridiculeSvga.f()
        // In SVGAImageView, loops 0 repeats without end and 1 plays once.
        ridiculeSvga.loops = if (loop) 0 else 1
        ImageLoader.getInstance().loadVoiceRoomSvga(ridiculeSvga.context, ridiculeSvga, url, null, null)
    }

    /**
     * Shows the own-side ridicule SVGA from bef. A null or empty bef clears and hides the layer
     * and returns early, while checkBtnEnable only picks endless (true) or single (false)
     * playback. Example: setStatus("", true) hides the layer whatever the flag is.
     */
    override fun setStatus(bef: String?, checkBtnEnable: Boolean) {
        if (bef.isNullOrEmpty()) {
            binding.pkRidiculeSvga.f()
            ImageLoader.getInstance().clear(binding.pkRidiculeSvga.context,binding.pkRidiculeSvga)
            binding.pkRidiculeSvga.visibility = View.GONE
            return
        }
        binding.pkRidiculeSvga.visibility = View.VISIBLE
        binding.pkRidiculeSvga.loops = if (checkBtnEnable) 0 else 1
        ImageLoader.getInstance().loadVoiceRoomSvga(binding.pkRidiculeSvga.context, binding.pkRidiculeSvga, bef, null, null)
    }

    /**
     * z picks the side: true writes into the red heart score text with text_pk_red_number, false
     * into the blue one. Zero and negative times are both shown as "0", so time = -5 formats the
     * same as time = 0, and larger values are written as their plain decimal string.
     */
    override fun updateTimer(z: Boolean, time: Long) {
        val scoreText: String = resources.getString(
            if (z) R.string.text_pk_red_number else R.string.text_pk_blue_number,
            if (time <= 0) "0" else time.toString()
        )
        if (z) binding.pkRedHeartScoreTxt.text = scoreText else binding.pkBlueHeartScoreTxt.text = scoreText
    }

    /**
     * A null or empty url hides and clears the enemy layer. With boolean true, the url loops
     * without end on the enemy layer. With false, it is loaded into the eliminate layer instead,
     * whose loops value is left as it was.
     */
    override fun showInvite(url: String?, boolean: Boolean) {
        if (url.isNullOrEmpty()) {
            binding.enemyPkRidiculeSvga.f()
            ImageLoader.getInstance().clear(
                binding.enemyPkRidiculeSvga.context,
                binding.enemyPkRidiculeSvga
            )
            binding.enemyPkRidiculeSvga.visibility = View.GONE
            return
        }
        if (boolean) {
            binding.enemyPkRidiculeSvga.f()
            binding.enemyPkRidiculeSvga.visibility = View.VISIBLE
            binding.enemyPkRidiculeSvga.loops = 0
            ImageLoader.getInstance().loadVoiceRoomSvga(binding.enemyPkRidiculeSvga.context, binding.enemyPkRidiculeSvga, url, null, null)
        } else {
            binding.enemyPkRidiculeSvga.f()
            binding.pkEliminateRidiculeSvga.visibility = View.VISIBLE
            ImageLoader.getInstance().loadVoiceRoomSvga(context, binding.pkEliminateRidiculeSvga, url, null, null)
        }
    }

    /**
     * Only whether the map is empty matters; its keys and values are never read. Repeated calls
     * with entries keep the drawable already loaded instead of fetching the asset again, and an
     * empty map hides the view after calling z().
     */
    override fun showVolumes(volumes: Map<Long, Int>) {
        if (volumes.isNotEmpty()) {
            binding.volumeView.visibility = View.VISIBLE
            // 音浪动画已加载时只需继续播放
            if (binding.volumeView.drawable is AnimatedSvgaDrawable) {
                val volumeView = binding.volumeView
                if (!volumeView.c) {
                    volumeView.s()
                }
                return
            }
            ImageLoader.getInstance().loadVoiceRoomSvga(context, binding.volumeView, SvgaAssets.VOLUME_SVGA, null, null)
            return
        }
        binding.volumeView.z()
        binding.volumeView.visibility = View.GONE
    }
}
