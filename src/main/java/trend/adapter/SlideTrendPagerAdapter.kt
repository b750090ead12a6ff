/*
 * Supplies a ViewPager2 with one detail fragment per ITrendDetailData entry. createFragment builds
 * each page from the shared videoList. addVideoUrls appends to that list, and getItemCount and
 * getItemAt read it. Only the page at position 0 receives firstItemValue; every other page is
 * created with the fixed value 8.
 */
package trend.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.bean.trend.ITrendDetailData
import cn.lannenia.peanut.module.trend.ui.SlideTrendDetailBaseFragment

class SlideTrendPagerAdapter(
    fragmentActivity: FragmentActivity,
    videoUrls: MutableList<ITrendDetailData>,
    var sourceTag: String?,
    var firstItemValue: Int
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Holds the same list object the caller passed in, not a copy, so the caller's own edits to it
     * change what the pager shows without any notify call.
     */
    val videoList = videoUrls

    override fun createFragment(position: Int): Fragment {
        return SlideTrendDetailBaseFragment.newInstance(
            videoList[position],
            sourceTag,
            if (position == 0) firstItemValue else 8
        )
    }

    /**
     * 在尾部追加新的数据并通知 Adapter 更新
     */
    fun addVideoUrls(newUrls: List<ITrendDetailData>) {
        val oldSize = videoList.size
        videoList.addAll(newUrls)
        // Inserted positions start at the old size: 5 existing items plus 3 new ones announce
        // positions 5 to 7, and an empty newUrls announces a range of 0.
        notifyItemRangeInserted(oldSize, newUrls.size)
    }

    override fun getItemCount(): Int = videoList.size

    /**
     * 获取指定位置的动态数据
     */
    fun getItemAt(position: Int): ITrendDetailData? {
        // Past the end this returns null instead of throwing, so position 4 on a 4-item list gives
        // null.
        if (position >= videoList.size) return null
        return videoList[position]
    }
}
