/*
 * Shows one impression type's entries for a user as a three-column grid inside a parent fragment
 * that implements ImpressionHallHost. onCreate reads the arguments built by newArguments.
 * onViewCreated then copies the host's marking state into the adapter, pads and spaces the grid,
 * and shows the page the host already holds for this type. Further pages are requested from the
 * presenter in loadData and arrive in onDataLoaded, or the host pushes a whole page through
 * onPageLoaded. Adapter selection changes go back to the host keyed by typeKey, and
 * getSelectedUids returns the current set.
 */
package cn.lannenia.peanut.module.user.profile.impression.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.profile.impression.adapter.ImpressionHallAdapter
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallEntryBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.util.JsonParams
import analytics2.AnalyticsReporter
import app.impression.hall.ImpressionHallPresenter
import app.route.RouteUtil
import app.ui.binding.ImpressionHallListFragmentBinding
import app.decoration.ItemSpacingDecoration
import y10.ImpressionHallHost
import y10.ImpressionHallView

class ImpressionHallListFragment : MVPBaseListFragment<ImpressionHallPresenter, ImpressionHallView, ImpressionHallEntryBean, BaseViewHolder>(), ImpressionHallView {
    private var _binding: ImpressionHallListFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    var targetUid = 0L
    var typeKey: String = ""
    var isOwner = false
    /**
     * Mirrors whether adapter selection is on, so an adapter built later by getAdapter starts in
     * the same state.
     */
    private var selectable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to uid 0, an empty type key and a non-owner view.
        targetUid = arguments?.getLong(ARG_TARGET_UID, 0L) ?: 0L
        typeKey = arguments?.getString(ARG_TYPE_KEY).orEmpty()
        isOwner = arguments?.getBoolean(ARG_IS_OWNER, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ImpressionHallListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPresenterClass(): Class<ImpressionHallPresenter> = ImpressionHallPresenter::class.java

    override fun getViewClass(): Class<ImpressionHallView> = ImpressionHallView::class.java

    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

    override fun getAdapter(): BaseQuickAdapter<ImpressionHallEntryBean, BaseViewHolder> =
        ImpressionHallAdapter(isOwner, selectable, ::notifySelectionChanged)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter may have been built before the host could be asked, so the host's marking
        // state is pushed into it here. With no host, selection stays off.
        selectable = (parentFragment as? ImpressionHallHost)?.isMarkInProgress() == true
        (mAdapter as? ImpressionHallAdapter)?.setSelectionEnabled(selectable)

        // Bottom padding depends on ownership: 14dp for the owner, 92dp otherwise.
        binding.rvList.setPadding(
            resources.getDimensionPixelSize(R.dimen.dimen_15_dp),
            resources.getDimensionPixelSize(R.dimen.dimen_10_dp),
            resources.getDimensionPixelSize(R.dimen.dimen_15_dp),
            resources.getDimensionPixelSize(if (isOwner) R.dimen.dimen_14_dp else R.dimen.dimen_92_dp)
        )
        // Two 12dp spacings with a column count of 3, matching the grid's span count.
        binding.rvList.addItemDecoration(
            ItemSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.dimen_12_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_12_dp),
                3
            )
        )
        // Show the page the host already holds for this type, or an empty list
        val cachedPage = (parentFragment as? ImpressionHallHost)?.getPageBean(typeKey)
        // With no host or no cached page, this shows no content and no next page.
        onDataSuccess(cachedPage?.content, false, cachedPage?.has_next ?: false)
    }

    override fun onDataLoaded(data: ImpressionHallPageBean?, isLoadMore: Boolean) {
        // A null page counts as empty with no next page.
        onDataSuccess(data?.content, isLoadMore, data?.has_next ?: false)
    }

    fun onPageLoaded(data: ImpressionHallPageBean) {
        // clearList only clears the adapter's selection; the page is then shown as a fresh first
        // page, not an appended one.
        clearList()
        onDataSuccess(data.content, false, data.has_next)
    }

    override fun loadData(isRefresh: Boolean, page: Int, clearFirst: Boolean) {
        // When clearFirst is set, the selection is dropped before the request is sent.
        if (clearFirst) clearList()
        // The result returns through onDataLoaded, or through onError on failure.
        mPresenter.getList(targetUid, typeKey, page, isRefresh)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (mAdapter as? ImpressionHallAdapter)?.toggleSelection(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the naming user's avatar or name react; other child views are ignored.
        if (view?.id != R.id.impressionHallItemNamingAvatarIv && view?.id != R.id.impressionHallItemNamingUserNameTv) return
        val item = (adapter as? ImpressionHallAdapter)?.getItem(position) ?: return
        val namingUser = item.namingUser ?: return
        // A missing naming user or a uid of zero or less skips both the report and the navigation.
        if (namingUser.uid <= 0L) return
        // Reports the tag's crown count, its name (empty when null) and the target uid as a JSON
        // string, then opens that user's profile.
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -800920,
            30,
            JsonParams().apply {
                put("crown_count", item.markNum)
                put("tag_name", item.name ?: "")
                put("touid", namingUser.uid)
            }.params.toString()
        )
        RouteUtil.openUserProfileById(namingUser.uid)
    }

    override fun onError(msg: String?) {
        // Ends the list's loading state before the message is shown.
        onDataFail()
        UiUtils.showToast(this, msg)
    }

    /**
     * Returns a list copy of the adapter's ids, or an empty list when the adapter is not an
     * ImpressionHallAdapter.
     */
    fun getSelectedUids(): List<Long> =
        (mAdapter as? ImpressionHallAdapter)?.getSelectedIds()?.toList() ?: emptyList()

    /**
     * The host receives the full set each time, tagged with this fragment's typeKey.
     */
    private fun notifySelectionChanged(selectedIds: Set<Long>) {
        (parentFragment as? ImpressionHallHost)?.onSelectedIdsChanged(typeKey, selectedIds)
    }

    /**
     * Sets the stored flag and the live adapter, so the current adapter and any later one agree.
     */
    fun setSelectable(enabled: Boolean) {
        selectable = enabled
        (mAdapter as? ImpressionHallAdapter)?.setSelectionEnabled(enabled)
    }

    fun clearList() {
        (mAdapter as? ImpressionHallAdapter)?.clearSelection()
    }

    override fun onDestroyView() {
        // Cleared before super so the view hierarchy is not held after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TARGET_UID = "impression_hall_target_uid"
        private const val ARG_TYPE_KEY = "impression_hall_type_key"
        private const val ARG_IS_OWNER = "impression_hall_is_owner"

        /**
         * These keys must match the ones read in onCreate.
         */
        fun newArguments(targetUid: Long, impressionTypeKey: String, isOwner: Boolean): Bundle =
            bundleOf(
                ARG_TARGET_UID to targetUid,
                ARG_TYPE_KEY to impressionTypeKey,
                ARG_IS_OWNER to isOwner
            )
    }
}
