/*
 * Shows a full-screen, non-cancelable dialog after a pet is fed, built from fragment arguments: a
 * PetLevel parcel, the gained experience, an upper-limit flag and an optional reward list.
 * onCreateView inflates the binding first. onViewCreated then copies the arguments into fields and
 * calls initView, which fills the level labels and the progress bar and then calls handleAwardList
 * to lay out the rewards. The dialog closes through its button, or dismisses itself at once when
 * no PetLevel was passed. buildHighlightText is shared by both experience lines to mark the number
 * inside each sentence.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.adapter.PetV2FeedAwardListAdapter
import cn.lannenia.peanut.module.petv2.bean.PetFeedRewardBean
import cn.lannenia.peanut.module.petv2.bean.PetLevel
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.PetFeedMeatSuccessBinding

/**
 * Description:喂肉成功弹窗 (新版宠物样式)
 *
 */
class PetV2FeedMeatSuccessDialog : BaseDialogFragment() {

    //经验
    private var experienceGained: Long = 0

    //是否达到上限
    private var hasUpperLimit: Boolean = false
    /**
     * Rewards from the "list" argument; null or empty hides the reward grid.
     */
    private var awardList: ArrayList<PetFeedRewardBean>? = null

    private var petLevel: PetLevel? = null

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so initView and handleAwardList
     * find it already set.
     */
    private var binding: PetFeedMeatSuccessBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        petLevel = arguments?.getParcelable("object")
        // The gained experience comes from the "level" key; missing arguments or a missing key
        // both give 0.
        experienceGained = arguments?.getLong("level") ?: 0L
        // Any non-empty string under "upper_limit" counts as having reached the limit; an absent
        // or empty value means it has not.
        hasUpperLimit = !arguments?.getString("upper_limit").isNullOrEmpty()
        awardList = arguments?.getParcelableArrayList("list")
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside taps do not close the dialog, so it closes through btnTv or the
        // dismiss in initView.
        isCancelable = false
        binding = PetFeedMeatSuccessBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initView() {
        petLevel?.let {
            // A null binding only ends this block; since let then yields Unit, the elvis dismiss
            // at the end does not run.
            val binding = binding ?: return@let
            val totalExp = it.upPoint
            val nextRemainExp = it.upNeedPoint
            val petLevel = it.level
            val maxLevel = it.maxLevel
            val isTopMax = petLevel == maxLevel
            //当前显示的等级是否已经达到最大
            val progress: Int
            val max: Int
            val maxLevelText: Int
            if (isTopMax) {
                // At the top level the bar is drawn full (100 of 100), and a reached-highest-level
                // note takes the place of the experience lines.
                progress = 100
                max = 100
                maxLevelText = R.string.txt_pet_reached_highest_level
                binding.petLevelInfo.petDescText.text = getString(maxLevelText)
                binding.petLevelInfo.petDescText.visibility = View.VISIBLE
                binding.petLevelInfo.petAddExperienceText.visibility = View.INVISIBLE
                binding.petLevelInfo.petNeedExperienceText.visibility = View.INVISIBLE
            } else {
                // The bar shows experience already earned within the current level: upPoint 500
                // with upNeedPoint 120 gives progress 380 of max 500.
                progress = (totalExp - nextRemainExp).toInt()
                max = totalExp.toInt()
                // The experience lines are set INVISIBLE, so they still take their space while the
                // limit note is shown.
                if (hasUpperLimit) {  //是否已经达到上限
                    maxLevelText = R.string.txt_pet_upper_limit_level
                    binding.petLevelInfo.petDescText.text = getString(maxLevelText)
                    binding.petLevelInfo.petDescText.visibility = View.VISIBLE
                    binding.petLevelInfo.petAddExperienceText.visibility = View.INVISIBLE
                    binding.petLevelInfo.petNeedExperienceText.visibility = View.INVISIBLE
                } else {
                    binding.petLevelInfo.petDescText.visibility = View.GONE
                    binding.petLevelInfo.petAddExperienceText.visibility = View.VISIBLE
                    binding.petLevelInfo.petNeedExperienceText.visibility = View.VISIBLE
                    // Each sentence is formatted with its number and then has that same number
                    // highlighted, the gained amount here and the remaining amount below.
                    binding.petLevelInfo.petAddExperienceText.text = buildHighlightText(
                        getString(R.string.txt_add_experience, experienceGained),
                        experienceGained
                    )
                    binding.petLevelInfo.petNeedExperienceText.text = buildHighlightText(
                        getString(R.string.txt_need_experience, nextRemainExp),
                        nextRemainExp
                    )
                }
            }
            // Level 3 of 10 shows 3 here and 4 on the next label; at the top level both labels
            // show the same level.
            binding.petLevelInfo.nowLvText.text = getString(R.string.txt_level_display, petLevel)
            //最大等级不加，否则显示为等级+1
            binding.petLevelInfo.nextLvText.text = getString(R.string.txt_level_display, if (!isTopMax) petLevel + 1 else petLevel)
            binding.petLevelInfo.feedProgressBar.max = max
            binding.petLevelInfo.feedProgressBar.progress = progress
            // Rewards are laid out only after the level part, and only on the path where a
            // PetLevel exists.
            handleAwardList()
            // This button is the normal way to close the dialog, since isCancelable is false.
            binding.btnTv.setOnClickListener { dismiss() }
        } ?: dismiss()
    }

    /**
     * Shows the rewards in a grid that does not scroll, or hides the list when there are none.
     */
    fun handleAwardList() {
        binding?.let { binding ->
            val feedAwardList = awardList
            if (feedAwardList != null && feedAwardList.isNotEmpty()) {
                binding.petFeedAwardRv.visibility = View.VISIBLE
                val petV2FeedAwardListAdapter = PetV2FeedAwardListAdapter(feedAwardList, R.layout.item_pet_v2_feed_success_award)
                binding.petFeedAwardRv.addItemDecoration(UiUtils.createGridSpacingDecoration(requireContext(), 5, false))
                val size = awardList?.size ?: 0
                // Columns are capped at four: 2 rewards give 2 columns, and 6 give 4 columns over
                // two rows; the non-empty check keeps the count at 1 or more.
                val min = if (size >= 4) 4 else size
                binding.petFeedAwardRv.layoutManager = object : GridLayoutManager(context, min) {
                    // Vertical scrolling is turned off, so the grid does not scroll on its own
                    // inside the dialog.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding.petFeedAwardRv.adapter = petV2FeedAwardListAdapter
            } else {
                binding.petFeedAwardRv.visibility = View.GONE
            }
        }
    }

    /**
     * Puts str into a HighLightTextBean with the decimal text of pointNumber as the only part to
     * highlight, and lets CommonUtils2.highlightText build the styled string using the given color
     * resource.
     */
    fun buildHighlightText(str: String, pointNumber: Long): SpannableString {
        val highLightTextBean = HighLightTextBean()
        highLightTextBean.text = str
        highLightTextBean.hl_color = "#FF5A2A"
        val hl_parts: MutableList<String> = ArrayList()
        hl_parts.add(pointNumber.toString())
        highLightTextBean.hl_parts = hl_parts
        return CommonUtils2.highlightText(context, highLightTextBean, R.color.color_A87853)
    }

}
