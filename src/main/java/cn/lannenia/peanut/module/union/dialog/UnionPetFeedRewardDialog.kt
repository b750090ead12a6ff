/*
 * Shows a full-width, centered reward dialog after a union pet feed. The show helper serializes a
 * UnionPetFeedResponse to JSON in the arguments, and onViewCreated parses it back. It then fills
 * the looping PAG animation, stage art, description and level labels, builds an empty reward grid,
 * shows or hides the reward area and animates the experience bar. Grid sizing and the bar
 * animation are posted to the view queue because they read widths that are still zero before
 * layout. Confirm runs the optional callback and then dismisses.
 */
package cn.lannenia.peanut.module.union.dialog

import alliance.DragHelper
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.view.click.setClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.UnionPetFeedResponse
import cn.lannenia.peanut.module.union.adapter.UnionPetFeedSuccessRewardAdapter
import cn.lannenia.peanut.util.UiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pag.PagLoader
import app.anim.PagAssets
import app.ui.binding.DialogUnionPetFeedRewardBinding

class UnionPetFeedRewardDialog : BaseDialogFragment() {
    /**
     * Inflated with the fragment's layoutInflater on first access, which happens in onCreateView;
     * later accesses reuse the same instance.
     */
    val binding: DialogUnionPetFeedRewardBinding by lazy { inflateBinding() }
    /**
     * Stays null when the arguments lack KEY_RESPONSE; initView, renderRewards and
     * postProgressAnimation then return without touching the views.
     */
    private var response: UnionPetFeedResponse? = null
    private var adapter: UnionPetFeedSuccessRewardAdapter? = null
    /**
     * Held only in this field, not in the arguments bundle, so only the instance created in show
     * carries it.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the PAG view before the base class tears down the view.
        binding.pagView.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: response must be parsed first, and initView must create the adapter
        // before renderRewards feeds it data.
        readArguments()
        initView()
        setupConfirmButton()
        renderRewards()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun readArguments() {
        val data = arguments?.getString(KEY_RESPONSE)
        if (data != null) {
            val type = object : TypeToken<UnionPetFeedResponse>() {}.type
            // The TypeToken keeps the generic type for Gson; malformed JSON throws from here.
            response = Gson().fromJson(data, type)
        }
    }

    private fun initView() {
        val current = response ?: return
        binding.pagView.let { pagView ->
            val request = PagLoader.with(pagView)
            request.load(PagAssets.PagUrls.PET_FEED_REWARD)
            request.repeatCount = -1
            request.into(pagView)
        }
        val stage = DragHelper.fromStage(current.stage)
        binding.titleImg.setImageResource(stage.iconRes)
        binding.bgLayout.setBackgroundResource(stage.bgRes)
        // 使用服务端返回的 awardDesc，为空时使用本地拼接
        binding.descTv.text = if (current.awardDesc.isNullOrEmpty()) {
            val addExp = current.addExp
            val maxExp = current.maxExp - current.exp
            getString(R.string.txt_union_pet_feed_reward_desc_format, addExp, maxExp)
        } else {
            current.awardDesc
        }
        binding.leftLevelTv.text = String.format(UiUtils.getStringRes(R.string.txt_level_display), current.level)
        binding.rightLevelTv.text = String.format(UiUtils.getStringRes(R.string.txt_level_display), current.nextLevel)
        // Starts at four columns; updateGridSpan lowers the span when there are fewer rewards.
        val primaryLayoutManager = GridLayoutManager(binding.rewardRv.context, 4)
        binding.rewardRv.layoutManager = primaryLayoutManager
        binding.rewardRv.context?.let { ctx ->
            binding.rewardRv.addItemDecoration(UiUtils.createSpacingDecoration(ctx, 5))
        }
        // Starts empty; renderRewards supplies the list with setNewData.
        val adapter = UnionPetFeedSuccessRewardAdapter(mutableListOf())
        this.adapter = adapter
        binding.rewardRv.adapter = adapter
    }

    private fun animateProgress(current: UnionPetFeedResponse) {
        val barWidth = binding.progressTitleView.width
        // Before layout the width is zero, so no animation runs and the fill keeps its layout
        // width.
        if (barWidth <= 0) return
        val start = 0
        // Fill target is the exp ratio clamped to 0..1, e.g. width 400, exp 30, maxExp 120 gives
        // 400 * 0.25 = 100.
        val end = (barWidth * (current.exp.toFloat() / current.maxExp).coerceIn(0f, 1f)).toInt()
        val animator = ValueAnimator.ofInt(start, end).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateProgressWidth(it) }
        }
        animator.start()
    }

    private fun updateProgressWidth(animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        // Each animation frame sets the fill view's width to the animated value.
        binding.currentProgressView.updateLayoutParams { this.width = width }
    }

    private fun renderRewards() {
        val current = response ?: return
        val rewards = current.rewards
        // Null or empty rewards hide the background, grid and tip, but the progress animation is
        // still posted below.
        if (rewards.isNullOrEmpty()) {
            binding.rewardBgView.visibility = View.GONE
            binding.rewardRv.visibility = View.GONE
            binding.tipTv.visibility = View.GONE
        } else {
            binding.rewardBgView.visibility = View.VISIBLE
            binding.rewardRv.visibility = View.VISIBLE
            binding.tipTv.visibility = View.VISIBLE
            adapter?.setNewData(rewards.toMutableList())
            layoutRewardGrid(rewards.size)
        }
        postProgressAnimation()
    }

    private fun layoutRewardGrid(count: Int) {
        // Posted so rewardBgView has been measured before its width is read.
        binding.rewardBgView.post { updateGridSpan(count) }
    }

    private fun updateGridSpan(count: Int) {
        val availableWidth = binding.rewardBgView.width
        // Skips resizing if the view still has no width.
        if (availableWidth <= 0) return
        val spacing = UiUtils.dp(5)
        // Four or more rewards split (width - dp(10) - 3 * dp(5)) over four columns; fewer, e.g.
        // two, compute (width - dp(10) - dp(5)) / 3 while the span becomes two.
        val perItemWidth = if (count >= 4) {
            val totalSpacing = spacing * (4 - 1)
            ((availableWidth - UiUtils.dp(10) - totalSpacing) / 4)
        } else {
            val totalSpacing = spacing * (if (count > 1) count - 1 else 0)
            ((availableWidth - UiUtils.dp(10) - totalSpacing) / 3)
        }
        val lw = binding.rewardRv.layoutManager as? GridLayoutManager
        // Only called with a non-empty list, so the span ranges from 1 to 4.
        lw?.spanCount = if (count >= 4) 4 else count
        adapter?.setItemWidth(perItemWidth)
    }

    private fun postProgressAnimation() {
        val current = response ?: return
        // Posted so the bar's width is known when animateProgress reads it.
        binding.currentProgressView.post { animateProgress(current) }
    }

    private fun setupConfirmButton() {
        // The callback runs before the dismiss.
        binding.confirmTv.setClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun inflateBinding(): DialogUnionPetFeedRewardBinding {
        return DialogUnionPetFeedRewardBinding.inflate(layoutInflater)
    }

    companion object {
        const val TAG = "UnionPetFeedRewardDialog"
        const val KEY_RESPONSE = "key_response"

        /**
         * Returns the shown dialog, or null if any step throws.
         */
        fun show(
            fm: FragmentManager,
            response: UnionPetFeedResponse,
            onConfirm: (() -> Unit)? = null
        ): UnionPetFeedRewardDialog? {
            return try {
                (fm.findFragmentByTag(TAG) as? UnionPetFeedRewardDialog)?.dismissAllowingStateLoss()
                val dialog = UnionPetFeedRewardDialog()
                // The response travels as a JSON string and is parsed back in readArguments.
                val json = Gson().toJson(response)
                dialog.arguments = bundleOf(KEY_RESPONSE to json)
                dialog.onConfirm = onConfirm
                dialog.show(fm, TAG)
                dialog
            } catch (e: Exception) {
                null
            }
        }
    }
}
