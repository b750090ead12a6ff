/*
 * Shows a horizontal, non-refreshable list of active live users and opens a user's voice room when
 * a child view in a row is clicked. The list comes only from the "active_user" argument. loadData
 * does nothing and pull refresh is switched off, so the data never reloads. Every FamilyView
 * callback is empty, so presenter results have no effect here.
 */
package cn.lannenia.peanut.module.message.ui.header

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.message.ui.adapter.HeaderLantaRenLiveUserAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import family2.FamilyView

class HeaderActiveUserListFragment : BaseListFragment<LantaRenLiveUserBean, DefaultViewHolder>(), FamilyView {

    override fun getAdapter(): BaseQuickAdapter<LantaRenLiveUserBean, DefaultViewHolder> {
        return HeaderLantaRenLiveUserAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceItemDecoration(mContext, 14, false)
    }

    private fun initData() {
        // Reads the parcelable list stored under "active_user"; when that argument is absent, null
        // is passed.
        mAdapter.setNewData(arguments?.getParcelableArrayList("active_user"))
    }

    private fun initView() {
        // Pull refresh is turned off because loadData is empty, so a refresh would fetch nothing.
        pullRefresh?.setPullRefreshEnable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    override fun showJoinResult(obj: Any) {
    }

    override fun showQuitResult(obj: Any) {
    }

    override fun showDissolveResult(obj: Any) {
    }

    override fun showCreateResult(bean: FamilyCreateResultBean?) {
    }

    override fun showFamilyDetail(bean: FamilyDetailBean?) {
    }

    override fun showResult(obj: Any?) {
    }

    override fun showEditResult(obj: Any) {
    }

    override fun showLoading2(obj: Any) {
    }

    override fun showError(obj: Any) {
    }

    override fun showToast2(s: String?) {
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
    }

    /**
     * The base handler runs first. The row is then looked up only if the adapter is a
     * HeaderLantaRenLiveUserAdapter; any other adapter gives a null item and nothing happens.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = (adapter as? HeaderLantaRenLiveUserAdapter)?.getItem(position)
        // Rows whose voice_room_id is 0 are ignored, and only a nonzero id leads to a join.
        if (item != null && item.voice_room_id != 0L) {
            val bundle = JumpLantaRen.buildBundle(
                "msg_tab_top_anchor",
                null,
                false,
                null,
                "CHAT_REC",
                switchSource = item.switchSource
            )
            // The user's uid goes under "id", falling back to 0 when uid is null. The completion
            // callback passed to joinRoomById is empty.
            bundle.putLong("id", item.uid ?: 0L)
            JumpLantaRen.joinRoomById(
                mContext,
                item.voice_room_id,
                bundle
            ) { }
        }
    }
}
