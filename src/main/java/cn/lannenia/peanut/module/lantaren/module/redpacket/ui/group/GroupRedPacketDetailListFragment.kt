/*
 * Lists the rows of a group red packet's detail as a paged list with pull-to-refresh turned off. A
 * GroupRedPacketDetailBean in the arguments is shown as the first page; without one, the fragment
 * starts loading on its own. Later pages are asked for with getGroupRedPacketDetail using only the
 * id and page number, with no time value. Results arrive in onGroupDetail.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.ui.group

import android.os.Bundle
import android.view.View
import app.redpacket.RedPacketDetailView
import cn.lannenia.peanut.bean.RedPacketContentBean
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.RedPacketDetailListAdapter
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import redpacket.presenter.GroupRedPacketDetailPresenter

class GroupRedPacketDetailListFragment : MVPBaseListFragment<GroupRedPacketDetailPresenter, RedPacketDetailView, RedPacketContentBean, DefaultViewHolder>(), RedPacketDetailView {

    private var detailBean: GroupRedPacketDetailBean? = null
    private var redPacketId: Long = 0
    override fun onDetailError(msg: String?) {
        onDataFail()
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<RedPacketContentBean, DefaultViewHolder> {
        return RedPacketDetailListAdapter(arrayListOf())
    }

    override fun getPresenterClass(): Class<GroupRedPacketDetailPresenter> {
        return GroupRedPacketDetailPresenter::class.java
    }

    override fun getViewClass(): Class<RedPacketDetailView> {
        return RedPacketDetailView::class.java
    }

    override fun onGroupDetail(bean: GroupRedPacketDetailBean?, isRefresh: Boolean) {
        // A null reply is handled the same as onDetailError, as a failed load.
        if (bean == null) {
            onDataFail()
            return
        }
        // Comparing with true makes a null has_next count as no further pages.
        onDataSuccess(bean.content, isRefresh, bean.has_next == true)
    }

    override fun onDetail(bean: RedPacketDetailBean?, isRefresh: Boolean) {

    }

    override fun loadData(isRefresh: Boolean, nextPage: Int, isLoadCache: Boolean) {
        // Paging here relies only on nextPage, which comes from the base list.
        mPresenter.getGroupRedPacketDetail(redPacketId, nextPage, isRefresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys must match those put by GroupRedPacketDetailActivity.onGroupDetail; a missing
        // id falls back to 0.
        if (arguments != null) {
            detailBean = arguments?.getParcelable("red_packet_detail_list")
            redPacketId = arguments?.getLong("red_packet_id", 0) ?: 0
        }
        if (detailBean != null) {
            // Shown as a non-refresh first page, using the same null-as-false rule for has_next.
            onDataSuccess(detailBean?.content, false, detailBean?.has_next == true)
        } else {
            startLoadData()
        }
    }
}
