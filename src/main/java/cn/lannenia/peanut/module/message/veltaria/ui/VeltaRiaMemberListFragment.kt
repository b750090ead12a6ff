/*
 * Shows the member list of a VeltaRiaMembersViewModel owned by the parent fragment, turning each
 * emitted state into the base list's calls. handleState fills the list on the first settled state,
 * diffs later member lists into the adapter, reports errors, and shows a transparent overlay while
 * an operation runs. loadData hands paging to the view model unless an operation is running or the
 * user has exited. Taps on a row open a chat or the user's own profile. Taps on the operator
 * button ask the parent to show the operation dialog.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMemberBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import decoration.ItemDecorations
import app.user2.EmptyView2
import app.route.RouteUtil
import app.veltaria.VeltaRiaMembersState
import fenvavo.VeltaRiaMembersViewModel

class VeltaRiaMemberListFragment :
    BaseListFragment<VeltaRiaMemberBean, DefaultViewHolder>() {

    /**
     * Scoped to the parent fragment, so this list reads the same state the parent holds;
     * requireParentFragment throws if the fragment is not nested.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment())[VeltaRiaMembersViewModel::class.java]
    }
    /**
     * The last handled state, used to tell the first settled state from later ones and to notice
     * when an operation has ended.
     */
    private var listState: VeltaRiaMembersState? = null
    /**
     * The last error seen, compared by reference so that repeated emissions of the same error
     * object show it only once.
     */
    private var lastError: Throwable? = null

    override fun getAdapter(): BaseQuickAdapter<VeltaRiaMemberBean, DefaultViewHolder> {
        return VeltaRiaMemberAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(mContext, getString(R.string.family_empty_no_member))
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val builder = ItemDecorations.builder(mContext)
        builder.setSpacing(resources.getDimensionPixelSize(R.dimen.dimen_12_dp), 0)
        builder.includeFirst = true
        builder.includeLast = true
        return builder.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.publicStateData.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = (adapter as? VeltaRiaMemberAdapter)?.getItem(position) ?: return
        when (view?.id) {
            R.id.memberOperatorTxt -> {
                (parentFragment as? VeltaRiaMembersFragment)?.showOperationDialog(item.uid)
            }
            R.id.memberCsRootCl -> {
                // Rows without a positive uid ignore taps. Tapping your own row opens your profile
                // rather than a chat with yourself. Any other member opens a one-to-one chat with
                // an empty source.
                if (item.uid <= 0L) {
                    return
                }
                if (item.uid == AccountManager.getUid4()) {
                    RouteUtil.openUserProfileById(item.uid)
                    return
                }
                RouteUtil.openSingleChatWithSource(item.nickName, item.avatar, "", item.uid)
            }
        }
    }

    override fun loadData(refresh: Boolean, page: Int, showLoading: Boolean) {
        val state = viewModel.publicStateData.value
        // While an operation runs or the user has exited, no page is requested. The base list is
        // told the load failed, and during an operation the transparent overlay shows instead.
        // Otherwise a non-refresh load appends the next page.
        if (state?.operating == true || state?.exited == true) {
            onDataFail()
            if (state?.operating == true) {
                mLoadingView?.showWithBackground(R.color.trans)
            }
            return
        }
        viewModel.loadMembers(append = !refresh)
    }

    /**
     * Clearing the cached state makes a recreated view treat its first settled state as a fresh
     * fill rather than a diff.
     */
    override fun onDestroyView() {
        dismissLoadingView()
        listState = null
        lastError = null
        super.onDestroyView()
    }

    private fun handleState(state: VeltaRiaMembersState) {
        // States that arrive while mAdapter is not this adapter are ignored.
        val adapter = mAdapter as? VeltaRiaMemberAdapter ?: return
        val previous = listState
        listState = state
        // Permissions are withheld during loading, and the notifyDataSetChanged below rebinds
        // every row, so all operator buttons hide until data settles.
        adapter.membersBean = if (state.loading) null else state.permissions

        if (state.loading) {
            adapter.notifyDataSetChanged()
            // The full loading view covers only an empty list; rows already shown stay visible
            // while loading.
            if (state.members.isEmpty()) {
                showLoadingView()
            }
        } else if (state.initialized) {
            // The first settled state fills the list; later ones are diffed against it
            if (previous == null || !previous.initialized || previous.loading) {
                onDataSuccess(state.members.toMutableList(), false, state.hasNext)
            } else {
                // This compares references, so a new list object is diffed even when its contents
                // are equal, and the same object is skipped.
                if (previous.members !== state.members) {
                    adapter.updateMembers(state.members)
                    if (state.members.isEmpty()) {
                        showEmpty()
                    } else {
                        hideEmpty()
                    }
                }
            }

            // An error ends the base list's load. The network error page only replaces an empty
            // list, and UiUtils.showError runs once for each distinct error object.
            state.error?.let {
                onDataFail()
                if (state.members.isEmpty()) {
                    showNetWorkError()
                }
                if (lastError !== it) {
                    UiUtils.showError(it)
                }
            }
            lastError = state.error
        }

        // The overlay follows operating. It is dismissed only when a state moves from operating to
        // not operating, so states that never operated leave other loading views alone.
        if (state.operating) {
            mLoadingView?.showWithBackground(R.color.trans)
        } else if (previous?.operating == true) {
            dismissLoadingView()
        }
    }
}
