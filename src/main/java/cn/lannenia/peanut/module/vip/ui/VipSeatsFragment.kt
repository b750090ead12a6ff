/*
 * Shows a fixed list of users taken from LantaRenManager's rank users, filled once when the view
 * is created instead of through the base class's paged loading. Tapping the avatar opens that
 * user's profile, and tapping a row asks the host LantaRenActivity to show a user card. When the
 * view is torn down, each attached row's tag container is released.
 */
package cn.lannenia.peanut.module.vip.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.vip.adapter.VipSeatsAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.user2.EmptyView2
import app.route.RouteUtil

class VipSeatsFragment : BaseListFragment<BaseUser, BaseViewHolder>() {

    private fun initView() {
        // Pull-to-refresh stays off because the list is filled once from LantaRenManager and
        // loadData fetches nothing.
        pullRefresh?.setPullRefreshEnable(false)
        // The only place data enters the list; loadData is empty, so refresh or paging never adds
        // to it.
        mAdapter.setNewData(LantaRenManager.instance.getRankUsers())
    }

    override fun getAdapter(): BaseQuickAdapter<BaseUser, BaseViewHolder> {
        return VipSeatsAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(context, getString(R.string.no_message), R.drawable.default_img_no_people)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 25, true)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // 列表数据在 initView 中直接设置，无需加载
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view?.id) {
            R.id.vipAvatarIv -> {
                val user = mAdapter.getItem(position)
                // A null item falls back to uid 0 rather than returning.
                RouteUtil.openUserProfileById(user?.uid ?: 0L)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val user = mAdapter.getItem(position)
        if (user == null) {
            return
        }
        (activity as? LantaRenActivity)?.let {
            it.showUserCard(user.uid)
        }
    }

    override fun onDestroyView() {
        mRecyclerView?.let {
            val childCount: Int = it.childCount
            for (i: Int in 0 until childCount) {
                // Only rows currently attached to the RecyclerView are visited; each release is
                // wrapped on its own, so one failure does not skip the rest.
                val itemView = it.getChildAt(i)
                itemView?.let { vp ->
                    try {
                        UiUtils.releaseViewGroup(vp.findViewById<ViewGroup?>(R.id.vipTagLl))
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        // Cleanup runs before super so the item views are still attached when they are walked.
        super.onDestroyView()
    }
}
