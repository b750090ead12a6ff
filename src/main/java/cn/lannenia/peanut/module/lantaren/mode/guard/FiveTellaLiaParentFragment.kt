/*
 * Hosts two tabs, gold and silver, each showing a CommGuardListFragment inside a view pager, plus
 * buttons that open a rule dialog and an open-guard dialog. initTabs builds one argument bundle
 * per tab title, giving it a guard type and the room id forwarded from this fragment's own
 * arguments. It then hands the tab list to a TabPagerAdapter on the child fragment manager.
 * onViewCreated builds the tabs first and then wires the click listeners.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.clear.autoClearFrom
import app.ui.binding.FragmentFiveTellaLiaParentBinding
import guardcontract.GuardView
import app.lantaren.guard.TellaLiaListPresenter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.mode.guard.dialog.GuardRuleDialog
import cn.lannenia.peanut.module.lantaren.mode.guard.dialog.OpenTellaLiaDialog
import cn.lannenia.peanut.util.bindBlackTitles
import com.lannenia.base.fragment.MVPBaseFragment
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

class FiveTellaLiaParentFragment :
    MVPBaseFragment<TellaLiaListPresenter, GuardView>() {

    private val mBinding by autoClearFrom { FragmentFiveTellaLiaParentBinding.inflate(layoutInflater) }

    private fun initTabs(){
        val builder = FragmentTabBuilder.Builder(activity)
        val tabs =
            arrayListOf(getString(R.string.txt_golden_guardian_seat), getString(R.string.txt_silver_guardian_seat))
        // The tab index chooses the guard type: 0 gives "GOLD", 1 gives "SILVER", and any other
        // index falls back to "GOLD". The first title therefore lists gold guards and the second
        // lists silver.
        for (ind in tabs.indices) {
            val params = Bundle()
            params.putString(
                "bundle_guard_type",
                when (ind) {
                    0 -> {//金守
                        "GOLD"
                    }
                    1 -> {//银守
                        "SILVER"
                    }
                    else -> {
                        "GOLD"
                    }
                }
            )
            // The room id is copied from this fragment's arguments so that both child lists query
            // the same room; without arguments each child gets 0.
            params.putLong("roomId",arguments?.getLong("roomId") ?: 0L)
            builder.add(
                TabInfo(
                    tabs[ind], 1f, CommGuardListFragment::class.java.name,
                    params
                )
            )
        }
        mBinding.guardViewPager.let {
            bindBlackTitles(it.context, tabs, it, mBinding.guardIndicator, isIndicator = true)

            // The pages are created by childFragmentManager, so the list fragments belong to this
            // fragment rather than to the activity. The pager then opens on the gold tab without
            // animation.
            it.adapter = TabPagerAdapter(
                childFragmentManager,
                builder.tabs
            )
            it.setCurrentItem(0, false)
        }
    }

    private fun initView() {
        initTabs()

    }

    private fun bindClickListeners() {
        mBinding.apply {
            openGuardRuleIv.setOnClickListener {
                onRuleClick(this@FiveTellaLiaParentFragment, it)
            }
            guardOpenRoomTxt.setOnClickListener {
                onOpenGuardClick(this@FiveTellaLiaParentFragment, it)
            }
        }
    }

    private fun onRuleClick(fragment: FiveTellaLiaParentFragment, view: View) {
        // The rule dialog uses the activity's fragment manager and is skipped when no activity is
        // attached, while the open-guard dialog below uses this fragment's child manager.
        fragment.activity?.supportFragmentManager?.let {
            GuardRuleDialog().show(
                it,
                GuardRuleDialog::class.java.name
            )
        }
    }


    private fun onOpenGuardClick(fragment: FiveTellaLiaParentFragment,view: View) {
        OpenTellaLiaDialog().show(
            fragment.childFragmentManager,
            OpenTellaLiaDialog::class.java.name
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return mBinding.root
    }

    /**
     * The parent uses the same presenter and view types as its child lists.
     */
    override fun getPresenterClass(): Class<TellaLiaListPresenter> {
        return TellaLiaListPresenter::class.java
    }

    override fun getViewClass(): Class<GuardView> {
        return GuardView::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs are rebuilt on every view creation, so a recreated view always gets a fresh
        // pager adapter.
        initTabs()
        bindClickListeners()
    }
}
