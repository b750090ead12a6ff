/*
 * Shows a bottom-sheet dialog listing paged results, with pull-to-refresh and load-more. Requests
 * go through SelteDexViewModel with a page number and the id from LantaRenManager, and results
 * come back through the observed state LiveData. A loading state shows the spinner only for an
 * empty first page. Error and success states end the matching refresh or load-more animation, and
 * a success either replaces the list or appends to it. pageIndex holds the next page to request,
 * and load-more stays off until a success reports has_next.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SelteDexMineDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexMineListAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import paging.state.PageLoadState
import seltedex.viewmodel.SelteDexViewModel

class SelteDexMineDialogFragment : BaseDialogFragment() {
    private var binding: SelteDexMineDialogBinding? = null
    /**
     * Created lazily and held in a field, so it outlives the view; onDestroyView only detaches it
     * from the RecyclerView.
     */
    private val adapter by lazy {
        SelteDexMineListAdapter()
    }

    /**
     * Next page to request, set from each success as page + 1, e.g. a success for page 2 sets it
     * to 3.
     */
    private var pageIndex = 1

    private val viewModel by lazy {
        // Scoped to this fragment through ViewModelProvider(this), so the same instance is
        // returned for as long as the fragment's ViewModelStore lives.
        ViewModelProvider(this)[SelteDexViewModel::class.java]
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = SelteDexMineDialogBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding?.loadingView?.hide()
        binding?.listRv?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeData()
        // Runs each time a view is created, so a recreated view loads page 1 again.
        viewModel.loadFirstPage(1, LantaRenManager.instance.getLantaRenId())
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = (resources.displayMetrics.heightPixels * 0.75f).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        binding?.let {
            it.listRv.addItemDecoration(UiUtils.createItemDecoration(it.listRv.context, 10, false, false))
            it.listRv.adapter = adapter
            // Load-more stays disabled until a success reports has_next as true.
            it.listRefresh.setLoadMoreEnable(false)
        }
    }

    private fun bindListeners() {
        binding?.let {
            it.closeIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
            it.listRefresh.setOnRefreshListener {
                loadFirstPage()
            }
            it.listRefresh.setOnLoadMoreListener {
                loadNextPage()
            }
        }
    }

    fun observeData() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; the binding?
        // calls still guard against a null binding.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PageLoadState.LoadingState -> {
                    // Spinner appears only for page 1 with an empty list, so a pull-to-refresh
                    // over existing items keeps the list in view.
                    if (state.page == 1 && adapter.data.isEmpty()) {
                        binding?.loadingView?.showWithBackground()
                    }
                }

                is PageLoadState.ErrorState -> {
                    finishLoading(state.page)
                }

                is PageLoadState.SuccessState -> {
                    finishLoading(state.page)
                    // Null result is treated as an empty page.
                    val data = state.result?.content ?: emptyList()
                    // Page 1 replaces all data, while later pages append only when they carry
                    // items.
                    if (state.page == 1) {
                        adapter.setNewData(data.toMutableList())
                        showEmptyView()
                    } else if (data.isNotEmpty()) {
                        adapter.addData(data)
                    }
                    pageIndex = state.page + 1
                    // A null or false has_next turns load-more off.
                    binding?.listRefresh?.setLoadMoreEnable(state.result?.has_next == true)
                }
            }
        }
    }

    private fun loadFirstPage() {
        viewModel.loadPage(1, LantaRenManager.instance.getLantaRenId())
    }

    private fun loadNextPage() {
        viewModel.loadPage(pageIndex, LantaRenManager.instance.getLantaRenId())
    }

    /**
     * Hides the spinner, then ends the refresh animation for page 1 and the load-more animation
     * for any other page.
     */
    fun finishLoading(page: Int) {
        val viewBinding = binding ?: return
        viewBinding.loadingView.hide()
        if (page == 1) {
            viewBinding.listRefresh.finishRefresh()
        } else {
            viewBinding.listRefresh.finishLoadMore()
        }
    }

    private fun showEmptyView() {
        // Empty view is built once and then kept on the adapter, so later page-1 successes return
        // here early.
        if (adapter.emptyView != null) return
        // Without a context the empty view stays null, so the next page-1 success tries again.
        adapter.emptyView = context?.let {
            EmptyView(it).apply {
                setEmptyIcon(R.drawable.default_img_empty_box_white)
                setEmptyText(UiUtils.getString(R.string.txt_data_null))
                setEmptyImageSize(R.dimen.dimen_90_dp)
                setEmptyTextSize(R.dimen.dimen_12_dp)
                setEmptyTextColor(R.color.white_45)
                setButtonVisibility(false)
                showEmpty()
            }
        }
    }

    companion object {
        const val TAG = "SelteDexMineDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            // Showing after state is saved would make the fragment transaction throw, and the tag
            // check stops a second copy from stacking.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            SelteDexMineDialogFragment().show(fragmentManager, TAG)
        }
    }
}
