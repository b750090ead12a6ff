/*
 * Shows one paged list of history entries, filtered by a status string taken from the fragment
 * arguments. The view model is asked for page 1 on every resume and on pull-to-refresh, and for
 * the stored page on load-more. Its LoadState updates drive the loading view, the end of refresh
 * or load-more, the list content and whether load-more is enabled. page holds the next page to
 * request and moves forward on each success. The binding exists only between onCreateView and
 * onDestroyView, so every access goes through a null check.
 */
package cn.lannenia.peanut.module.seltedex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexMineListAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import app.ui.binding.SelteDexHistoryBinding
import seltedex.viewmodel.SelteDexPagingViewModel
import paging.state.LoadState

class SelteDexHistoryPageFragment : Fragment() {
    private var binding: SelteDexHistoryBinding? = null
    private val adapter by lazy { createAdapter() }
    private val viewModel by lazy { createViewModel() }
    /**
     * Read lazily; requireArguments throws when the fragment was built without arguments, and a
     * missing value becomes an empty string.
     */
    private val status by lazy { readHistoryStatus() }
    /**
     * Starts at 1 and is set to one past the last page that loaded successfully.
     */
    private var page = 1

    companion object {
        const val ARG_HISTORY_STATUS = "arg_history_status"

        fun newInstance(status: String): SelteDexHistoryPageFragment {
            val fragment = SelteDexHistoryPageFragment()
            val bundle = Bundle()
            // Putting status into arguments lets it survive the fragment being recreated by the
            // framework.
            bundle.putString(ARG_HISTORY_STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SelteDexHistoryBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the binding is
        // dropped to release the old list view.
        binding?.loadingView?.hide()
        binding?.historyList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list reloads from page 1 each time the
        // fragment returns.
        viewModel.loadFirstPage(1, status, LantaRenManager.getInstance().getLantaRenId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        setupRefreshListeners()
        observeData()
    }

    private fun initView() {
        binding?.let { binding ->
            binding.historyList.addItemDecoration(
                binding.historyList.context.let {
                    UiUtils.createItemDecoration(it, 10, false, false)
                }
            )
            binding.historyList.adapter = adapter
            // Load-more stays off until a successful page reports has_next.
            binding.refreshLayout.setLoadMoreEnable(false)
        }
    }

    private fun readHistoryStatus(): String {
        return requireArguments().getString(ARG_HISTORY_STATUS).orEmpty()
    }

    private fun setupRefreshListeners() {
        binding?.let { binding ->
            binding.refreshLayout.setOnRefreshListener {
                loadFirstPage()
            }
            binding.refreshLayout.setOnLoadMoreListener {
                loadNextPage()
            }
        }
    }

    private fun loadFirstPage() {
        viewModel.loadPage(1, status, LantaRenManager.getInstance().getLantaRenId())
    }

    private fun loadNextPage() {
        // Requests page, which handleUiState set to one past the last page received.
        viewModel.loadPage(page, status, LantaRenManager.getInstance().getLantaRenId())
    }

    private fun finishRefreshing(page: Int) {
        binding?.let { binding ->
            binding.loadingView.hide()
            // Page 1 means a refresh just ended; any other page ends a load-more.
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun showEmptyView() {
        // The empty view is installed once and then kept by the adapter for later empty results.
        if (adapter.emptyView != null) return
        adapter.setEmptyView(
            context?.let { context ->
                EmptyView(context).apply {
                    setEmptyIcon(R.drawable.default_img_empty_box_white)
                    setEmptyText(UiUtils.getString(R.string.txt_data_null))
                    setEmptyImageSize(R.dimen.dimen_90_dp)
                    setEmptyTextSize(R.dimen.dimen_12_dp)
                    setEmptyTextColor(R.color.white_45)
                    setButtonVisibility(false)
                    showEmpty()
                }
            }
        )
    }

    private fun createAdapter(): SelteDexMineListAdapter {
        return SelteDexMineListAdapter()
    }

    private fun createViewModel(): SelteDexPagingViewModel {
        // Scoped to the fragment, so the view model and its state outlive view destruction.
        return ViewModelProvider(this)[SelteDexPagingViewModel::class.java]
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so the observer goes away in onDestroyView and is not
        // doubled when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleUiState(state)
        }
    }

    private fun handleUiState(state: LoadState) {
        when (state) {
            is LoadState.LoadingState -> {
                // The full loading view appears only for a first page into an empty list;
                // refreshes over existing rows rely on the refresh indicator.
                if (state.page == 1 && adapter.data.isEmpty()) {
                    binding?.loadingView?.show()
                }
            }

            is LoadState.SuccessState -> {
                finishRefreshing(state.page)
                val bean = state.result
                val list = bean?.content.orEmpty()
                if (state.page == 1) {
                    // Page 1 replaces all rows, even with an empty list, while later pages append
                    // only when non-empty.
                    adapter.setNewData(list.toMutableList())
                    showEmptyView()
                } else if (list.isNotEmpty()) {
                    adapter.addData(list)
                }
                // Example: a successful page 2 sets page to 3, so the next load-more asks for page
                // 3.
                page = state.page + 1
                // A has_next of null or false turns load-more off.
                binding?.refreshLayout?.setLoadMoreEnable(bean?.has_next == true)
            }

            is LoadState.ErrorState -> {
                // An error only stops the indicators; rows and page stay as they were.
                finishRefreshing(state.page)
            }
        }
    }
}
