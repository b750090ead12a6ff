/*
 * Shows a full-height invitation when a union call notice arrives. It reads a UnionCallNotice from
 * "object" and reports a view event carrying room_id. It fills in the room cover, icon, name, flag
 * and caller, and shows a badge only for MANAGER or OWNER callers. The lower content appears after
 * 1200 ms along with a looping pulse on the confirm button. A debounced confirm reports a click,
 * enters the room and dismisses. onDestroyView cancels the pulse, clears the badge image and stops
 * the PAG view.
 */
package cn.lannenia.peanut.module.union.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.anim.PagAssets
import app.common.util.AnimViewHelper
import app.ui.binding.UnionCallReceiptDialogBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.UnionCallNotice
import cn.ralvitor.image.ImageLoader as ImageEngine
import media.MediaLoader
import lantaren.badge.RoleBadge

/**
 * 召集令客户端接收
 */
class UnionCallReceiptDialog : BaseDialogFragment() {
    private lateinit var binding: UnionCallReceiptDialogBinding

    // 脉冲动画
    private var pulseAnimator: AnimatorSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UnionCallReceiptDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pulseAnimator?.cancel()

        ImageLoader.getInstance().clearView(requireContext(), binding.assemblerTypeIv)

        AnimViewHelper.stop(binding.callPag)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden until the delayed reveal below.
        binding.hideContentView.visibility = View.GONE

        // 关闭
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }

        // Without a bean nothing is bound and the hidden part never appears, so only the close
        // button works.
        val bean = arguments?.getParcelable<UnionCallNotice>("object")
        bean?.let {
            val context = requireContext()
            JsonParams().apply {
                put("room_id", bean.voice_room_id)
                // The same two codes are used by the click report in joinRoom.
                AnalyticsReporter.reportViewWithExtra(
                    context,
                    -8100,
                    30,
                    json.toString()
                )
            }
            binding.bottomBgIv.loadMedia(PagAssets.PagUrls.CALL_RECEIPT_BOTTOM_BG, 0, false, false, null)
            ImageLoader.getInstance().loadBasic(requireContext(), binding.roomCoverIv, bean.voice_room_cover_img)
            ImageLoader.getInstance().loadInto(
                requireContext(),
                binding.roomTypeIv,
                bean.icon,
                ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            binding.roomNameTv.text = bean.voice_room_name
            binding.roomIdTv.text = "ID:" + bean.voice_room_flag
            binding.assemblerTv.text = bean.assembler_nick_name

            // 成员类型
            val assemblerUrl = when (bean.assembler_member_type) {
                "MANAGER", "OWNER" -> {
                    // Every other member type yields an empty URL for the badge load.
                    RoleBadge.getBadgeUrl(bean.assembler_member_type)
                }

                else -> {
                    ""
                }
            }
            ImageLoader.getInstance().loadInto(
                requireContext(),
                binding.assemblerTypeIv,
                assemblerUrl,
                ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            // Debounced, so rapid taps do not enter the room twice.
            binding.confirmBt.setOnClickListener(DebouncedClickListener {
                joinRoom(bean)
            })

            val pagView = binding.callPag
            MediaLoader.withView(pagView).apply {
                setUrl("file:///android_asset/union_call.pag")
                priority = 1
                loadPagImage(pagView)
            }

            binding.hideContentView.postDelayed({
                // The view may have been destroyed during the delay; without this check the
                // binding would be touched after teardown.
                if (this@UnionCallReceiptDialog.view == null) return@postDelayed
                binding.hideContentView.visibility = View.VISIBLE
                startPulseAnimation()
            }, 1200)
        }
    }

    private fun startPulseAnimation() {
        // Each axis goes 1.0 to 1.1 to 1.0 and repeats forever; only the cancel in onDestroyView
        // stops it.
        val scaleX = ObjectAnimator.ofFloat(binding.confirmBt, "scaleX", 1.0f, 1.1f, 1.0f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(binding.confirmBt, "scaleY", 1.0f, 1.1f, 1.0f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
        pulseAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            // Set on the AnimatorSet, so one cycle of both axes takes 600 ms together.
            duration = 600
            start()
        }
    }

    private fun joinRoom(bean: UnionCallNotice) {
        // 召集入房
        val context = requireContext()
        JsonParams().apply {
            put("room_id", bean.voice_room_id)
            AnalyticsReporter.reportClickWithExtra(
                context,
                -8100,
                30,
                json.toString()
            )
        }

        // Tags entry with "ALLIANCE_ASSEMBLE" and passes the notice's switch_source.
        JumpLantaRen.enterRoom(
            requireActivity(),
            bean.voice_room_id,
            JumpLantaRen.buildBundle("ALLIANCE_ASSEMBLE", switchSource = bean.switch_source)
        )

        dismissAllowingStateLoss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Full height, with the width left to the base class.
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "UnionCallReceiptDialog"

        /**
         * A null manager shows nothing, and any exception is swallowed silently.
         */
        fun show(fm: FragmentManager?, data: UnionCallNotice) {
            try {
                fm?.let {
                    val oldFragment =
                        it.findFragmentByTag(TAG) as? UnionCallReceiptDialog
                    oldFragment?.dismissAllowingStateLoss()

                    val fragment = UnionCallReceiptDialog().apply {
                        this.arguments = bundleOf("object" to data)
                    }
                    fragment.show(fm, TAG)
                }
            } catch (e: Exception) {
            }
        }
    }
}
