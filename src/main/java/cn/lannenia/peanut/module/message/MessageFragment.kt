package cn.lannenia.peanut.module.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.MessageBinding
import com.lannenia.base.fragment.BaseFragment

/**
 * 消息页
 *
 * The message page: its one tab, the recent chats (tab 0), which gets this page's arguments (a
 * "voice_room" page opens chats as half screens in the room).
 */
class MessageFragment : BaseFragment() {

    private var binding: MessageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = MessageBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        viewBinding.indicator.visibility = View.GONE
        viewBinding.clearUnreadText.visibility = View.GONE
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment {
                return RecentContactFragmentEx().apply {
                    arguments = this@MessageFragment.arguments
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The tab showing now; 0 before the page has a view.
     */
    fun getCurrentTab(): Int = binding?.viewPager?.currentItem ?: 0
}
