/*
 * Pages through feed-record fragments, one per feed type string, in list order.
 */
package app.pet4

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.module.petv2.ui.MyPetFeedRecordFragment

class PetFeedPagerAdapter(
    activity: FragmentActivity,
    private val feedTypes: List<String>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = feedTypes.size

    override fun createFragment(position: Int): Fragment {
        return MyPetFeedRecordFragment().apply {
            arguments = Bundle().apply {
                // Each page reads its type from this argument, and fragment arguments survive when
                // the state adapter recreates a page.
                putString("PARAM_FEED_TYPE", feedTypes[position])
            }
        }
    }
}
