/*
 * Hosts a two-tab pager of relation records: the first tab is the application list and any later
 * tab is the expired relation list. One title list drives both the indicator and the fragment
 * builder, so tab order and page order stay matched. All setup runs only while the view binding is
 * set.
 */
package cn.lannenia.peanut.module.user.contract.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RelationRecordFragmentBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.ui.expire.ExpireRelationListFragment
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindTitleNavigator
import com.lannenia.base.fragment.BaseFragment
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter

class RelationRecordFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates it. setupViewPager does nothing while it is null.
     */
    private var binding: RelationRecordFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RelationRecordFragmentBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun initView() {
        setupViewPager()
    }

    private fun setupViewPager() {
        binding?.apply {
            val titleList =
                arrayListOf(
                    UiUtils.getResString(R.string.txt_relation_apply),
                    UiUtils.getResString(R.string.txt_expired_relation)
                )
            // Selected and unselected titles use the same 15f size and differ only in color.
            bindTitleNavigator(
                mContext,
                titleList,
                relationRecordViewPager,
                relationRecordIndicator,
                R.color.color_181818,
                R.color.color_181818_60,
                15.0f,
                15.0f
            )
            val adapter = FragmentTabBuilder.Builder(mContext).apply {
                titleList.forEachIndexed { index, title ->
                    val fragmentClass = when (index) {
                        0 -> RelationApplyListFragment::class.java
                        else -> ExpireRelationListFragment::class.java
                    }
                    addFragment(
                        title,
                        fragmentClass
                    )
                }
            }
            relationRecordViewPager.offscreenPageLimit = 3
            // Using childFragmentManager ties the tab fragments to this fragment's lifecycle
            // instead of the activity's.
            relationRecordViewPager.adapter = TabPagerAdapter(childFragmentManager, adapter.fragmentItems)
        }
    }
}
