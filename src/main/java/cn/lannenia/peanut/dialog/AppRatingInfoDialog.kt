/*
 * Shows a centered rating prompt that cannot be cancelled by back press or outside touch, with
 * title, description, button texts and a roast link taken from an IM attachment passed in the
 * fragment arguments. The companion object builds the fragment, replaces any instance already
 * added under TAG, and opens an app-store page. onCreate reads the attachment back and creates the
 * reporting repository. onViewCreated then fills the texts, builds the star views and wires the
 * buttons. The rating field is the shared state: star clicks change it through updateStars, and
 * each button sends it with an action code (1 store, 0 roast, 2 close) before dismissing.
 */
package cn.lannenia.peanut.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.xpopup.util.DeviceUtil
import cn.lannenia.im.custom.command.AppRatingInfoMsgAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.AppRatingInfoBinding
import app.log.LoggerUtil
import app.net.HttpObserver
import app.dialog.support.RecordRatingRepository
import app.route.RouteScheme
import app.chat.safe.KeyValueManager

/**
 * App 评分引导弹窗
 *
 * - 点击中间的五星：更新评分，新评分对应的最后一颗星播放缩放回弹动画，其余星直接切换样式
 * - 点击“嘴毒吐槽”：记录评分上报，跳转服务端指定的 scheme
 * - 点击“去评分”：记录评分上报，跳转应用商店
 * - 点击关闭按钮：记录评分上报，不跳转
 * - 内容（标题 / 描述 / 按钮文案 / roastScheme）全部由服务端通过 IM 消息下发
 */
class AppRatingInfoDialog : BaseDialogFragment() {

    companion object {
        /**
         * Used as the fragment tag, so show and dismissAll can find a live instance by it, and
         * also as the log tag in the report callbacks.
         */
        const val TAG = "AppRatingInfoDialog"
        private const val ARG_RATING_DATA = "PARAM_RATING_DATA"
        /**
         * Sets how many star views are built and also the starting rating, so the dialog opens
         * with every star selected.
         */
        private const val STAR_COUNT = 5

        /** 按压缩小时长（ms） */
        private const val DURATION_PRESS = 120L
        /** 缓动回弹时长（ms） */
        private const val DURATION_OVERSHOOT = 250L
        /** 从缩小恢复到正常时长（ms） */
        private const val DURATION_RELEASE = 150L

        /**
         * 创建带弹窗数据的评分弹窗
         *
         * @param data IM 消息下发的弹窗数据
         */
        fun newInstance(data: AppRatingInfoMsgAttachment): AppRatingInfoDialog {
            // The attachment goes into the arguments Bundle, which survives fragment recreation
            // and lets onCreate read it back.
            val dialog = AppRatingInfoDialog()
            val args = Bundle().apply {
                putSerializable(ARG_RATING_DATA, data)
            }
            dialog.arguments = args
            return dialog
        }

        /**
         * 显示评分弹窗（若已存在则先关闭，避免重复叠加）
         *
         * @param data IM 消息下发的弹窗数据
         */
        fun show(data: AppRatingInfoMsgAttachment, fragmentManager: FragmentManager) {
            // Any dialog already under TAG is dismissed with state loss allowed, so this also
            // works after state was saved; a fresh instance is then added under the same tag.
            val existingDialog = fragmentManager.findFragmentByTag(TAG) as? AppRatingInfoDialog
            if (existingDialog != null) {
                existingDialog.dismissAllowingStateLoss()
            }
            val dialog = AppRatingInfoDialog()
            val args = Bundle().apply {
                putSerializable(ARG_RATING_DATA, data)
            }
            dialog.arguments = args
            dialog.show(fragmentManager, TAG)
        }

        /**
         * 关闭当前页面上显示的评分弹窗（与 [show] 配套的显式关闭入口）
         */
        fun dismissAll(fragmentManager: FragmentManager) {
            val existingDialog = fragmentManager.findFragmentByTag(TAG) as? AppRatingInfoDialog
            existingDialog?.dismissAllowingStateLoss()
        }

        fun openMarket(activity: Activity) {
            try {
                if (UiUtils.shouldOpenAppMarket(activity)) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${activity.packageName}")
                        )
                    )
                } else {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl(activity)))
                    )
                }
            } catch (e: Exception) {
                // Any exception from startActivity, for example when no app handles the URI, ends
                // in a toast asking the user to rate in the app store instead.
                UiUtils.showToast(UiUtils.getString(R.string.txt_please_to_app_market_rating))
            }
        }

        private fun marketUrl(activity: Activity): String {
            val packageName = activity.packageName
            return when {
                DeviceUtil.isOppo() -> "oppomarket://details?packagename=$packageName"
                DeviceUtil.isXiaomi() -> "mimarket://details?id=$packageName"
                DeviceUtil.isVivo() -> "vivomarket://details?id=$packageName"
                DeviceUtil.isSamsung() -> "samsungapps://ProductDetail/$packageName"
                DeviceUtil.isHuawei() -> "appmarket://details?id=$packageName"
                else -> "market://details?id=$packageName"
            }
        }
    }

    /**
     * Set in onCreateView; initView and bindClicks return early while it is null.
     */
    private var binding: AppRatingInfoBinding? = null
    /**
     * Null when the arguments lack a matching serializable; the texts are then null and recordId
     * falls back to 0 in every report.
     */
    private var attachment: AppRatingInfoMsgAttachment? = null
    /**
     * Created once in onCreate and shared by all three button handlers.
     */
    private var reporter: RecordRatingRepository? = null

    /** 星星 ImageView 列表 */
    private val starViews = mutableListOf<ImageView>()
    /** 当前评分值（1~5） */
    private var rating = STAR_COUNT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and up use the typed getSerializable overload; older versions use the untyped
            // one with a safe cast, which yields null on a type mismatch.
            attachment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_RATING_DATA, AppRatingInfoMsgAttachment::class.java)
            } else {
                it.getSerializable(ARG_RATING_DATA) as? AppRatingInfoMsgAttachment
            }
        }
        reporter = RecordRatingRepository()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AppRatingInfoBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClicks()
        // Clears the stored rating info and reports a view event each time the view is created,
        // including after recreation.
        KeyValueManager.clearAppRatingInfo()
        AnalyticsReporter.reportView(requireContext(), -750, 30)
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        // 约 77% 屏宽
        lp.width = (screenWidth * 0.77f).toInt()
        lp.gravity = Gravity.CENTER
        // With both turned off, only the three buttons close the dialog, and each reports before
        // dismissing.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 使用服务端下发的文案初始化界面
     */
    private fun initView() {
        val binding = binding ?: return
        binding.tvRatingTitle.text = attachment?.title
        binding.tvRatingDesc.text = attachment?.desc
        binding.tvRating.text = attachment?.likeBtnText
        binding.tvRoasting.text = attachment?.roastBtnText
        // 初始化 5 颗星
        (0 until STAR_COUNT).forEach { index ->
            val starView = createStarView(index)
            starViews.add(starView)
            binding.vgStars.addView(starView)
        }
    }

    /**
     * 更新星星选中状态
     *
     * 新评分对应的最后一颗星播放缩放回弹动画，其余状态变化的星星直接切换样式
     *
     * @param index 新的评分值
     */
    private fun updateStars(index: Int) {
        // Star i (0-based) counts as selected when i < rating, and only stars whose state flips
        // are touched. Example: going from 5 to 3 unselects stars 3 and 4 at once, with no
        // animation. Going from 2 to 4 selects stars 2 and 3; star 2 switches directly and star 3
        // (rating − 1) animates.
        val oldRating = rating
        rating = index
        for (i in 0 until STAR_COUNT) {
            val imageView = starViews[i]
            val wasSelected = i < oldRating
            val needSelected = i < index
            if (wasSelected != needSelected) {
                if (needSelected) {
                    // 评分对应的最后一颗星，添加回弹动画
                    if (i == rating - 1) {
                        animateStarSelect(imageView)
                    } else {
                        imageView.setImageResource(R.drawable.ic_app_rating_selected)
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_app_rating_unselected)
                }
            }
        }
    }

    /**
     * 创建星星视图
     *
     * @param index 星星序号
     */
    private fun createStarView(index: Int): ImageView {
        // The listener captures index, so tapping star i asks for rating i+1. Every star is
        // created showing the selected image.
        val size = UiUtils.getDimensionPixelSize(R.dimen.dimen_32_dp)
        val starView = ImageView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.ic_app_rating_selected)
            setOnClickListener {
                onStarClick(index, it)
            }
        }
        return starView
    }

    /**
     * 星星点击回调
     *
     * @param index 点击的星星索引
     * @param view 点击的视图
     */
    private fun onStarClick(index: Int, view: View) {
        // Tapping the star that already marks the current rating does nothing. Tapping any other
        // star sets the rating, so it can go down as well as up (rating 5, tap index 1 → rating
        // 2).
        if (rating == index + 1) return
        updateStars(index + 1)
    }

    private fun bindClicks() {
        // Each handler fires submitRating and then navigates and dismisses at once, without
        // waiting for the response; failures are only logged.
        val binding = binding ?: return
        // 去评分：记录跳转操作 + 跳转应用商店
        binding.tvRating.setOnClickListener { v ->
            reporter?.submitRating(1, rating, attachment?.recordId ?: 0L, object :
                HttpObserver<Any>() {
                override fun onNetworkError() {
                    LoggerUtil.error(TAG, "ratingReport 1 onNetworkError")
                }

                override fun onFailure(desc: String, code: String) {
                    LoggerUtil.error(TAG, "ratingReport 1 desc: $desc, code: $code")
                }

                override fun onSuccess(t: Any?) {

                }
            })
            openMarket(requireActivity())
            dismiss()
        }
        // 嘴毒吐槽（roast）：记录跳转操作 + 跳转服务端下发的 scheme
        binding.tvRoasting.setOnClickListener { v ->
            reporter?.submitRating(0, rating, attachment?.recordId ?: 0L, object : HttpObserver<Any>() {

                override fun onNetworkError() {
                    LoggerUtil.error(TAG, "ratingReport onNetworkError")
                }

                override fun onFailure(desc: String, code: String) {
                    LoggerUtil.error(TAG, "ratingReport desc: $desc, code: $code")
                }

                override fun onSuccess(t: Any?) {

                }

            })
            // Navigation happens only when a non-empty roast scheme was sent; otherwise the dialog
            // just closes after reporting.
            val scheme = attachment?.roastScheme
            if (!scheme.isNullOrEmpty()) {
                RouteScheme.navigate(attachment?.roastScheme, null)
            }
            dismiss()
        }
        // 关闭 / 跳过：记录“跳过”操作，仅关闭不跳转
        binding.ivClose.setOnClickListener { v ->
            reporter?.submitRating(2, rating, attachment?.recordId ?: 0L, object : HttpObserver<Any>() {
                override fun onNetworkError() {
                    LoggerUtil.error(TAG, "ratingReport 1 onNetworkError")
                }

                override fun onFailure(desc: String, code: String) {
                    LoggerUtil.error(TAG, "ratingReport 1 desc: $desc, code: $code")
                }

                override fun onSuccess(t: Any?) {

                }
            })
            // Closing still reports the currently selected rating, with action code 2.
            dismiss()
        }
    }

    /**
     * 星星选中动画：执行“缩小 -> 回弹恢复”效果，缩小结束后切换为选中样式
     *
     * @param imageView 星星视图
     */
    private fun animateStarSelect(imageView: ImageView) {
        // The star shrinks to 50% over 120 ms, then returns to 100% over 250 ms. The overshoot
        // tension of 2.0 briefly pushes it past full size, and the whole sequence lasts 370 ms.
        val shrinkAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.5f)
            )
            duration = DURATION_PRESS
        }
        val restoreAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1f)
            )
            duration = DURATION_OVERSHOOT
            interpolator = OvershootInterpolator(2.0f)
        }

        // The image switches to selected only when the shrink ends, at the smallest size; until
        // then the star keeps its unselected look.
        shrinkAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                imageView.setImageResource(R.drawable.ic_app_rating_selected)
            }
        })
        AnimatorSet().apply {
            playSequentially(shrinkAnimator, restoreAnimator)
            start()
        }
    }

    /**
     * 点击效果：缩小后恢复，缩小结束后切换为未选中样式
     *
     * @param imageView 星星视图
     */
    private fun animateStarPress(imageView: ImageView) {
        // Same sequence as animateStarSelect but shrinks only to 60%, restores over 150 ms with no
        // overshoot, and switches to the unselected image at the shrink's end.
        val shrinkAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.6f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.6f)
            )
            duration = DURATION_PRESS
        }
        val restoreAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 0.6f, 1f)
            )
            duration = DURATION_RELEASE
        }
        shrinkAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                imageView.setImageResource(R.drawable.ic_app_rating_unselected)
            }
        })
        AnimatorSet().apply {
            playSequentially(shrinkAnimator, restoreAnimator)
            start()
        }
    }
}
