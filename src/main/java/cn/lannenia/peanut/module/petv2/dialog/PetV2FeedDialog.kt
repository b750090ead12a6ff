/*
 * Lets the user pick how many feed portions, from 1 to 10, to give a pet, and shows the cost, the
 * expected experience gain and a two-layer level progress bar before confirming. onViewCreated
 * reads the home data and any feed result from PetV2Manager, then initView wires the views. Every
 * count change (plus/minus, typing, focus loss) refreshes the input text, price, tip and progress
 * in that order. The tip and the progress bar both use getExpectedExperience, which caps the gain
 * by the level range the new total falls into and by today's remaining allowance. Confirm hands
 * the count to FeedCallback and dismisses.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.adapter.PetV2FeedAwardListAdapter
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetLevel
import cn.lannenia.peanut.module.petv2.bean.PetLevelExp
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.util.createGridDecoration
import cn.lannenia.peanut.util.formatNumber
import cn.lannenia.peanut.util.getResColor
import cn.lannenia.peanut.util.getResString
import app.ui.binding.DialogPetV2FeedBinding
import pet4.PetV2Manager
import widget.SimpleTextWatcher
import unnamed.FragmentFinder
import kotlin.math.min
import kotlin.math.roundToInt

class PetV2FeedDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "PetV2FeedDialog"

        /**
         * Dismisses any instance already attached to the manager so only one dialog shows. The
         * callback is set before show. Exceptions from show are caught and printed instead of
         * crashing the caller.
         */
        fun show(callback: FeedCallback?, manager: FragmentManager) {
            val oldDialog = FragmentFinder.findFragment(manager, "mFragmentManager", PetV2FeedDialog::class.java)
            (oldDialog as? PetV2FeedDialog)?.dismissAllowingStateLoss()
            val dialog = PetV2FeedDialog()
            try {
                dialog.callback = callback
                dialog.show(manager, PetV2FeedDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Follows the InputFilter contract: returning null keeps the edit and returning "" rejects
         * it. It builds the text as it would look after the edit and accepts it only if that text
         * parses to 1..10. For example, with "1" in the field, typing "0" gives "10" (kept) and
         * typing "1" gives "11" (dropped).
         */
        @JvmStatic
        fun filterFeedInput(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            val text = source.toString()
            // Deletions always pass, so the field can become empty or read "0". The text watcher
            // and inputCount then turn that back into a valid count.
            if (text.isEmpty()) {
                //删除
                return null
            }
            val destStr = dest.toString()
            val leftStr = destStr.substring(0, dstart)
            val rightStr = destStr.substring(dend)
            val result = leftStr + text + rightStr
            try {
                val count = result.toInt()
                if (count in 1..10) {
                    //允许
                    return null
                }
            } catch (e: NumberFormatException) {
            }
            return ""
        }
    }

    interface FeedCallback {
        fun onCountSelected(count: Int)
    }

    /**
     * Null until onCreateView; every access is null-safe so late callbacks after teardown do
     * nothing.
     */
    private var binding: DialogPetV2FeedBinding? = null

    private var callback: FeedCallback? = null

    private var homeBean: PetV2HomeBean? = null
    private var feedResult: PetFeedResultBean? = null

    /**
     * Filled in onViewCreated, preferring the feed result's pet over the home data's pet.
     */
    private var petLevel: PetLevel? = null
    private var levelExps: List<PetLevelExp>? = null
    private var todayRemainExperience: Int = 0
    /**
     * Experience per single feed portion; it is multiplied by the count in getExpectedExperience.
     */
    private var meatFeedExperience: Int = 0

    /**
     * Clearing focus fires onInputFocusChanged(false), which normalizes the typed count. Giving
     * focus to contentLayout keeps the field from grabbing it back.
     */
    private fun hideKeyboard() {
        val context = context
        if (context != null) {
            binding?.feedNumInput?.clearFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                binding?.feedNumInput?.windowToken,
                0
            )
            binding?.contentLayout?.requestFocus()
        }
    }

    /**
     * Empty or non-numeric text counts as 1. The value is not clamped here, so a field reading "0"
     * yields 0 until the watcher corrects it.
     */
    private val inputCount: Int
        get() = binding?.feedNumInput?.text?.toString().orEmpty()
            .run { if (isEmpty()) 1 else toIntOrNull() ?: 1 }
    /**
     * These bounds match the literal 1 and 10 in filterFeedInput and the text watcher, so all of
     * them must change together.
     */
    private val minCount: Int
        get() = 1
    private val maxCount: Int
        get() = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Back press and outside touches cannot dismiss the dialog; only the close icon and
        // confirm do.
        isCancelable = false
        binding = DialogPetV2FeedBinding.inflate(layoutInflater)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeBean = PetV2Manager.getInstance(requireContext()).homeBean
        feedResult = PetV2Manager.getInstance(requireContext()).feedResult
        // Without the home data there is no price, no experience per portion and no level table,
        // so the dialog closes at once.
        if (homeBean == null) {
            Log.e(TAG, "onViewCreated mPet == null")
            dismiss()
            return
        }
        // When the feed result carries a pet, its level and remaining daily experience override
        // the home data's. meatFeedExperience and levelExps always come from the home data.
        if (feedResult?.pet != null) {
            petLevel = feedResult?.pet?.level
            todayRemainExperience = feedResult?.todayRemainExperience ?: 0
        } else {
            petLevel = homeBean?.pet?.level
            todayRemainExperience =
                homeBean?.petHomeInfo?.petFeedInfo?.todayRemainExperience ?: 0
        }
        meatFeedExperience = homeBean?.petHomeInfo?.petFeedInfo?.meatFeedExperience ?: 0
        levelExps = homeBean?.pet?.levelExps
        // Both the tip and the progress bar need the current level and the level table, so the
        // dialog closes if either is missing.
        if (petLevel == null || levelExps.isNullOrEmpty()) {
            Log.e(
                TAG,
                "onViewCreated petLevel == null || levelExps.isNullOrEmpty(), petLevel: $petLevel, levelExps: ${levelExps?.size}"
            )
            dismiss()
            return
        }
        initView()
    }

    private fun initView() {
        val binding = binding ?: return
        updateTip()
        // maxProgress 100 lets both layers take the whole-number percentages computed below.
        binding.doubleProgressBar.apply {
            maxProgress = 100
            mainDrawable = (
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(getResColor(R.color.color_ffaa91), getResColor(R.color.color_eb7654))
                ).apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_50_dp).toFloat()
                })
            secondDrawable = (
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_50_dp).toFloat()
                    setColor(ColorStateList.valueOf(getResColor(R.color.color_ffcdbe)))
                }
            )
        }
        updateProgressLevel()
        val awardList = homeBean?.petAwardInfos
        if (!awardList.isNullOrEmpty()) {
            val adapter = PetV2FeedAwardListAdapter(
                homeBean?.petAwardInfos, R.layout.item_pet_v2_feed_success_award, true
            )
            binding.feedAwardList.addItemDecoration(
                createGridDecoration(requireContext(), 5, false)
            )
            val size = homeBean?.petAwardInfos?.size ?: 0
            // Uses one column per award, up to three. The list is non-empty here, so the span
            // count is at least 1. Vertical scrolling is turned off.
            binding.feedAwardList.layoutManager =
                object : GridLayoutManager(context, if (size >= 3) 3 else size) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            binding.feedAwardList.adapter = adapter
        }
        // Writes "1" into the field and draws the first price, tip and progress.
        setCount(minCount)
        binding.addIcon.setOnClickListener { onPlusClick(it) }
        binding.minusIcon.setOnClickListener { onMinusClick(it) }
        // onTextChanged runs before afterTextChanged. It refreshes everything straight away, and
        // the buttons get the clamped value. afterTextChanged then rewrites the text when it
        // differs from the clamped value. For example, "0" clamps to 1, inputCount reads 0, so
        // setCount(1) replaces the text with "1".
        binding.feedNumInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if ((text).isNotEmpty()) {
                    try {
                        val value = text.toInt().coerceIn(1, 10)
                        if (value != inputCount) {
                            setCount(value)
                        }
                    } catch (e: NumberFormatException) {
                        updateInputText(inputCount)
                    }
                }
            }

            // Empty text is shown as the minimum count, matching inputCount's fallback to 1.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                if ((text).isNotEmpty()) {
                    try {
                        updateButtons(text.toInt().coerceIn(1, 10))
                        updatePrice()
                        updateTip()
                        updateProgressLevel()
                    } catch (e: NumberFormatException) {
                    }
                } else {
                    updateButtons(minCount)
                    updatePrice()
                    updateTip()
                    updateProgressLevel()
                }
            }
        })
        binding.feedNumInput.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // The length limit of two digits runs first, then the 1..10 range check.
            filters =
                arrayOf(InputFilter.LengthFilter(2), InputFilter { source, start, end, dest, dstart, dend ->
                    filterFeedInput(source, start, end, dest, dstart, dend)
                })
            setOnFocusChangeListener { _, hasFocus -> onInputFocusChanged(hasFocus) }
            setOnClickListener { onInputFieldClick(it) }
        }
        binding.contentLayout.setOnClickListener { onOutsideClick(it) }
        binding.buttonView.setOnClickListener { onConfirm(it) }
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
    }

    /**
     * 点击了关闭
     */
    private fun onCloseClick(v: View) {
        hideKeyboard()
        dismissAllowingStateLoss()
    }

    /**
     * 加一
     */
    private fun onPlusClick(v: View) {
        var count = inputCount
        if (count < maxCount) {
            count++
            setCount(count)
        }
        hideKeyboard()
    }

    /**
     * 减一
     */
    private fun onMinusClick(v: View) {
        val count = inputCount
        if (count > minCount) {
            setCount(count - 1)
        }
        hideKeyboard()
    }

    /**
     * 设置数量
     */
    private fun setCount(count: Int) {
        updateInputText(count)
        updatePrice()
        updateTip()
        updateProgressLevel()
    }

    /**
     * Losing focus runs setCount again, which rewrites empty text as "1".
     */
    private fun onInputFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            //输入框失去焦点
            val inputCount = inputCount
            setCount(inputCount)
        }
    }

    /**
     * setText is called only when the text actually differs. This keeps the text watcher from
     * re-entering on identical text. The cursor is moved to the end.
     */
    private fun updateInputText(count: Int) {
        val value = count.coerceIn(minCount, maxCount)
        if (binding?.feedNumInput?.text?.toString().orEmpty() != value.toString()) {
            binding?.feedNumInput?.setText(value.toString())
            binding?.feedNumInput?.setSelection(value.toString().length)
        }
        // Posting makes the button update run after any watcher callbacks that setText triggered
        // synchronously.
        binding?.contentLayout?.post { updateButtons(value) }
    }

    /**
     * At either bound, that button is disabled and swapped to its "_no" icon.
     */
    private fun updateButtons(count: Int) {
        if (count <= minCount) {
            binding?.minusIcon?.setImageResource(R.drawable.icon_pet_feed_minus_no)
            binding?.minusIcon?.isEnabled = false
        } else {
            binding?.minusIcon?.setImageResource(R.drawable.icon_pet_feed_minus)
            binding?.minusIcon?.isEnabled = true
        }
        if (count >= maxCount) {
            binding?.addIcon?.setImageResource(R.drawable.icon_pet_feed_add_no)
            binding?.addIcon?.isEnabled = false
        } else {
            binding?.addIcon?.setImageResource(R.drawable.icon_pet_feed_add)
            binding?.addIcon?.isEnabled = true
        }
    }

    /**
     * 输入框
     */
    private fun onInputFieldClick(v: View) {
        v.requestFocus()
        showKeyboard()
    }

    /**
     * 背景
     */
    private fun onOutsideClick(v: View) {
        hideKeyboard()
    }

    /**
     * The keyboard is hidden first so a pending typed value is normalized by the focus loss before
     * inputCount is read.
     */
    private fun onConfirm(v: View) {
        hideKeyboard()
        callback?.onCountSelected(inputCount)
        dismissAllowingStateLoss()
    }


    /**
     * Computes (upPoint − upNeedPoint) / upPoint × 100, capped at 100, and returns 100 when
     * upPoint is 0 to avoid dividing by zero. For example, upPoint 200 and upNeedPoint 50 give 75.
     */
    fun getProgressPercent(petLevel: PetLevel): Int {
        return if (petLevel.upPoint == 0L) 100 else (petLevel.upPoint - petLevel.upNeedPoint).toFloat()
            .div(petLevel.upPoint).times(100).coerceAtMost(100f).roundToInt()
    }

    /**
     * 获取喂食按钮展示的价钱
     */
    fun getPriceText(): String {
        // Multiplies the unit price by the count, for example 30 × 3 = 90. A missing price gives
        // 0.
        val price: Int = homeBean?.petHomeInfo?.petFeedInfo?.feedDiamonds ?: 0
        val cost = price * inputCount
        return cost.formatNumber()
    }

    /**
     * 更新价格
     */
    private fun updatePrice() {
        binding?.feedPriceView?.text =
            getString(R.string.txt_pet_feed_price, getPriceText())
    }

    /**
     * Returns the last range whose left is at or below expectedTotal, and stops at the first range
     * starting above it. With lefts 0, 100 and 300 and a total of 250, it returns the range
     * starting at 100. The result is the covering range only if levelExps is ordered by left
     * ascending. It returns null if the first range already starts above the total.
     */
    private fun findExpectedLevelExp(expectedTotal: Long): PetLevelExp? {
        if (homeBean == null || homeBean?.pet == null || homeBean?.pet?.levelExps.isNullOrEmpty()) {
            Log.e(
                TAG,
                "obtainExpectedLevelExp mPet == null || mPet?.pet == null || mPet?.pet?.levelExps.isNullOrEmpty()"
            )
            return null
        }
        var targetLevelExp: PetLevelExp? = null
        for (levelExp in homeBean?.pet?.levelExps.orEmpty()) {
            if (levelExp.left > expectedTotal) break
            targetLevelExp = levelExp
        }
        return targetLevelExp
    }

    /**
     * For example, take totalPoint 250, 40 experience per portion and a count of 3. The feed gives
     * 120, so the expected total is 370. A range of 300..600 caps the gain at 350, which leaves
     * 120. A daily remainder of 80 then caps it at 80. The Int product is computed before widening
     * to Long.
     */
    private fun getExpectedExperience(): Long {
        val feedExperience: Long = (inputCount * meatFeedExperience).toLong()
        var expectedExperience = feedExperience
        val petLevel = petLevel
        if (petLevel != null) {
            //计算预期的总经验值 找到预期最大比
            val expectedTotal = petLevel.totalPoint + feedExperience
            val targetLevelExp = findExpectedLevelExp(expectedTotal)
            //计算预期获得最多的经验
            if (targetLevelExp != null) {
                expectedExperience =
                    expectedExperience.coerceAtMost(targetLevelExp.right - petLevel.totalPoint)
            }
            expectedExperience = expectedExperience.coerceAtMost(todayRemainExperience.toLong())
        }
        return expectedExperience
    }

    /**
     * Shows one of three tips: max level reached, daily limit reached, or the expected gain.
     */
    private fun updateTip() {
        val binding = binding ?: return
        val petLevel = petLevel ?: return
        if (petLevel.level >= petLevel.maxLevel) {
            //已达满级状态
            binding.feedResultView.setText(R.string.txt_pet_feed_tip3)
        } else if (todayRemainExperience <= 0) {
            //今日获取已达上限
            binding.feedResultView.setText(R.string.txt_pet_feed_tip2)
        } else {
            val expectedExperience = getExpectedExperience().toString()
            val tip = String.format(getString(R.string.txt_pet_feed_tip1), expectedExperience)
            val span = SpannableStringBuilder(tip)
            // Colors only the first occurrence of the number's digits in the formatted tip.
            val startIndex = tip.indexOf(expectedExperience)
            if (startIndex >= 0) {
                span.setSpan(
                    ForegroundColorSpan(getResColor(R.color.color_f1634a)),
                    startIndex,
                    startIndex + expectedExperience.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.feedResultView.text = span
        }
    }

    /**
     * Runs inside a try block so any arithmetic or view failure is logged instead of crashing the
     * dialog.
     */
    private fun updateProgressLevel() {
        try {
            val petLevel = petLevel ?: return
            if (levelExps.isNullOrEmpty()) return
            val binding = binding ?: return
            val petLevelV = this.petLevel ?: return
            // The whole progress group is hidden when no experience can be gained.
            if (petLevelV.level >= petLevelV.maxLevel || todayRemainExperience <= 0) {
                binding.progressGroup.isGone = true
                return
            }
            //默认部分
            binding.doubleProgressBar.mainProgress = getProgressPercent(petLevelV)
            val expectExp = getExpectedExperience()
            val expectedTotal = petLevelV.totalPoint + expectExp
            // When no gain is expected, only the current-level bar is shown, and the labels read
            // the current level and the next one, capped at maxLevel.
            if (expectExp <= 0) {
                binding.doubleProgressBar.apply {
                    mainProgress = getProgressPercent(petLevelV)
                    secondProgress = 0
                }
                binding.levelStartView.text =
                    String.format(getResString(R.string.txt_level_display), petLevelV.level)
                binding.levelEndView.text = String.format(
                    getResString(R.string.txt_level_display),
                    min(petLevelV.level + 1, petLevelV.maxLevel)
                )
                return
            }
            val targetLevelExp = findExpectedLevelExp(expectedTotal) ?: return
            //出现消耗等级的情况 设置主进度为0
            if (targetLevelExp.level > petLevelV.level) {
                binding.doubleProgressBar.mainProgress = 0
            }
            //设置副进度
            binding.doubleProgressBar.secondProgress = (
                (expectedTotal - targetLevelExp.left).toFloat().div(
                    targetLevelExp.right - 1 - targetLevelExp.left
                ).times(100).coerceAtMost(100f).roundToInt()
            )
                .apply {
                binding.levelStartView.text =
                    String.format(getResString(R.string.txt_level_display), targetLevelExp.level)
                binding.levelEndView.text = String.format(
                    getResString(R.string.txt_level_display),
                    min(targetLevelExp.level + 1, petLevelV.maxLevel)
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateProgressLevel", e)
        }
    }

    /**
     * Makes the window fill the screen in both directions (−1 is MATCH_PARENT), centered.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = -1
        attributes.height = -1
    }

    /**
     * Focus is requested before showSoftInput so the keyboard attaches to the count field.
     */
    private fun showKeyboard() {
        val context = context
        if (context != null) {
            binding?.feedNumInput?.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                binding?.feedNumInput,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

}
