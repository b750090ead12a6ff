/*
 * Shows a paged list of slide-card visitors through SlideCardVisitorsPresenter, starting the first
 * load in onActivityCreated. Each page goes through onDataLoaded, which records the page total and
 * hands the content to the base list. Avatar taps open the visitor's profile, and the button opens
 * a single chat with them.
 */
package cn.lannenia.peanut.module.user.attention

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import cn.lannenia.peanut.module.user.attention.adapter.SlideCardVisitorsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import lx.SlideCardVisitorsView
import app.user2.EmptyView2 as EmptyViewProvider
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import app.fans.SlideCardVisitorsPresenter
import app.route.RouteUtil

/**
 * This is a paged list of slide-card visitors.
 */
open class SlideCardVisitorsFragment : MVPBaseListFragment<SlideCardVisitorsPresenter<ChatData>,
        SlideCardVisitorsView<ChatData>, SlideCardVisitorsBean,
        DefaultViewHolder>(), SlideCardVisitorsView<ChatData> {
    /**
     * Holds the total from the most recent page, or 0 when the bean or total is null.
     */
    private var mTotal = 0

    override fun getAdapter(): BaseQuickAdapter<SlideCardVisitorsBean, DefaultViewHolder> {
        return SlideCardVisitorsAdapter()
    }

    override fun getEmptyView(): EmptyViewProvider {
        return EmptyViewFactory(requireContext(), getString(R.string.txt_no_visitors),
            R.drawable.default_img_no_people)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(requireContext(), 10)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPresenterClass(): Class<SlideCardVisitorsPresenter<ChatData>>? {
        return SlideCardVisitorsPresenter::class.java as Class<SlideCardVisitorsPresenter<ChatData>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getViewClass(): Class<SlideCardVisitorsView<ChatData>> {
        return SlideCardVisitorsView::class.java as Class<SlideCardVisitorsView<ChatData>>
    }

    override fun loadData(isRefresh: Boolean, page: Int, isFirstPage: Boolean) {
        // Page size comes from the base list fragment; isFirstPage is not forwarded.
        mPresenter.getListData(page, isRefresh, pageSize)
    }

    override fun onLoadFailed() {
        onDataFail()
    }

    override fun onDataLoaded(bean: BasePageBean<SlideCardVisitorsBean>?, isRefresh: Boolean, isFirstPage: Boolean) {
        mTotal = bean?.total ?: 0
        // Content may be null and is passed through to the base list as is.
        onDataSuccess(bean?.content, isRefresh, isFirstPage)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startLoadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = getItem(position) ?: return
        when (view.id) {
            R.id.iv_avatar -> {
                val uid = data.uid
                // A null uid opens the profile for uid 0.
                RouteUtil.openUserProfileById(uid ?: 0L)
            }
            R.id.tv_button -> {
                val uid = data.uid ?: 0L
                // The same uid is passed as a string and as a long, with 0 used when it is null.
                RouteUtil.openSingleChatWithSource(data.nick_name, data.avatar, uid.toString(), uid)
            }
        }
    }
}
