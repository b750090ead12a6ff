/*
 * Bottom-sheet dialog opened with a target uid in its arguments. It shows that seat user's
 * nickname and avatar above a two-tab pager of question lists. onViewCreated must read the
 * arguments before building the views, because both the seat lookup and each tab's arguments use
 * selectedUid. Each tab is a CommQuestionListFragment that receives its type index (0 truth, 1
 * dare) and the same target uid.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.ui.CommQuestionListFragment
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindTruthTitles
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter
import app.ui.binding.TruthChooseQuestionBinding

class ChooseQuestionTruthDialog : BaseDialogFragment() {
    /**
     * Stays 0 until initData reads the arguments.
     */
    private var selectedUid: Long? = 0
    val binding by lazy { TruthChooseQuestionBinding.inflate(layoutInflater) }

    /**
     * The list order fixes both the tab order and the type index each tab receives.
     */
    val indicatorIcons = arrayListOf(//selector_indicator_truth_dmx 大冒险
        R.drawable.selector_indicator_truth_zxh, R.drawable.selector_indicator_truth_dmx
    )

    companion object {
        fun show(manager: FragmentManager, uid: Long) {
            val dialog = ChooseQuestionTruthDialog()
            val bundle = Bundle()
            // The same key is read back in initData and passed on to each tab fragment.
            bundle.putLong("bundle_truth_target_uid", uid)
            dialog.arguments = bundle
            dialog.show(manager, ChooseQuestionTruthDialog::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first so initView sees the real uid.
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.height = UiUtils.dpToPx(434)
    }

    fun setupViewPager() {
        val builder = FragmentTabBuilder.Builder(activity)
        //0真心话题模块   1大冒险模块
        for ((i, indicatorIcon) in indicatorIcons.withIndex()) {
            // The loop index i becomes the tab's "bundle_truth_type", so the first icon's tab gets
            // 0 and the second gets 1.
            builder.addTab(
                indicatorIcon,
                CommQuestionListFragment::class.java,
                bundleOf(
                    Pair("bundle_truth_type", i),
                    Pair("bundle_truth_target_uid", selectedUid)
                )
            )
        }
        bindTruthTitles(requireContext(), indicatorIcons, binding.truthViewPager, binding.truthIndicator)
        // Uses childFragmentManager so the tab fragments are nested under this dialog.
        binding.truthViewPager.adapter = TabPagerAdapter(childFragmentManager, builder.items)
        binding.truthViewPager.setCurrentItem(0, false)
    }

    private fun initData() {
        arguments?.run {
            // getLong returns 0 when the key is absent, which leaves the selection empty.
            selectedUid = getLong("bundle_truth_target_uid")
        }
    }

    private fun initView() {
        // MC信息
        val manager = LantaRenManager.getInstance()
        // If no seat holds this uid, the nickname and avatar are left as laid out.
        val seat = manager.findSeatByUid(selectedUid ?: 0)
        seat?.user?.let {
            binding.nickName.text = it.nick
            cn.ralvitor.image.ImageLoader.getInstance().loadInto(
                requireContext(), binding.avatar, it.avatar, UiUtils.avatarOptions()
            )
        }
        setupViewPager()
    }

    private fun bindListeners() {
        binding.backImage.setOnClickListener { dismiss() }
    }
}
