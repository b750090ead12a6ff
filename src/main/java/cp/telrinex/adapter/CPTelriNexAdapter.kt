/*
 * Feeds a ViewPager2 with one preview fragment per CPGuideBean, passing the bean to the fragment
 * as a Parcelable argument under a fixed key.
 */
package cp.telrinex.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.lannenia.im.bean.keep.CPGuideBean
import cn.lannenia.peanut.module.cp.ui.CPTelriNexActivity
import cn.lannenia.peanut.module.cp.ui.CPTelriNexPreviewFragment

import java.util.ArrayList

/**
 * CP速配预览页适配器
 */
class CPTelriNexAdapter(
    activity: CPTelriNexActivity,
    private val mGiftItemList: ArrayList<CPGuideBean>
) : FragmentStateAdapter(activity) {

    /**
     * A new fragment is built for each position the pager asks for, and the bean at that index
     * goes into its arguments bundle.
     */
    override fun createFragment(position: Int): Fragment {
        return CPTelriNexPreviewFragment().apply {
            arguments = Bundle().apply {
                if (position <= mGiftItemList.size) {
                    putParcelable("gift_suit_item_info", mGiftItemList[position])
                }
            }
        }
    }

    /**
     * An empty list yields 0, so the pager shows no pages.
     */
    override fun getItemCount(): Int {
        return if (!mGiftItemList.isEmpty()) {
            mGiftItemList.size
        } else {
            0
        }
    }
}
