/*
 * Builds the pager behind the follow/fans screen. It copies the target user id from its own
 * arguments into one bundle and gives that bundle to both child list fragments, follow first and
 * fans second. Both go through a TabPagerAdapter on the child fragment manager.
 */
package cn.lannenia.peanut.module.user.attention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lannenia.base.fragment.BaseFragment

import app.ui.binding.FragmentFansAttentionBinding

import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

/**
 * describe：粉丝、关注
 */
class FansAttentionFragment : BaseFragment() {

    /**
     * Created once per fragment instance and reused by onCreateView.
     */
    val viewBinding by lazy {
        FragmentFansAttentionBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = Bundle()
        bundle.putLong("target_uid", arguments?.getLong("target_uid", 0L) ?: 0L)
        FragmentTabBuilder.Builder(context).apply {
            // Titles are blank here because the hosting activity's indicator supplies them.
            add(TabInfo("", 1f, AttentionsFragment::class.java.name, bundle))
            add(TabInfo("", 1f, FansFragment::class.java.name, bundle))
            viewBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, tabs)
        }
    }

}
