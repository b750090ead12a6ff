/*
 * Shows the room's activity categories as a fixed list with no paging, built once from the combine
 * info in the arguments. A local send-red-packet entry is placed first in the play category.
 * onViewCreated turns off pull refresh and load more and gives the result of buildCategories to
 * the adapter, so loadData never fetches anything. A tap reaches onPlayItemClick through the
 * adapter's callback; it opens the red packet dialog or the entry's banner, then closes the parent
 * dialog when that parent is a DialogFragment.
 */
package cn.lannenia.peanut.dialog.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteUtil
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AdActivityCategoryItem
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.dialog.room.LantaRenSetDialog
import cn.lannenia.peanut.module.lantaren.adapter.Icon
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenPlaySetAdapter
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSetWrapper
import cn.lannenia.peanut.module.lantaren.module.redpacket.dialog.SendRedPacketDialog
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment

/**
 * 房间设置的玩法页：房间的活动分类（进房信息里的 ad_activity_categories），玩法分类前面是本地的
 * 发红包入口。点活动打开它的链接，点发红包打开发红包的弹窗。
 */
class LantaRenPlaySetFragment : BaseListFragment<AdActivityCategoryItem, DefaultViewHolder>() {

    /**
     * Read again from the arguments on every access. It is null when there are no arguments or
     * nothing under ARG_COMBINE_INFO, and then the list holds only a new play category with the
     * send entry.
     */
    private val combineInfo: LantaRenCombineInfo?
        get() = arguments?.getParcelable(LantaRenSetDialog.ARG_COMBINE_INFO)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pullRefresh may be null; when present, both pulls are switched off because the list
        // never pages.
        pullRefresh?.run {
            pullRefreshEnable = false
            loadMoreEnable = false
        }
        mAdapter.setNewData(buildCategories())
    }

    /** 房间的活动分类，发红包放在玩法分类里（没有玩法分类时单独成一类） */
    private fun buildCategories(): MutableList<AdActivityCategoryItem> {
        // Copies the list so the insert at index 0 does not touch the list inside combineInfo; the
        // category items themselves are shared.
        val categories = combineInfo?.adActivityCategories?.toMutableList() ?: mutableListOf()
        // The entry is recognised by its subtitle SEND_RED, both below when deduplicating and in
        // onPlayItemClick.
        val sendRed = LantaRenSetWrapper(
            Icon.Res(R.drawable.ic_home_item_red_packet),
            UiUtils.getResString(R.string.red_packet),
            LantaRenSetWrapper.SEND_RED,
            count = -1
        )
        // The first category whose isPlay() is true gets the entry; without one, a new "play"
        // category is inserted at the front.
        val play = categories.firstOrNull { it.isPlay() }
            ?: AdActivityCategoryItem(category = "play").also { categories.add(0, it) }
        // Puts sendRed first and drops any earlier SEND_RED wrapper, so repeat calls on the same
        // item keep a single entry; for example [A, SEND_RED, B] becomes [SEND_RED, A, B].
        play.localDataList = (listOf(sendRed) + (play.localDataList ?: emptyList())
            .filterNot { it is LantaRenSetWrapper && it.subtitle == LantaRenSetWrapper.SEND_RED }).toMutableList()
        return categories
    }

    private fun onPlayItemClick(item: LantaRenSetWrapper) {
        val info = combineInfo
        if (item.subtitle == LantaRenSetWrapper.SEND_RED) {
            // Missing room info falls back to room id 0 and an empty room name.
            SendRedPacketDialog.show(
                info?.voice_room?.voice_room_id ?: 0L,
                info?.voice_room?.room_name ?: "",
                requireActivity().supportFragmentManager,
                null
            )
        } else {
            // Every entry other than SEND_RED opens its banner.
            RouteUtil.openBanner(item.banner)
        }
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Left empty because the data comes from the arguments and both pulls are disabled.
     */
    override fun loadData(isLoadMore: Boolean, page: Int, isRefresh: Boolean) {
    }

    override fun getAdapter(): BaseQuickAdapter<AdActivityCategoryItem, DefaultViewHolder> {
        // Starts empty; onViewCreated fills it, and every item tap is routed to onPlayItemClick.
        return LantaRenPlaySetAdapter(mutableListOf(), true) { item, _, _ -> onPlayItemClick(item) }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)
}
