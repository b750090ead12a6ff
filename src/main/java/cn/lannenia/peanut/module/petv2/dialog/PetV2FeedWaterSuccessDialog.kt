/*
 * Shows a full-screen, non-cancelable result dialog after watering. It has the same level display
 * as the meat dialog but no reward list. onCreateView inflates the binding, and onViewCreated
 * reads the PetLevel, the gained experience and the upper-limit flag from the arguments before
 * running initView. initView picks one of three states: top level, limit reached, or the normal
 * lines for gained and needed experience. When no PetLevel was passed, it dismisses at once.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.PetLevel
import app.ui.binding.PetFeedWaterSuccessBinding

class PetV2FeedWaterSuccessDialog : BaseDialogFragment() {

    //经验
    private var experienceGained: Long = 0

    //是否达到上限
    private var hasUpperLimit: Boolean = false

    private var petLevel: PetLevel? = null

    /**
     * Set in onCreateView, which runs before onViewCreated calls initView.
     */
    private var binding: PetFeedWaterSuccessBinding? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        petLevel = arguments?.getParcelable("object")
        // Gained experience comes from the "level" key; it is 0 when the key or the arguments are
        // missing.
        experienceGained = arguments?.getLong("level") ?: 0L

        // A non-empty "upper_limit" string switches the dialog to the limit-reached note.
        hasUpperLimit = !arguments?.getString("upper_limit").isNullOrEmpty()

        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog can't be cancelled by back press or outside tap, so btnTv is the normal exit.
        isCancelable = false
        binding = PetFeedWaterSuccessBinding.inflate(layoutInflater)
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
            // A null binding ends the block with Unit, so the elvis dismiss below is skipped.
            val binding = binding ?: return@let
            val totalExp = it.upPoint
            val nextRemainExp = it.upNeedPoint
            val petLevel = it.level
            val maxLevel = it.maxLevel
            val isTopMax = petLevel == maxLevel

            val progress: Int
            val max: Int

            val maxLevelText: Int

            if (isTopMax) {
                // At the top level the bar is full and only the highest-level note is visible.
                progress = 100
                max = 100
                maxLevelText = R.string.txt_pet_reached_highest_level
                binding.petLevelInfo.petDescText.text = getString(maxLevelText)
                binding.petLevelInfo.petDescText.visibility = View.VISIBLE
                binding.petLevelInfo.petAddExperienceText.visibility = View.INVISIBLE
                binding.petLevelInfo.petNeedExperienceText.visibility = View.INVISIBLE
            } else {
                // Earned progress within the level: upPoint 200 and upNeedPoint 50 give 150 of max
                // 200.
                progress = (totalExp - nextRemainExp).toInt()
                max = totalExp.toInt()

                // When the limit is reached, the note replaces the experience lines, which stay
                // INVISIBLE so the layout keeps their space.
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

                    // The formatted sentence gets its own number highlighted, for example the
                    // gained amount inside the gained-experience text.
                    binding.petLevelInfo.petAddExperienceText.text = buildHighlightText(getString(R.string.txt_add_experience, experienceGained), experienceGained)
                    binding.petLevelInfo.petNeedExperienceText.text = buildHighlightText(getString(R.string.txt_need_experience, nextRemainExp), nextRemainExp)
                }
            }

            // At level 5 with maxLevel 5, both labels read 5; below the top level the next label
            // shows one more.
            binding.petLevelInfo.nowLvText.text = getString(R.string.txt_level_display, petLevel)
            //最大等级不加，否则显示为等级+1
            binding.petLevelInfo.nextLvText.text = getString(R.string.txt_level_display, if (!isTopMax) petLevel + 1 else petLevel)
            binding.petLevelInfo.feedProgressBar.max = max
            binding.petLevelInfo.feedProgressBar.progress = progress

            binding.btnTv.setOnClickListener { dismiss() }

        } ?: dismiss()
    }

    /**
     * Marks the decimal text of pointNumber as the single highlighted part of str and builds the
     * result through CommonUtils2.highlightText with the given color resource.
     */
    private fun buildHighlightText(str: String, pointNumber: Long): SpannableString {
        val highLightTextBean = HighLightTextBean()
        highLightTextBean.text = str
        highLightTextBean.hl_color = "#FF5A2A"
        val hlParts: MutableList<String> = ArrayList()
        hlParts.add(pointNumber.toString())
        highLightTextBean.hl_parts = hlParts
        return CommonUtils2.highlightText(context, highLightTextBean, R.color.color_A87853)
    }


}
