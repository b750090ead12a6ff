/*
 * Shows a bottom sheet that offers share targets in swipeable tabs, each tab hosting a
 * ShareUserListFragment. show() stores the union and family ids in the arguments; onViewCreated
 * reads the family id in initData and then builds the tabs in setupTabs, which depends on it. A
 * family id of -1 yields two tabs and any other value three, and each tab's list type and ids
 * reach its fragment through that tab's bundle.
 */
package cn.lannenia.peanut.module.union.chat.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.share.ui.ShareUserListFragment
import cn.lannenia.peanut.util.bindStyledTitles
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.ui.binding.UnionDialogShareRoomBinding

/**
 * 分享
 */
class CommShareBottomDialog : BaseDialogFragment() {

    /**
     * Created in getView and read in setupTabs, so the view must exist before the tabs are built.
     */
    private lateinit var mShareBinding: UnionDialogShareRoomBinding

    //是否是家族聊天
    private var familyId: Long? = -1

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    companion object {
        /**
         * The defaults store 0 for both ids, so calling with only a manager leads to the three-tab
         * layout; a null id reads back as -1 and gives two tabs.
         */
        fun show(
            fragmentManager: FragmentManager,
            unionId: Long? = 0,
            familyId: Long? = 0,
        ) {
            CommShareBottomDialog().apply {
                arguments = bundleOf(
                    Pair("union_id", unionId),
                    Pair("family_id", familyId)
                )
                show(fragmentManager, CommShareBottomDialog::class.java.name)
            }
        }
    }

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        mShareBinding = UnionDialogShareRoomBinding.inflate(inflater)
        return mShareBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupTabs()
    }

    private fun initData() {
        arguments?.let {
            // A missing or null value becomes -1, the value that selects the two-tab layout.
            familyId = it.getLong("family_id", -1)
        }
    }

    private fun setupTabs() {
        // Each title array must not hold more entries than its type list, because titles are
        // matched to list types by index.
        val list: Pair<Int, List<String>> = when (familyId) {
            -1L -> Pair(
                R.array.share_titles,
                listOf(
                    "PRIVATE_CHAT",
                    "FRIEND"
                )
            )
            else -> Pair(
                R.array.share_highlight_titles,
                listOf(
                    "PRIVATE_CHAT",
                    "FRIEND",
                    "FANS"
                )
            )
        }
        val titles = resources.getStringArray(list.first).toList()
        val listType = list.second
        bindStyledTitles(
            context, mShareBinding.indicator, mShareBinding.viewPager, titles,
            isPost = false,
            normalTextColor = R.color.white_30,
            selectedTextColor = R.color.color_eeeeee,
            typeface = Typeface.DEFAULT_BOLD,
            indicatorSizeRes = R.dimen.dimen_7_5_dp,
            isUseWeightStyle = false,
            minFontSize = 15f,
            maxFontSize = 16f,
        )
        val builder = FragmentTabBuilder.Builder(context)
        // Each tab's bundle gets its list type, whichever ids differ from -1, and COME_FROM_TYPE
        // set to 3.
        titles.forEachIndexed { index, title ->
            val bundle = bundleOf(
                Pair(
                    "SHARE_LIST_TYPE",
                    listType[index]
                )
            )
            arguments?.let {
                val unionId = it.getLong("union_id", -1L)
                if (unionId != -1L) {
                    bundle.putLong("union_id", unionId)
                }
                val familyId = it.getLong("family_id", -1L)
                if (familyId != -1L) {
                    bundle.putLong("family_id", familyId)
                }
                bundle.putInt("COME_FROM_TYPE", 3)
            }
            builder.add(
                TabInfo(
                    title,
                    1.0f,
                    ShareUserListFragment::class.java.name,
                    bundle
                )
            )
        }
        // The child fragment manager is used because the tab fragments live inside this dialog.
        mShareBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Takes 78% of the screen height, e.g. 1560 px on a 2000 px tall display.
        attributes.height =
            (resources.displayMetrics.heightPixels * 0.78).toInt()
    }
}
