/*
 * Searches alliances by name. The keyboard search action or the search icon reads the trimmed
 * text, rejects empty input with a hint toast, shows the loading view, and asks the presenter.
 * showSearchResult or showError then hide the loading view. The result adapter is created on the
 * first non-empty result and reused for later searches. Tapping a result opens that alliance's
 * home page.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.route.RouteUtil
import app.ui.binding.UnionSearchListBinding
import app.util.SystemUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.adapter.UnionListAdapter
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.bean.UnionSearchListBean
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.MVPBaseActivity
import union.presenter.UnionSearchPresenter
import view.UnionSearchView

@Route(path = "/me/union_search")
class UnionSearchListActivity : MVPBaseActivity<UnionSearchPresenter, UnionSearchView>(), UnionSearchView {
    lateinit var mBinding: UnionSearchListBinding
    /**
     * Null until the first non-empty result. The layout manager and item decoration are attached
     * together with it, so they are added only once.
     */
    private var searchAdapter: UnionListAdapter? = null
    override fun getPresenterClass() = UnionSearchPresenter::class.java
    override fun getViewClass() = UnionSearchView::class.java
    override fun statusBarDark() = false
    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UnionSearchListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        bindViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    private fun bindViews() {
        mBinding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        mBinding.searchEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Other editor actions return false, so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUnion()
                    return true
                }
                return false
            }
        })
        mBinding.unionSearchIv.setOnClickListener { searchUnion() }
        mBinding.btnBack.setOnClickListener { finish() }
    }

    /**
     * Returns true when the input is empty and nothing is sent, and false after the request is
     * started.
     */
    private fun searchUnion(): Boolean {
        // Null text becomes "", and whitespace-only input trims to "". For example, "  " shows the
        // hint toast.
        val name = mBinding.searchEdt.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(name)) {
            UiUtils.showToast(getString(R.string.txt_search_union_hint))
            return true
        }
        showLoading()
        mPresenter.getUnionSearch(name)
        return false
    }

    override fun showLoading() {
        mBinding.loadView.showWithBackground()
    }

    override fun hideLoading() {
        mBinding.loadView.hide()
    }

    override fun showSearchResult(bean: UnionSearchListBean?) {
        hideLoading()
        // Null entries are dropped. A null bean or null alliances list gives a null list, which is
        // handled like an empty one.
        val list = bean?.alliances?.filterNotNullTo(ArrayList())
        if (list.isNullOrEmpty()) {
            mBinding.emptyView.visibility = View.VISIBLE
            mBinding.unionListRv.visibility = View.GONE
            // Clears any earlier results from the adapter when the new search finds nothing.
            searchAdapter?.setNewData(null)
            return
        }
        mBinding.emptyView.visibility = View.GONE
        mBinding.unionListRv.visibility = View.VISIBLE
        val adapter = searchAdapter
        if (adapter == null) {
            mBinding.unionListRv.layoutManager = LinearLayoutManager(this)
            // Adding the decoration only on first creation keeps spacing from stacking across
            // repeated searches.
            mBinding.unionListRv.addItemDecoration(UiUtils.createItemDecoration(this, 10, false))
            val newAdapter = UnionListAdapter(list)
            searchAdapter = newAdapter
            mBinding.unionListRv.adapter = newAdapter
            newAdapter.setOnItemClickListener { clickedAdapter, view, position ->
                onResultItemClick(clickedAdapter, view, position)
            }
            return
        }
        // Later searches replace the data in the existing adapter instead of creating a new one.
        adapter.setNewData(list)
    }

    override fun showError(error: String?) {
        // A null error message falls back to the generic server error text.
        UiUtils.showToast(error ?: getString(R.string.server_error))
        mBinding.emptyView.visibility = View.VISIBLE
        hideLoading()
    }

    private fun onResultItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position)
        if (item !is AllianceInfoBean) {
            return
        }
        val bundle = Bundle().apply {
            // A missing alliance id is sent as 0, the same as in the list fragment.
            putLong("union_id", item.alliance_id ?: 0)
        }
        RouteUtil.navigateTo("/me/union_home", bundle)
    }
}
