/*
 * Shows a pageable list of users who can be invited to a team: either invitable friends or users
 * online in the current voice room, picked by the list-type argument. After the view is created,
 * the list and pull-to-refresh are set up and a first refresh load starts. Refresh and load-more
 * both go through loadUsers, which asks the presenter for page 1 or for the page after the last
 * one recorded. The presenter answers through showInviteUsers or updateInviteUser; each clears the
 * loading flag and stops the matching spinner. The parent WzInviteDialog sends the invite, and its
 * callback marks the row as invited.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUsersBean
import cn.lannenia.peanut.util.UiUtils.showToast
import cn.lannenia.peanut.view.EmptyViewFactory
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.InviteUserListBinding
import app.util.JsonParams
import app.lantaren.wzteam.WzTeamInvitePresenter
import brivibex.teamview.BriviBexTeamInviteView

class WzInviteUserListFragment : BaseFragment(), BriviBexTeamInviteView {

    companion object {
        const val ARG_LIST_TYPE = "wz_invite_list_type"
        const val TYPE_INVITABLE_FRIENDS = 0
        const val TYPE_ONLINE_USERS = 1
    }

    private var binding: InviteUserListBinding? = null
    private val presenter: WzTeamInvitePresenter by lazy { WzTeamInvitePresenter(this) }
    private val adapter: WzInviteUserAdapter by lazy { WzInviteUserAdapter() }
    /**
     * Holds the last page number the presenter reported. Load-more asks for page + 1, and a
     * refresh always asks for page 1.
     */
    private var page = 0
    /**
     * Blocks overlapping requests. It is set just before the presenter call and cleared by both
     * presenter callbacks.
     */
    private var isLoading = false
    private var hasNextPage = true
    /**
     * Read once from the arguments. A missing bundle or key falls back to the invitable-friends
     * list.
     */
    private val listType: Int by lazy { arguments?.getInt(ARG_LIST_TYPE, TYPE_INVITABLE_FRIENDS) ?: TYPE_INVITABLE_FRIENDS }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InviteUserListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        presenter.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        loadUsers(true)
    }

    fun setupRecyclerView() {
        val b = binding ?: return
        b.userRv.layoutManager = LinearLayoutManager(requireContext())
        b.userRv.adapter = adapter
        context?.let {
            val factory = EmptyViewFactory(it, getString(if (listType == TYPE_ONLINE_USERS) R.string.txt_wz_no_online_users else R.string.txt_wz_no_invitable_friends), R.drawable.img_fans_group_empty)
            factory.showEmpty()
            adapter.emptyView = factory.emptyView
        }
        b.refreshLayout.setLoadMoreEnable(true)
        b.refreshLayout.setOnRefreshListener { loadUsers(true) }
        b.refreshLayout.setOnLoadMoreListener { loadUsers(false) }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.inviteTxt) return@setOnItemChildClickListener
            val user = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // Clicks are ignored on rows already invited, on rows with a non-positive uid, and
            // when the fragment is not hosted inside a WzInviteDialog.
            if (user.isInvited || user.uid <= 0) return@setOnItemChildClickListener
            val dialog = parentFragment as? WzInviteDialog ?: return@setOnItemChildClickListener
            val hashMap = JsonParams()
            hashMap.put("tab", listType)
            hashMap.put("to_uid", user.uid)
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -2715,
                25,
                hashMap.json.toString()
            )
            // The row changes only when the dialog's callback runs. The clicked child view is
            // passed to the adapter so it can restyle that button.
            dialog.inviteTeam(user.uid) {
                user.isInvited = true
                user.inviteButtonText = null
                adapter.updateInviteButton(view, user, true)
            }
        }
    }

    fun loadUsers(isRefresh: Boolean) {
        val b = binding
        // A request is already running, so this call only stops the spinner that triggered it and
        // does not start a second request.
        if (isLoading) {
            finishPullRefresh(isRefresh)
            return
        }
        // Load-more past the last page stops the footer and turns load-more off. A refresh still
        // goes through because it restarts from page 1.
        if (!isRefresh && !hasNextPage) {
            b?.refreshLayout?.finishLoadMore()
            b?.refreshLayout?.setLoadMoreEnable(false)
            return
        }
        val type = requestType()
        val roomId = if (type == 2) {
            LantaRenManager.getInstance().getLantaRenId().takeIf { it > 0 }
        } else {
            null
        }
        // Type 2 lists the users of the current voice room and needs a valid room id
        if (type == 2 && roomId == null) {
            showToast(R.string.toast_wz_voice_room_invalid)
            hasNextPage = false
            b?.refreshLayout?.setLoadMoreEnable(false)
            finishPullRefresh(isRefresh)
            return
        }
        isLoading = true
        // Example: after showInviteUsers stored page = 3, a load-more requests page 4, while a
        // refresh requests page 1.
        presenter.loadUsers(if (isRefresh) 1 else page + 1, isRefresh, type, roomId)
    }

    /**
     * Maps the list type to the presenter's request type: 2 for online users, 1 for any other
     * value.
     */
    fun requestType(): Int {
        return if (listType == TYPE_ONLINE_USERS) {
            2
        } else {
            1
        }
    }

    override fun showInviteUsers(data: BriviBexTeamInviteUsersBean?, isRefresh: Boolean, nextPage: Int) {
        isLoading = false
        // isLoading is cleared before the isAdded check, so a reply that arrives after the
        // fragment detaches still leaves the flag cleared.
        if (!isAdded) return
        val list = data?.content?.map { WzInviteUserBean.fromItem(it) } ?: emptyList()
        page = nextPage
        // Paging continues only on an explicit has_next of true. Null data or a missing flag ends
        // load-more.
        hasNextPage = data?.has_next == true
        (parentFragment as? WzInviteDialog)?.updateMemberCount(data?.getMemberCount() ?: 0, data?.getTeamSize() ?: 0, data?.getMemberDesc())
        if (isRefresh) {
            // A refresh replaces the list even with an empty page, which lets the empty view
            // appear. An empty load-more page adds nothing.
            adapter.setNewData(ArrayList(list))
        } else if (list.isNotEmpty()) {
            adapter.addData(list)
        }
        binding?.refreshLayout?.setLoadMoreEnable(hasNextPage)
        finishPullRefresh(isRefresh)
    }

    override fun updateInviteUser(message: String?, isSuccess: Boolean, isRefresh: Boolean) {
        isLoading = false
        if (!isAdded) return
        finishPullRefresh(isRefresh)
        // Shows the server message, or the generic network error text when the message is null or
        // empty.
        showToast(if (message.isNullOrEmpty()) getString(R.string.net_request_error) else message)
    }

    private fun finishPullRefresh(isRefresh: Boolean) {
        binding?.refreshLayout?.let {
            if (isRefresh) it.finishRefresh() else it.finishLoadMore()
        }
    }
}
