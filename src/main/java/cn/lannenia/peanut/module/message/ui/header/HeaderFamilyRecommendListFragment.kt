/*
 * Shows a horizontal list of recommended families, opens a family's home when a row is clicked,
 * and sends analytics for page visits and clicks. The data comes only from the "family_recommend"
 * argument. loadData is empty, pull refresh is off, and the FamilyView callbacks do nothing. Both
 * the visit report and the click report carry the current account uid as User_id.
 */
package cn.lannenia.peanut.module.message.ui.header

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.message.ui.adapter.HeaderFamilyRecommendListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import family2.FamilyView
import app.util.JsonParams
import app.route.RouteUtil

class HeaderFamilyRecommendListFragment : BaseListFragment<FamilyCommInfoBean, DefaultViewHolder>(), FamilyView {

    override fun getAdapter(): BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder> {
        return HeaderFamilyRecommendListAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Uses spacing 22 between rows, wider than the 14 used by HeaderActiveUserListFragment.
        return UiUtils.createSpaceItemDecoration(mContext, 22, false)
    }

    private fun initData() {
        mAdapter.setNewData(arguments?.getParcelableArrayList("family_recommend"))
    }

    private fun initView() {
        // Refresh is disabled because loadData would fetch nothing.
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
     * A visit is reported after the base handling each time the base class signals that the page
     * is visible, so repeated visits send repeated reports.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        reportVisit()
    }

    /**
     * Is public, so it can also be called from outside. It builds a JSON object holding only
     * User_id and reports it as a view with the same -1000 and 22 arguments that the click report
     * uses.
     */
    fun reportVisit() {
        val jsonParams = JsonParams()
        jsonParams.put("User_id", AccountManager.getUid())
        AnalyticsReporter.reportViewWithExtra(mContext, -1000, 22, jsonParams.jsonObject.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is null when the adapter is not a HeaderFamilyRecommendListAdapter.
        // openFamilyHome and the click report still run in that case, with a null family_id.
        val item = (adapter as? HeaderFamilyRecommendListAdapter)?.getItem(position)
        RouteUtil.openFamilyHome(item?.family_id)
        val jsonParams = JsonParams()
        jsonParams.put("User_id", AccountManager.getUid())
        jsonParams.put("family_id", item?.family_id)
        AnalyticsReporter.reportClickWithExtra(mContext, -1000, 22, jsonParams.jsonObject.toString())
    }
}
