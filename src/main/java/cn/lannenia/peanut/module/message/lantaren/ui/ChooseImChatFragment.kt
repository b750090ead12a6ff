/*
 * Hosts a two-tab pager for picking a conversation, with recent chats first and friends second.
 * onViewCreated reads the dialog flag from the arguments before building the tabs. Each child
 * fragment receives that flag plus every incoming argument. The back button pops nothing itself:
 * it asks the parent fragment's ChatSwitchViewModel to show the selector again, and does nothing
 * when there is no parent.
 */
package cn.lannenia.peanut.module.message.lantaren.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import im.chat.switcher.ChatSwitchViewModel
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindCircleTitles
import com.lannenia.base.fragment.BaseFragment
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.ui.binding.VoiceImChooseChatBinding
import app.chat.holder.FragmentViewModelProvider

class ChooseImChatFragment : BaseFragment() {
    /**
     * Set in onViewCreated before setupPages reads it, and stays false when the arguments or the
     * key are absent.
     */
    private var lantaRenChatDialog = false

    private var binding: VoiceImChooseChatBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VoiceImChooseChatBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        // Cleared so the fragment stops holding the view hierarchy once its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lantaRenChatDialog = arguments?.getBoolean("params_voice_room_chat_dialog") == true
        initView()
        bindListeners()
    }

    private fun initView() {
        setupPages()
    }

    private fun bindListeners() {
        binding?.chatBackIv?.setOnClickListener { onCloseClick(this, it) }
    }

    private fun setupPages() {
        val tabs = mutableListOf<String>()
        tabs.add(UiUtils.getString(R.string.txt_chat))
        tabs.add(UiUtils.getString(R.string.txt_friend))
        val tabBuilder = FragmentTabBuilder.Builder(context)
        tabs.forEachIndexed { index, title ->
            val fragmentClass = when (index) {
                0 -> ChooseRecentContactFragmentEx::class.java
                1 -> ChooseFriendListFragment::class.java
                else -> null
            }
            fragmentClass?.let {
                val argsTab = bundleOf(
                    Pair("params_voice_room_chat_dialog",
                        lantaRenChatDialog)
                )
                // Parent arguments are copied in last, so any key they share with argsTab
                // overrides the value set above.
                arguments?.let { argsTab.putAll(it) }
                val tabInfo = TabInfo(title, 1f, it.name, argsTab)
                tabBuilder.add(tabInfo)
            }
        }
        binding?.chatViewPager?.let { pager ->
            bindCircleTitles(pager.context, ArrayList(tabs), pager, binding?.chatIndicator)
            pager.adapter = TabPagerAdapter(
                childFragmentManager,
                tabBuilder.tabs
            )
            // Passing false selects the first tab, recent chats, without a scroll animation.
            pager.setCurrentItem(0, false)
        }
    }

    companion object {
        private fun onCloseClick(fragment: ChooseImChatFragment, view: View) {
            closeParentDialog(fragment, view)
        }

        private fun closeParentDialog(fragment: ChooseImChatFragment, view: View) {
            // With no parent fragment there is no view model to notify, so the click is ignored.
            val parent = fragment.parentFragment ?: return
            FragmentViewModelProvider.get(parent, ChatSwitchViewModel::class.java)
                .postSelectorVisible(true)
        }
    }
}
