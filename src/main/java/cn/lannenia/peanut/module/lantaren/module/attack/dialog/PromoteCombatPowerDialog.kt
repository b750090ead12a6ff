/*
 * Shows a dialog listing ways to raise a score, with the score text passed in through the fragment
 * arguments by show(). Rows come from three parallel string arrays. onViewCreated runs initData,
 * initView and initListener in that order, so the list is filled before it is handed to the
 * adapter. Tapping a row dismisses certain other dialogs hosted by the activity, passes an
 * OpenSendGiftDialogEvent to Logger2.log for every row except position 1, and then closes this
 * dialog.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.PromotePowerBean
import cn.lannenia.peanut.module.lantaren.module.attack.event.OpenSendGiftDialogEvent
import cn.lannenia.peanut.util.ToastUtils
import app.ui.binding.PromoteCombatPowerDialogBinding
import user.tags.Logger2
import attach.ui.PromotePowerAdapter

class PromoteCombatPowerDialog : BaseDialogFragment() {
    private val binding by lazy {
        PromoteCombatPowerDialogBinding.inflate(layoutInflater)
    }

    private val adapter by lazy { PromotePowerAdapter() }
    /**
     * Holds the rows built by initData; the same list instance is later given to the adapter.
     */
    private val data = ArrayList<PromotePowerBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        val titleArr = resources.getStringArray(R.array.promoteCombatTitleArray)
        // The content and operator arrays are indexed by the title array's positions, so each must
        // be at least as long as the title array or the loop throws.
        val contentArr = resources.getStringArray(R.array.promoteCombatContentArray)
        val operateArr = resources.getStringArray(R.array.promoteCombatOperatorArray)
        titleArr.forEachIndexed { index, string ->
            data.add(PromotePowerBean(string, contentArr[index], operateArr[index]))
        }
    }

    private fun initView() {
        binding.apply {
            // With no arguments or no stored score, getString yields null and the score text is
            // set to null.
            powerScore.text = arguments?.getString(BUNDLE_PROMOTE_SCORE)

            powerList.let {
                it.addItemDecoration(ToastUtils.createItemDecoration(it.context, 5))
                it.adapter = adapter
            }

            // Runs after initData, so the adapter receives the already filled list.
            adapter.submitList(data)
        }
    }

    private fun initListener() {
        // Looks only at the activity's top-level fragments; this dialog is not one of the matched
        // types and closes itself separately below.
        adapter.setOnItemClickListener { _, _, position ->
            activity?.supportFragmentManager?.fragments?.forEach { fragment ->
                when (fragment) {
                    is RoomAttackDialog -> fragment.dismissAllowingStateLoss()
                    is AttachSendGiftDialog -> fragment.dismissAllowingStateLoss()
                    is MyFightingPowerDialog -> fragment.dismissAllowingStateLoss()
                }
            }
            // Every entry except the second one opens the gift dialog
            if (position != 1) {
                Logger2.log(OpenSendGiftDialogEvent())
            }
            dismiss()
        }

        binding.promoteBack.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val BUNDLE_PROMOTE_SCORE = "bundle_promote_score"

        fun show(manager: FragmentManager, promoteScore: String) {
            PromoteCombatPowerDialog().apply {
                arguments = bundleOf(BUNDLE_PROMOTE_SCORE to promoteScore)
            }.show(manager, PromoteCombatPowerDialog::class.java.name)
        }
    }
}
