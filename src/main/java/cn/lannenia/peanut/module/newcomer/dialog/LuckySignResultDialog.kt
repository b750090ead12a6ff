/*
 * Shows a non-cancelable sign-in reward dialog whose card images, text color and quantity badge
 * follow a LuckySignTheme, with a half-dimmed background. showDialog returns early when the
 * manager's state is saved or a dialog with the same tag is already present. Otherwise it stores
 * the theme name, optional background and button image URLs, and a copy of the rewards in the
 * arguments. onViewCreated resolves the theme, loads the images and inflates one item per reward
 * into the rewards row. binding is set only between onCreateView and onDestroyView, and
 * onDestroyView clears every image it loaded and empties the row before releasing it.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.module.newcomer.constant.LuckySignTheme
import app.ui.binding.LuckySignDialogResultBinding
import app.ui.binding.LuckySignDialogResultItemBinding
import lucky.sign.view.LuckySignResultQuantityDrawable
import cn.ralvitor.image.ImageLoader.ImageOptions

/**
 * 幸运签到礼包结果弹窗
 */
class LuckySignResultDialog : BaseDialogFragment() {

    companion object {
        /**
         * These keys link the arguments written by showDialog to the reads in onViewCreated.
         */
        const val resultThemeKey = "result_theme"
        const val resultBackgroundKey = "result_background"
        const val resultButtonKey = "result_button"

        /**
         * 显示奖励弹窗
         * @param manager Fragment管理器
         * @param theme 主题枚举，由 LuckySignTheme 提供
         * @param rewards 奖励列表
         * @param resultBackground 背景图URL
         * @param resultButton 按钮图URL
         */
        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            theme: LuckySignTheme,
            rewards: List<Rewards>,
            resultBackground: String? = null,
            resultButton: String? = null,
        ) {
            val tag = LuckySignResultDialog::class.java.name
            // DialogFragment.show commits a transaction, which throws once state is saved. The tag
            // lookup also stops a second copy from stacking on one that is already showing.
            if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) {
                return
            }
            LuckySignResultDialog().apply {
                arguments = bundleOf(
                    resultThemeKey to theme.name,
                    resultBackgroundKey to resultBackground,
                    resultButtonKey to resultButton,
                    "bundle_rewords_list" to ArrayList(rewards),
                )
            }.show(manager, tag)
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView, so code that runs outside that window
     * goes through binding?.
     */
    private var binding: LuckySignDialogResultBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LuckySignDialogResultBinding.inflate(inflater, container, false)
            .also { binding = it }
        // binding was assigned in also on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        binding?.apply {
            // Calls clearView on the background, the button and every reward icon, which are the
            // views that onViewCreated loaded images into, before the views are released.
            val glide = ImageLoader.getInstance()
            glide.clearView(root.context, luckySignResultBackgroundIv)
            glide.clearView(root.context, luckySignResultAcceptIv)
            luckySignResultAcceptIv.setOnClickListener(null)
            luckySignResultRewardsLl
                .children
                .forEach {
                    // bind relies on every child of the rewards row being an item inflated by
                    // onViewCreated, since that is the only code that adds children here.
                    val item = LuckySignDialogResultItemBinding.bind(it)
                    glide.clearView(root.context, item.luckySignResultIconIv)
                }
            luckySignResultRewardsLl.removeAllViews()
        }
        // Once this is null, any later binding?. access does nothing instead of touching the
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // When the stored name does not resolve to a theme, the dialog dismisses itself before
        // building any views, because every item needs the theme's card, text color and badge.
        val theme = arguments?.getString(resultThemeKey).let { LuckySignTheme.fromName(it) }
        if (theme == null) {
            dismissAllowingStateLoss()
            return
        }
        // binding was set in onCreateView, so this block runs on every normal creation.
        binding?.apply {
            val imageLoader = ImageLoader.getInstance()
            // Both the background and the button are loaded from URLs in the arguments, and each
            // is scaled with FIT_CENTER.
            imageLoader.loadInto(
                luckySignResultBackgroundIv.context,
                luckySignResultBackgroundIv,
                arguments?.getString(resultBackgroundKey),
                ImageOptions(ImageView.ScaleType.FIT_CENTER)
            )

            imageLoader.loadInto(
                luckySignResultAcceptIv.context,
                luckySignResultAcceptIv,
                arguments?.getString(resultButtonKey),
                ImageOptions(ImageView.ScaleType.FIT_CENTER)
            )

            luckySignResultAcceptIv.setOnClickListener { dismissAllowingStateLoss() }

            // A missing list becomes empty through orEmpty, which leaves the rewards row with no
            // items.
            arguments
                ?.getParcelableArrayList<Rewards>("bundle_rewords_list")
                .orEmpty()
                .forEach { reward ->
                    LuckySignDialogResultItemBinding
                        .inflate(layoutInflater, luckySignResultRewardsLl, false)
                        .apply {
                            luckySignResultCardIv.apply {
                                setImageResource(theme.resultCardImage)
                                // Only the OLD theme forces the card to a 128dp square; other
                                // themes keep the size set in the item layout.
                                if (theme == LuckySignTheme.OLD) {
                                    layoutParams.apply {
                                        @Suppress("LocalVariableName")
                                        val dimen_128_dp = resources.getDimensionPixelSize(R.dimen.dimen_128_dp)
                                        height = dimen_128_dp
                                        width = dimen_128_dp
                                    }.also { layoutParams = it }
                                }

                            }
                            imageLoader.loadInto(
                                luckySignResultIconIv.context,
                                luckySignResultIconIv,
                                reward.icon,
                                ImageOptions(ImageView.ScaleType.FIT_CENTER)
                            )
                            // With limit 2, the first word is the name and all the remaining text
                            // is the quantity. For example, "Coin x10" gives the name "Coin" and
                            // the quantity "x10", which is cleaned to "10" and formatted with
                            // lucky_sign_result_quantity. A name with no space has no quantity, so
                            // the badge is hidden.
                            reward.name
                                .orEmpty()
                                .split(" ", limit = 2)
                                .also { strList ->
                                    luckySignResultNameTxt.apply {
                                        text = strList.getOrNull(0)
                                        setTextColor(ContextCompat.getColor(context, theme.resultTextColor))
                                    }
                                    luckySignResultQuantityTxt.apply {
                                        // Each removePrefix strips at most one character, in the
                                        // order x, ×, *. So " x*5 " trims to "x*5", then becomes
                                        // "*5", then "5".
                                        val data = strList.getOrNull(1)
                                            .orEmpty()
                                            .trim()
                                            .removePrefix("x")
                                            .removePrefix("×")
                                            .removePrefix("*")
                                            .trim()
                                        text = if (data.isEmpty()) {
                                            ""
                                        } else {
                                            getString(R.string.lucky_sign_result_quantity, data)
                                        }
                                        visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                                        // The OLD theme uses a fixed gradient shape, while every
                                        // other theme draws its badge with
                                        // LuckySignResultQuantityDrawable built from the theme.
                                        background = if (theme == LuckySignTheme.OLD) {
                                            ContextCompat.getDrawable(context, R.drawable.shape_f5c444_fbb45a_r7_5)
                                        } else {
                                            LuckySignResultQuantityDrawable(resources, theme)
                                        }
                                    }

                                }

                        }
                        .also {
                            // The item was inflated with attachToRoot false so it takes its layout
                            // params from the row, and it is attached here explicitly.
                            luckySignResultRewardsLl.addView(it.root)
                        }
                }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.5f
        // FLAG_DIM_BEHIND is OR'd in so the other window flags are kept, and it makes the 0.5
        // dimAmount take effect.
        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    }
}
