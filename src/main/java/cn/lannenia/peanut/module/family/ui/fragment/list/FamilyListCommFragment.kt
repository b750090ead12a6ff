/*
 * Shows one tab's pages of families, with tab_type and is_show_create read from the fragment
 * arguments that FamilyListFragment.setupTabs supplies. onCreate reads is_show_create and
 * onViewCreated reads tab_type, both before startLoadData asks the presenter for a page. loadData
 * remembers the refresh flag, because the reply arrives later in showError, which carries no such
 * flag. showError handles both failure and success, so it is the only path that feeds results into
 * the base list. When the list is empty and is_show_create was true, the empty view offers a
 * create button that posts CreateFamilyEvent for the host fragment to handle.
 */
package cn.lannenia.peanut.module.family.ui.fragment.list

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyBaseListBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

import app.user2.EmptyView2 as EmptyViewProvider
import event.CreateFamilyEvent
import family.FamilyPresenter
import family2.FamilyView
import result.CallResult
import org.greenrobot.eventbus.EventBus
import app.route.RouteUtil

class FamilyListCommFragment : MVPBaseListFragment<FamilyPresenter, FamilyView, FamilyCommInfoBean, DefaultViewHolder>(), FamilyView {
    private var showCreate = false
    /**
     * Holds the refresh flag of the latest loadData call until showError passes it to
     * onDataSuccess.
     */
    private var refresh = false
    /**
     * Stays empty until initData runs, and also when the argument is missing; it is sent with
     * every page request.
     */
    private var tabType = ""


    private fun initData() {
        tabType = arguments?.getString("tab_type") ?: ""
    }

    private fun initView() {
        pullRefresh?.run {
            // Only load-more is enabled, so further pages come from scrolling to the end rather
            // than from a pull gesture.
            setPullRefreshEnable(false)
            setLoadMoreEnable(true)
        }
    }

    override fun getPresenterClass(): Class<FamilyPresenter> {
        return FamilyPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyView> {
        return FamilyView::class.java
    }

    override fun showFamilyDetail(detail: FamilyDetailBean?) {

    }

    override fun showCreateResult(bean: FamilyCreateResultBean?) {

    }

    override fun showEditResult(result: Any) {

    }

    override fun showDissolveResult(result: Any) {

    }

    override fun showQuitResult(result: Any) {

    }

    override fun showJoinResult(result: Any) {

    }

    override fun showLoading2(`object`: Any) {

    }

    override fun showToast2(`object`: String?) {

    }

    override fun showError(data: Any) {
        // Despite its name, this callback receives every list result, successful or failed.
        val result = CallResult.toResult<Any>(data)
        if (result.isFailure) {
            UiUtils.showErrorToast(result.exceptionOrNull())
            // Tells the base list the request failed, so its loading state can end.
            onDataFail()
        } else {
            // A null bean gives null content, and a missing has_next counts as no further page.
            val bean = result.getOrNull() as FamilyBaseListBean?
            this.onDataSuccess(bean?.content, refresh, bean?.has_next ?: false)
        }
    }

    override fun showResult(`object`: Any?) {

    }

    override fun loadData(refresh: Boolean, page: Int, isResetTotal: Boolean) {
        this.refresh = refresh
        mPresenter.getFamilyList(page, tabType)
        // Bounds are reported here after each request and again in the scroll listener whenever
        // scrolling settles.
        CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    CommonUtils2.reportGroupBounds(recyclerView)
                }
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder> {
        return FamilyListAdapter()
    }

    override fun getEmptyView(): EmptyViewProvider {
        val emptyView = EmptyViewFactory(mContext, getString(R.string.family_empty_no_more), R.drawable.default_img_no_people_gray)

        // showCreate was read in onCreate; without it the empty view shows only the text and
        // image.
        if (showCreate) {
            emptyView.emptyView.setButtonVisibility(true)
            emptyView.emptyView.setButtonText(getString(R.string.to_create))
            emptyView.emptyView.setButtonTextSize(R.dimen.dimen_12_dp)
            emptyView.emptyView.setButtonTextColor(R.color.white)
            emptyView.emptyView.button.setBackgroundResource(R.drawable.shape_9f93ff_to_4864ec_r25)
            emptyView.emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
                override fun onAction() {
                    // FamilyListFragment subscribes to this event and runs its create flow with
                    // source 2.
                    EventBus.getDefault().post(CreateFamilyEvent())
                }

                override fun onRetry() {
                }

            })
        }

        return emptyView
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 12, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // is_show_create is read here rather than in initData.
        showCreate = arguments?.getBoolean("is_show_create") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initData must come before startLoadData so that the first request already carries this
        // tab's tab_type.
        initData()
        startLoadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = (adapter as? FamilyListAdapter)?.getItem(position)
        item?.run {
            // A null family_id is sent as 0.
            RouteUtil.openFamilyHome(family_id ?: 0L, 1)
        }
    }
}
