/*
 * Shows the world message rules as a full-screen dialog. onCreateView inflates the binding, and
 * onViewCreated then loads the background image, wires the close handlers and attaches the scroll
 * listener. setAttributes stretches the window across the screen. The binding stays in a field so
 * the scroll callback can move the indicator while the description scrolls.
 */
package cn.lannenia.peanut.module.lantaren.module.world.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment

import app.ui.binding.WorldRuleDialogBinding
import cn.ralvitor.image.ImageLoader as ImageEngine

/**
 * 世界消息规则弹窗。
 */
class WorldRuleDialog : BaseDialogFragment() {

    companion object {
        const val IMAGE_URL =
            "https://img.cdn.example/client-v2/common/zh-cn/public_world_message_rule_bg.png"
    }

    /**
     * Nullable because it is only assigned in onCreateView; initView returns early if it is still
     * null.
     */
    private var binding: WorldRuleDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = WorldRuleDialogBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Both dimensions become MATCH_PARENT after the base attributes are applied, so they override
     * any size set by super.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * 初始化弹窗内容与交互。
     */
    private fun initView() {
        val currentBinding = binding ?: return
        // The image load is skipped when the fragment has no context.
        context?.let {
            ImageLoader.getInstance().loadInto(
                it,
                currentBinding.worldRuleBg,
                IMAGE_URL,
                ImageEngine.ImageOptions(ImageView.ScaleType.FIT_CENTER)
            )
        }

        // 点击空白区域关闭弹窗
        currentBinding.frameContainer.setOnClickListener {
            dismiss()
        }
        // An empty listener consumes taps on the rule content, so they do not fall through to
        // frameContainer and dismiss the dialog.
        currentBinding.worldRuleContainer.setOnClickListener {
            // 点击规则内容区域不关闭弹窗
        }
        currentBinding.worldRuleClose.setOnClickListener {
            dismiss()
        }
        currentBinding.descScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateHeaderOffset(currentBinding, scrollY)
        })
    }

    /**
     * 根据滚动位置同步滚动指示条的偏移。
     */
    private fun updateHeaderOffset(currentBinding: WorldRuleDialogBinding, scrollY: Int) {
        // Maps scroll position to indicator offset proportionally. With 1500 px of content in a
        // 500 px scroll view, scrollableHeight is 1000; with a 100 px indicator the travel is 400,
        // so scrollY 250 moves the indicator 100 px. When the content fits, scrollableHeight is 0
        // or less and the indicator stays at 0, which also avoids dividing by zero.
        val scrollableHeight = (currentBinding.descScrollView.getChildAt(0)?.height ?: 0) - currentBinding.descScrollView.height
        val indicatorTravelDistance = (currentBinding.descScrollView.height - currentBinding.scrollIndicator.height).coerceAtLeast(0)
        currentBinding.scrollIndicator.translationY = if (scrollableHeight > 0) {
            indicatorTravelDistance * scrollY.toFloat() / scrollableHeight
        } else {
            0f
        }
    }
}
