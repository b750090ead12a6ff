/*
 * Shows a centered, full-width dialog for a crit feed result. The response travels through the
 * fragment arguments as a Gson JSON string and is parsed back when the view is created.
 * onViewCreated runs a fixed sequence: it reads the arguments, sets up the static views and an
 * empty reward adapter, wires the confirm click, then binds the reward data. Two steps wait for
 * layout through post: resizing grid cells to the reward background's measured width, and
 * animating the experience bar from zero to the current fraction. The looping PAG animation
 * started in initView is stopped in onDestroyView.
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
import app.common.util.AnimViewHelper
import app.ui.binding.DialogUnionPetFeedCritRewardBinding
import media.glide.WeMediaLoader
import app.anim.PagAssets

/**
 * Dialog showing the crit rewards of a union pet feed.
 * Shows reward icon grid, level progress, and confirm button.
 */
class UnionPetFeedCritRewardDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "UnionPetFeedCritRewardDialog"
        const val KEY_RESPONSE = "key_response"
        const val KEY_CRIT_THRESHOLD = "key_crit_threshold"
        const val KEY_IS_ORDINARY = "key_is_ordinary"

        /**
         * Any dialog already registered under TAG is dismissed first, so only one copy from this
         * method is showing at a time. The response is carried as JSON in the arguments, while
         * onConfirm is held only on the instance. Exceptions thrown while showing make it return
         * null, for example the IllegalStateException a FragmentManager throws once its state is
         * saved.
         */
        fun show(
            fm: FragmentManager,
            response: UnionPetFeedResponse,
            critThreshold: Int,
            isOrdinary: Boolean,
            onConfirm: (() -> Unit)? = null
        ): UnionPetFeedCritRewardDialog? {
            return try {
                (fm.findFragmentByTag(TAG) as? UnionPetFeedCritRewardDialog)?.dismissAllowingStateLoss()
                UnionPetFeedCritRewardDialog().also {
                    it.arguments = bundleOf(
                        KEY_RESPONSE to Gson().toJson(response),
                        KEY_CRIT_THRESHOLD to critThreshold,
                        KEY_IS_ORDINARY to isOrdinary
                    )
                    it.onConfirm = onConfirm
                    it.show(fm, TAG)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Filled by readArguments; if the argument is absent, response stays null and both initView
     * and bindData return early.
     */
    private var response: UnionPetFeedResponse? = null
    private var critThreshold: Int = 0
    private var isOrdinary: Boolean = true
    var onConfirm: (() -> Unit)? = null

    /**
     * Lazy, so the layout is inflated once, on first access in onCreateView, with the fragment's
     * own layoutInflater.
     */
    private val binding: DialogUnionPetFeedCritRewardBinding by lazy {
        DialogUnionPetFeedCritRewardBinding.inflate(layoutInflater)
    }
    private var rewardAdapter: UnionPetFeedSuccessRewardAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Order matters: initView creates rewardAdapter, which bindData fills, and the span adjustment
     * that bindData posts relies on the GridLayoutManager set in initView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        setupConfirmClick()
        bindData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Stops the PAG view before the view hierarchy is torn down, since initView set it to repeat
     * without end.
     */
    override fun onDestroyView() {
        AnimViewHelper.stop(binding.pagView)
        super.onDestroyView()
    }

    private fun readArguments() {
        arguments?.getString(KEY_RESPONSE, null)?.let {
            // The TypeToken captures the type for Gson; for this non-generic class it resolves to
            // UnionPetFeedResponse itself.
            val type = object : TypeToken<UnionPetFeedResponse>() {}.type
            response = Gson().fromJson<UnionPetFeedResponse>(it, type)
        }
        // Missing values fall back to a threshold of 0 and ordinary mode.
        critThreshold = arguments?.getInt(KEY_CRIT_THRESHOLD, 0) ?: 0
        isOrdinary = arguments?.getBoolean(KEY_IS_ORDINARY, true) ?: true
    }

    private fun initView() {
        val resp = response ?: return

        WeMediaLoader.withView(binding.pagView).apply {
            setUrl(PagAssets.PagUrls.CRIT_REWARD_PAG)
            // Loop forever
            repeatCount = -1
            loadPagImage(binding.pagView)
        }

        val uiConfig = DragHelper.fromStage(resp.stage)
        binding.titleIcon.setImageResource(uiConfig.iconRes)
        binding.bgLayout.setBackgroundResource(uiConfig.backgroundRes)

        // A non-empty description from the response wins. Otherwise the text is built from a
        // format string chosen by isOrdinary, with critThreshold filled in; for example, a
        // threshold of 3 in senior mode formats the senior string with 3.
        binding.descText.text = resp.critAwardDesc.takeIf { !it.isNullOrEmpty() }
            ?: run {
                val formatResId = if (isOrdinary)
                    R.string.txt_union_pet_feed_crit_reward_desc_format
                else
                    R.string.txt_union_pet_feed_crit_reward_desc_format_senior
                getString(formatResId, critThreshold)
            }


        // Both labels share one level format, one filled with the current level and one with the
        // next.
        binding.leftLevelText.text =
            String.format(UiUtils.getResString(R.string.txt_level_display), resp.level)
        binding.rightLevelText.text =
            String.format(UiUtils.getResString(R.string.txt_level_display), resp.nextLevel)

        binding.rewardRecycler.apply {
            // Starts at 4 columns; adjustGridSpan later lowers the span when there are fewer than
            // 4 rewards.
            layoutManager = GridLayoutManager(context, 4)
            context?.let { addItemDecoration(UiUtils.createGridSpacingDecoration(it, 5)) }
        }
        // Created empty here so that bindData only needs to supply the items through setNewData.
        rewardAdapter = UnionPetFeedSuccessRewardAdapter(arrayListOf())
        binding.rewardRecycler.adapter = rewardAdapter
    }

    private fun setupConfirmClick() {
        binding.confirmText.setClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun bindData() {
        val resp = response ?: return
        val critAwards = resp.critAwards
        // With no crit awards, the grid, its background and the tip are all hidden and no span
        // adjustment is posted, but the progress animation still runs.
        if (critAwards.isNullOrEmpty()) {
            binding.rewardBgView.visibility = View.GONE
            binding.rewardRecycler.visibility = View.GONE
            binding.tipText.visibility = View.GONE
        } else {
            binding.rewardBgView.visibility = View.VISIBLE
            binding.rewardRecycler.visibility = View.VISIBLE
            binding.tipText.visibility = View.VISIBLE
            rewardAdapter?.setNewData(critAwards.toMutableList())
            postAdjustGridSpan(critAwards.size)
        }
        scheduleProgressAnimation()
    }

    // ── Grid span adjustment ──

    private fun postAdjustGridSpan(count: Int) {
        // Posted so that the background has been laid out and reports a real width when it is
        // measured.
        binding.rewardBgView.post { adjustGridSpan(count) }
    }

    private fun adjustGridSpan(count: Int) {
        val bgWidth = binding.rewardBgView.width
        // A width of 0 means layout has not happened yet; the span and item width are then left
        // unchanged.
        if (bgWidth <= 0) return
        val spacing = UiUtils.dpToPx(5)
        val itemWidth: Int
        val effectiveSpan: Int
        // Worked example: if dpToPx(5) returns 15, dpToPx(10) returns 30 and the background is
        // 1000px wide, 6 rewards give span 4 and an item width of (1000 - 30 - 45) / 4 = 231. Two
        // rewards give span 2 and (1000 - 30 - 15) / 3 = 318.
        if (count >= 4) {
            effectiveSpan = 4
            itemWidth = (bgWidth - UiUtils.dpToPx(10) - spacing * 3) / 4
        } else {
            effectiveSpan = count
            itemWidth = (bgWidth - UiUtils.dpToPx(10) - spacing * (if (count > 1) count - 1 else 0)) / 3
        }
        (binding.rewardRecycler.layoutManager as? GridLayoutManager)?.spanCount = effectiveSpan
        rewardAdapter?.setItemWidth(itemWidth)
    }

    // ── Progress animation ──

    private fun scheduleProgressAnimation() {
        val resp = response ?: return
        // Posted on the progress view so that the title view's width is known once layout has run.
        binding.currentProgressView.post { animateProgress(resp) }
    }

    private fun animateProgress(resp: UnionPetFeedResponse) {
        val bgWidth = binding.progressTitleView.width
        if (bgWidth <= 0) return
        val maxExp = resp.maxExp
        val newExp = resp.exp
        // Float division keeps the fraction, and coerceIn keeps the bar inside the track. For
        // example, exp 300 of maxExp 1200 on a 400px track gives 0.25 and a target of 100px, while
        // an exp above maxExp fills all 400px.
        val progress = newExp.toFloat() / maxExp
        val targetWidth = (bgWidth * progress.coerceIn(0f, 1f)).toInt()

        // Animates from 0 to the target over 800 ms, slowing down toward the end.
        ValueAnimator.ofInt(0, targetWidth).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                updateProgressWidth(animator)
            }
            start()
        }
    }

    private fun updateProgressWidth(animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        // The params are assigned back rather than only changed in place, so the view requests a
        // new layout and each frame's width is applied.
        binding.currentProgressView.layoutParams.let { lp ->
            lp.width = width
            binding.currentProgressView.layoutParams = lp
        }
    }
}
