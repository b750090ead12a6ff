/*
 * Searches families by a typed keyword, lists the results, and opens a family's home page when an
 * item child is tapped. The search button and the keyboard's search action both call
 * onSearchClicked. It rejects a blank keyword with a toast; otherwise it shows the loading view
 * and asks the presenter to search. The presenter answers through showFamilyList or
 * showSearchError, and both hide the loading view and update the empty view. initRecyclerView must
 * run before setupListeners, because the child-click listener is attached to the adapter that
 * initRecyclerView creates.
 */
package cn.lannenia.peanut.module.family.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FamilySearchListBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyListBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.MVPBaseActivity
import app.util.SystemUtils
import family.FamilySearchPresenter
import family2.FamilySearchView
import app.route.RouteUtil

@Route(path = "/me/family_search")
class FamilySearchListActivity : MVPBaseActivity<FamilySearchPresenter, FamilySearchView>(), FamilySearchView {

    lateinit var binding: FamilySearchListBinding
    private var adapter: FamilyListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilySearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        setupListeners()
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener { view ->
            onSearchButtonClicked(view)
        }
        binding.backButton.setOnClickListener { view ->
            onBackClicked(view)
        }
        // Only IME_ACTION_SEARCH is consumed. Returning false for any other action leaves it to
        // the default editor handling.
        binding.searchEdit.setOnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClicked()
                true
            } else {
                false
            }
        }
        adapter?.setOnItemChildClickListener(onItemChildClickListener)
    }

    private fun initRecyclerView() {
        binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        adapter = FamilyListAdapter()
        binding.familyListRecycler.adapter = adapter
        binding.familyListRecycler.layoutManager = LinearLayoutManager(this)
        binding.familyListRecycler.addItemDecoration(UiUtils.createItemDecoration(this, 10, false))
    }

    /**
     * Returns true when the keyword is blank and the hint toast was shown, and false once a search
     * has started. Neither caller uses the returned value.
     */
    fun onSearchClicked(): Boolean {
        // The keyword is trimmed, so input made only of spaces counts as empty and never reaches
        // the presenter.
        var sKey = getText(binding.searchEdit.text)
        if (TextUtils.isEmpty(sKey)) {
            UiUtils.showToast(getString(R.string.txt_search_family_hint))
            return true
        }
        showLoading()
        mPresenter.familySearch(sKey)
        return false
    }

    override fun showSearchError(message: String?) {
        // A null message falls back to the generic server error string. The recycler and its
        // current data are left untouched; only the empty view is made visible.
        UiUtils.showToast(message ?: getString(R.string.server_error))
        binding.emptyView.visibility = View.VISIBLE
        hideLoading()
    }

    override fun showFamilyList(bean: FamilyListBean?) {
        hideLoading()
        // A null bean and a null or empty familyList are handled the same way: the empty view
        // replaces the list and the adapter is cleared with null data.
        if (bean == null || bean.familyList.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.familyListRecycler.visibility = View.GONE
            adapter?.setNewData(null)
        } else {
            binding.emptyView.visibility = View.GONE
            binding.familyListRecycler.visibility = View.VISIBLE
            adapter?.setNewData(bean.familyList)
        }
    }

    override fun getPresenterClass(): Class<FamilySearchPresenter> {
        return FamilySearchPresenter::class.java
    }

    override fun getViewClass(): Class<FamilySearchView> {
        return FamilySearchView::class.java
    }


    /**
     * A null Editable gives an empty string instead of null, which is what the blank check in
     * onSearchClicked expects.
     */
    private fun getText(editable: Editable?): String {
        return editable?.toString()?.trim().orEmpty()
    }

    private fun onSearchButtonClicked(view: View?) {
        onSearchClicked()
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    override fun showLoading() {
        binding.loadingView.showWithBackground()
    }

    override fun hideLoading() {
        binding.loadingView.hide()
    }

    private val onItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.getItem(position)
            // Only FamilyCommInfoBean items trigger navigation. A null family_id is sent to
            // openFamilyHome as 0.
            if (item is FamilyCommInfoBean) {
                RouteUtil.openFamilyHome(item.family_id ?: 0L, 5)
            }
        }
    }

    override fun statusBarDark(): Boolean {
        return true;
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
}
