/*
 * Shows a centered, auto-closing dialog with the outcome of an auction. The companion show()
 * checks the fragment manager and the snapshot, then copies names, avatars, relation data, the
 * amount and the result state's enum name into the arguments bundle before showing the fragment;
 * every later step reads from that bundle. onViewCreated reports a view event and picks the passed
 * layout for OVER or the winner layout for other states. It plays the fireworks animation only for
 * SUCCESS and schedules dismissRunnable. onDestroyView cancels that runnable and releases the
 * animation before dropping the binding, and onDismiss fires the caller's listener once.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import auction.MediaController
import auctionresult.AuctionResultState as ParamMap
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueSnapshot
import app.ui.binding.AuctionResultDialogBinding
import app.util.JsonParams
import media.glide.WeMediaLoader
import java.util.concurrent.TimeUnit

class AuctionResultDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "AuctionResultDialog"
        private const val KEY_AUCTIONEER_NAME = "auctioneer_name"
        private const val KEY_AUCTIONEER_AVATAR = "auctioneer_avatar"
        private const val KEY_WINNER_NAME = "winner_name"
        private const val KEY_WINNER_AVATAR = "winner_avatar"
        private const val KEY_RELATION_NAME = "relation_name"
        private const val KEY_RELATION_SECONDS = "relation_seconds"
        private const val KEY_RELATION_IMAGE = "relation_image"
        private const val KEY_WINNER_AMOUNT = "winner_amount"
        private const val KEY_SUCCESS_ANIMATION_URL = "success_animation_url"
        private const val KEY_RESULT_STATE = "result_state"
        /**
         * Delay after which dismissRunnable closes the dialog; it is posted on the card view at
         * the end of onViewCreated.
         */
        private const val AUTO_DISMISS_DELAY_MS = 5000L

        /**
         * 展示竞拍结果弹窗。
         *
         * 入参：
         * - [fragmentManager]：页面fragment管理器。
         * - [snapshot]：result 快照。
         * - [successAnimationUrl]：成功态特效地址。
         *
         * 返回：
         * - 无。
         *
         * 说明：
         * - 仅在快照信息完整时展示。
         */
        fun show(
            fragmentManager: FragmentManager,
            snapshot: AuctionQueueSnapshot,
            resultState: ParamMap,
            successAnimationUrl: String? = null,
            onDismissListener: (() -> Unit)? = null
        ) {
            // A manager whose state is already saved, or that is destroyed, cannot commit the show
            // transaction, so the call is dropped; the tag lookup below keeps a second result
            // dialog from stacking on one already showing.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                return
            }
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            // A snapshot without a user shows no dialog at all.
            val currentUser = snapshot.user ?: return
            val dialog = AuctionResultDialog()
            dialog.onDismissListener = onDismissListener
            dialog.arguments = Bundle().apply {
                putString(KEY_AUCTIONEER_NAME, currentUser.name)
                putString(KEY_AUCTIONEER_AVATAR, currentUser.avatar)
                putString(KEY_RELATION_IMAGE, snapshot.info?.relationImage)
                putString(KEY_SUCCESS_ANIMATION_URL, successAnimationUrl)
                // Every state except OVER needs a winner. Because apply is inline, each return in
                // this block returns from show() itself. A missing winner uid, no matching entry
                // in top, no info, or a blank auctioneer, winner or relation name therefore leaves
                // the dialog unshown instead of showing it with gaps.
                if (resultState != ParamMap.OVER) {
                    val winnerUid = snapshot.winnerUid ?: return
                    val winner = snapshot.top.orEmpty().filterNotNull().firstOrNull { it.uid == winnerUid } ?: return
                    val currentInfo = snapshot.info ?: return
                    if (currentUser.name.isNullOrBlank() || winner.name.isNullOrBlank() || currentInfo.relationName.isNullOrBlank()) {
                        return
                    }
                    putString(KEY_WINNER_NAME, winner.name)
                    putString(KEY_WINNER_AVATAR, winner.avatar)
                    putString(KEY_RELATION_NAME, currentInfo.relationName)
                    // Missing seconds and amount fall back to 0; with 0 seconds the relation text
                    // later shows the one-hour minimum.
                    putLong(KEY_RELATION_SECONDS, currentInfo.relationSeconds ?: 0L)
                    putLong(KEY_WINNER_AMOUNT, winner.amount ?: 0L)
                }
                // The state is stored by enum name so that getResultState can rebuild it from the
                // arguments.
                putString(KEY_RESULT_STATE, resultState.name)
            }
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AuctionResultDialogBinding? = null
    /**
     * Held in a field rather than in the arguments, and cleared after its first call in onDismiss.
     */
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Kept as a single instance so that removeCallbacks matches the same Runnable that postDelayed
     * queued.
     */
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AuctionResultDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Cancels the pending auto-dismiss while the card view is still reachable; once binding is
        // null it could no longer be removed.
        binding?.auctionResultCardCl?.removeCallbacks(dismissRunnable)
        try {
            // Clears the animation composition; any exception here is swallowed so that the rest
            // of the teardown still runs.
            binding?.auctionResultSuccessFireworksPag?.setComposition(null)
        } catch (e: Throwable) {
            // 忽略特效控件清理时的异常
        }
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling, then is dropped so that a later dismiss callback
        // does not run it again.
        onDismissListener?.invoke()
        onDismissListener = null
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background means only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val params = JsonParams()
        // The reported extra carries the result code for the current state and is sent before the
        // binding check.
        params.put("result", MediaController.getResultCode(getResultState()))
        AnalyticsReporter.reportViewWithExtra(context, -12816, 25, params.json.toString())
        val binding = binding ?: return
        // 标题图标
        binding.auctionResultTitleIv.setImageResource(MediaController.getResultIcon(getResultState()))

        // 文案与数值填充
        val isOverState = getResultState() == ParamMap.OVER
        // OVER shows the passed scene and hides the normal content. SUCCESS also turns on the
        // fireworks view. Any other state, including the FAILED fallback, shows the normal content
        // without fireworks.
        val isSuccessState = getResultState() == ParamMap.SUCCESS

        binding.auctionResultNormalContentGroup.visibility = if (isOverState) View.GONE else View.VISIBLE
        binding.auctionResultPassedSceneCl.visibility = if (isOverState) View.VISIBLE else View.GONE
        binding.auctionResultPassedContentCl.visibility = if (isOverState) View.VISIBLE else View.GONE
        binding.auctionResultSuccessFireworksPag.visibility = if (isSuccessState) View.VISIBLE else View.GONE
        if (isSuccessState) {
            // takeIf turns a blank URL into null, so the animation loads only for a non-blank
            // address.
            val successAnimationUrl = arguments?.getString(KEY_SUCCESS_ANIMATION_URL)
                ?.takeIf { it.isNotBlank() }
            if (!successAnimationUrl.isNullOrEmpty()) {
                val fireworksView = binding.auctionResultSuccessFireworksPag
                WeMediaLoader.withView(fireworksView).apply {
                    setUrl(successAnimationUrl)
                    setPriority(1)
                    configure {
                        // 播放结束后清空并隐藏特效
                        setOnComplete { _ ->
                            fireworksView.post {
                                fireworksView.setComposition(null)
                                fireworksView.visibility = View.INVISIBLE
                                fireworksView.invalidate()
                            }
                        }
                    }
                    loadPagImage(fireworksView)
                }
            }
        }
        if (isOverState) {
            // The passed layout only needs the auctioneer avatar and the grayscale relation image;
            // for OVER the winner keys were never written to the bundle.
            loadAvatar(binding.auctionResultPassedAuctioneerAvatarIv, arguments?.getString(KEY_AUCTIONEER_AVATAR))
            loadRelationImage(binding.auctionResultPassedRelationIv, arguments?.getString(KEY_RELATION_IMAGE))
        } else {
            loadAvatar(binding.auctionResultAuctioneerAvatarIv, arguments?.getString(KEY_AUCTIONEER_AVATAR))
            loadAvatar(binding.auctionResultWinnerAvatarIv, arguments?.getString(KEY_WINNER_AVATAR))
            binding.auctionResultContentTxt.text = buildWinnerText(
                arguments?.getString(KEY_WINNER_NAME).orEmpty(),
                arguments?.getString(KEY_AUCTIONEER_NAME).orEmpty()
            )
            binding.auctionResultRelationTxt.text = getString(
                R.string.auction_result_limited_relation,
                arguments?.getString(KEY_RELATION_NAME).orEmpty(),
                formatRemainingTime(arguments?.getLong(KEY_RELATION_SECONDS) ?: 0L)
            )
            // Negative amounts are clamped, so -5 is shown as 0.
            binding.auctionResultPriceTxt.text = (arguments?.getLong(KEY_WINNER_AMOUNT) ?: 0L).coerceAtLeast(0L).toString()
        }
        binding.auctionResultCloseIv.setOnClickListener { dismissAllowingStateLoss() }

        // 5 秒后自动关闭，也可点击 X 手动关闭
        binding.auctionResultCardCl.removeCallbacks(dismissRunnable)
        // Any earlier post is removed first, so only one auto-dismiss is pending.
        binding.auctionResultCardCl.postDelayed(dismissRunnable, AUTO_DISMISS_DELAY_MS)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The window wraps its content and sits centered.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    /**
     * 加载头像，空地址时显示占位图。
     *
     * 入参：
     * - [imageView]：头像控件。
     * - [avatarUrl]：头像地址。
     *
     * 返回：
     * - 无。
     *
     * 说明：
     * - 空地址场景下保证即使没有外部占位图也能显示兜底头像。
     */
    private fun loadAvatar(imageView: RoundedImageView, avatarUrl: String?) {
        // Null, empty and whitespace-only URLs all take the placeholder path and skip the image
        // loader.
        if (avatarUrl.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.auction_vacant_avatar)
            return
        }
        ImageLoader.getInstance().load(requireContext(), imageView, avatarUrl)
    }

    private fun loadRelationImage(imageView: ImageView, relationImageUrl: String?) {
        // A blank URL hides the view and clears its filter. Otherwise the view is shown with
        // saturation 0, so the relation image appears in grayscale.
        imageView.visibility = if (relationImageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        if (relationImageUrl.isNullOrBlank()) {
            imageView.colorFilter = null
            return
        }
        imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        ImageLoader.getInstance().load(requireContext(), imageView, relationImageUrl)
    }

    /**
     * Whole days win when there is at least one, so 172800 seconds gives 2 days. Below a day the
     * hour count is truncated and raised to at least 1, so 5400 seconds gives 1 hour, and 0 or
     * negative input also gives 1 hour.
     */
    private fun formatRemainingTime(seconds: Long): String {
        val days = TimeUnit.SECONDS.toDays(seconds)
        if (days > 0) {
            return getString(R.string.auction_time_day, days)
        }
        val hours = TimeUnit.SECONDS.toHours(seconds).coerceAtLeast(1L)
        return getString(R.string.auction_time_hour, hours)
    }

    /**
     * Matches the stored name against the enum entries; a missing argument or an unknown name
     * yields FAILED.
     */
    private fun getResultState(): ParamMap {
        return (arguments?.getString(KEY_RESULT_STATE))?.let { stateName ->
            ParamMap.entries.firstOrNull { it.name == stateName }
        } ?: ParamMap.FAILED
    }

    /**
     * Builds two lines, the congratulation with the winner name and the item line with the
     * auctioneer name, and colors both names with R.color.color_ffd19c.
     */
    private fun buildWinnerText(winnerName: String, auctioneerName: String): CharSequence {
        val congratulatoryText = getString(R.string.auction_result_congratulate_winner, winnerName)
        val itemText = getString(R.string.auction_result_auction_item, auctioneerName)
        val spannableText = SpannableStringBuilder(congratulatoryText).append('\n').append(itemText)
        val orangeColor = ContextCompat.getColor(requireContext(), R.color.color_ffd19c)
        // The first span runs from the winner name to the end of the first line, or over the whole
        // first line if the name is not found. Example: a first line of 12 chars with the name at
        // index 4 colors 4..12.
        val winnerStart = congratulatoryText.indexOf(winnerName).takeIf { it >= 0 } ?: 0
        spannableText.setSpan(
            ForegroundColorSpan(orangeColor),
            winnerStart,
            congratulatoryText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Offsets in itemText are shifted by the first line's length plus one for the newline.
        // Example: a first line of 12 chars and the name at index 3 of itemText give itemStart 16
        // and the span 16..16+name length.
        val itemStart = itemText.indexOf(auctioneerName)
            .takeIf { it >= 0 }
            ?.plus(congratulatoryText.length + 1)
            ?: (congratulatoryText.length + 1)
        // Both ends are kept at or after the start of the second line, so the span never reaches
        // back into the first line.
        spannableText.setSpan(
            ForegroundColorSpan(orangeColor),
            itemStart.coerceAtLeast(congratulatoryText.length + 1),
            (itemStart + auctioneerName.length).coerceAtLeast(congratulatoryText.length + 1),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableText
    }
}
