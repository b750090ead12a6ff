/*
 * Shows a full-width dialog, 510dp tall with a bottom animation style, that holds a tab indicator
 * over a view pager of user-list pages. When the view is created, a tab builder receives one
 * LantaRenUserListFragment page per title, and the pager adapter is then built from the builder's
 * pages, so setupTabs must run before the adapter is set. Each page gets the LantaRenManager ids
 * as they are at that moment, a fixed "sing_invite" type, and this dialog's own "picker" argument.
 * With the single online title there is exactly one page.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import cn.lannenia.common.ResourceUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenUserListFragment
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.LantaRenUserBinding
import app.util.DensityUtils
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter

class SingOnLineListDialog : BaseDialogFragment() {
    private lateinit var mBinding: LantaRenUserBinding
    /**
     * One entry per tab; both the indicator labels and the pages come from this list.
     */
    private val titles = arrayListOf(
        ResourceUtils.getString(R.string.txt_online_list)
    )
    private val tags = arrayListOf("online")

    override fun getLayout(): Int {
        return R.layout.dialog_voice_room_user
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding must be set here because onViewCreated and setupTabs read its indicator and
        // viewPager.
        mBinding = LantaRenUserBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTabBuilder.Builder(activity).also {
            setupTabs(it, titles, tags, R.dimen.dimen_25_dp)
            // it.pages already holds the fragments that setupTabs added, so the adapter sees every
            // tab.
            mBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, it.pages)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fills the width; the height is fixed at 510dp converted to pixels.
        attributes.height = UiUtils.dp2px(510)
    }


    private fun setupTabs(
        b: FragmentTabBuilder.Builder,
        titles: ArrayList<String>, tags: ArrayList<String>,
        dimen: Int = R.dimen.dimen_0_dp
    ) {
        // dimen is a resource id, so the plain indicator runs only when 0 is passed; the caller
        // here passes dimen_25_dp and takes the spacing branch.
        if (dimen == 0) {
            TabIndicatorUtils.setupIndicator(
                context, mBinding.indicator, mBinding.viewPager, titles,
                false, R.color.color_191724,
                DensityUtils.dip2px(context, 0f)
            )
        } else {
            TabIndicatorUtils.setupIndicatorWithSpacing(
                context, mBinding.indicator, mBinding.viewPager, titles,
                R.color.color_191724, dimen
            )
        }
        // One page per title. Each page gets the ids read from LantaRenManager at this moment.
        // The ids may be null and are stored as such.
        for (index in titles) {
            val roomId: Long? = LantaRenManager.getInstance().getSessionDuration()
            val vrId: Long? = LantaRenManager.getInstance().getLantaRenId()
            val chatId: Long? = LantaRenManager.getInstance().getChatRoomId()
            // Falls back to false when the dialog has no arguments or no "picker" entry.
            val picker = arguments?.getBoolean("picker") ?: false
            // The getSessionDuration value is stored under "recordId" and the getLantaRenId value
            // under "roomId", so the keys do not follow the getter names.
            b.addFragment(
                index, LantaRenUserListFragment::class.java,
                bundleOf(
                    "recordId" to roomId,
                    "roomId" to vrId,
                    "chatId" to chatId,
                    "type" to "sing_invite",
                    "showSetting" to true,
                    "picker" to picker
                )
            )
        }
    }
}
