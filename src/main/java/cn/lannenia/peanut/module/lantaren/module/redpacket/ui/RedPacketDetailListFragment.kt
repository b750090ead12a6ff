/*
 * Lists the rows of a red packet's detail as a paged list with pull-to-refresh turned off. When
 * its arguments carry a RedPacketDetailBean, that bean's content is shown as the first page and
 * its time is kept. Otherwise the fragment starts loading on its own. Later pages are asked for
 * through loadData with the page number and the last time value. Results come back in onDetail,
 * which stores the new time before passing the rows to the base list.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.ui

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

class RedPacketDetailListFragment : MVPBaseListFragment<GroupRedPacketDetailPresenter, RedPacketDetailView, RedPacketContentBean, DefaultViewHolder>(), RedPacketDetailView {

    private var redPacketId: Long = 0
    /**
     * Time value of the latest page received, sent with every next-page request; it stays 0 until
     * a page or argument bean supplies one.
     */
    private var lastTime: Long = 0

    private var detailBean: RedPacketDetailBean? = null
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

    }

    override fun loadData(isRefresh: Boolean, nextPage: Int, isLoadCache: Boolean) {
        // Passes lastTime along with the page number, so each request depends on the previous
        // reply having set it.
        mPresenter.getRedPacketDetailList(redPacketId, nextPage, lastTime, isRefresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // The keys must match those put by RedPacketDetailActivity.onDetail; a missing id
            // falls back to 0.
            redPacketId = arguments?.getLong("red_packet_id", 0) ?: 0
            detailBean = arguments?.getParcelable("red_packet_detail_list")
        }
        if (detailBean != null) {
            // Shown as a non-refresh first page, and a null has_next counts as false.
            onDataSuccess(detailBean?.content, false, detailBean?.has_next ?: false)
            lastTime = detailBean?.time ?: 0
        } else {
            startLoadData()
        }
    }

    override fun onDetail(bean: RedPacketDetailBean?, isRefresh: Boolean) {
        // A null reply is handled the same as onDetailError, as a failed load.
        if (bean == null) {
            onDataFail()
            return
        }
        // Updated before the rows are handed on, so the next loadData call sends this page's time.
        lastTime = bean.time
        onDataSuccess(bean.content, isRefresh, bean.has_next)
    }
}
