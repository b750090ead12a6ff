/*
 * Lets the user pick server members to add to a role. It loads the server's members, then the
 * role's current members, and turns the server members into list beans. Beans for accounts already
 * in the role get state 2, and the beans are shown in a checkable list. Taps flip a bean between 0
 * and 1 and keep a running count that enables the complete button and puts the number on it.
 * Typing a nickname swaps the adapter data for search results that copy check states from the full
 * list, and clearing the box restores the full list. Completing sends every bean in state 1 or 2
 * in one add call.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatServerUserBean
import cn.lannenia.peanut.module.qchat.adapter.AddStarUserListAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult
import com.lannenia.base.activity.BaseActivity

import cn.lannenia.peanut.util.ToastUtils

import androidx.core.content.ContextCompat

import databinding.QChatAddStarUserListBinding

import app.dialog.support.ScreenUtils

import textwatcher.SimpleTextWatcher

// isCheck states: 0 unchecked, 1 checked, 2 already in the role (cannot be toggled)
@Route(path = "/main/Q_CHAT_ADD_STAR_USER")
class QChatAddStarUserListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: QChatAddStarUserListBinding by lazy {
        QChatAddStarUserListBinding.inflate(layoutInflater)
    }
    /**
     * Server id from the intent extras, 0 when missing; every service call in this page uses it.
     */
    private var starId: Long = 0L
    /**
     * Role id from the intent extras, 0 when missing; used by the role member load and the add
     * call.
     */
    private var roleId: Long = 0L
    private var adapter: AddStarUserListAdapter? = null
    /**
     * Server members from the first page request, passed on to loadRoleMemberStates.
     */
    private var serverMembers: MutableList<QChatServerMember>? = null
    /**
     * Read by toUserBeans to mark state 2 and by addMembersToRole to ignore failures for accounts
     * already in the role; null until the role load succeeds.
     */
    private var roleMembers: MutableList<QChatServerRoleMember>? = null
    /**
     * Full list whose check states are the reference: toggles write back to it and search results
     * copy from it. It is assigned only after both loads succeed, so the complete button returns
     * early before then.
     */
    private var userList: MutableList<QChatServerUserBean>? = null
    /**
     * Counts only picks toggled to 1, since state 2 beans cannot be toggled. Example: check A,
     * check B, uncheck A leaves 1.
     */
    private var checkedCount: Int = 0
    /**
     * Rebuilt on each complete click from the beans in state 1 or 2.
     */
    private var checkedAccids: MutableList<String> = mutableListOf()
    /**
     * Rebuilt on each complete click from the beans in state 0.
     */
    private var uncheckedAccids: MutableList<String> = mutableListOf()

    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both ids must be read before loadServerMembers, because the requests are built from
        // them.
        starId = intent.getLongExtra("star_id", 0L)
        roleId = intent.getLongExtra("ROLE_ID", 0L)
        initViews()
        // Starts the async chain of server members, then role members, then list display.
        loadServerMembers()
    }

    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.complete_tv -> {
                // Ignores the click while the list has not loaded.
                val currentList = userList ?: return
                showSubmitLoading()
                // Both lists are cleared so that a second click after a failed add doesn't carry
                // over accounts from the earlier attempt.
                checkedAccids.clear()
                uncheckedAccids.clear()
                for (item in currentList) {
                    // State 2 accounts are sent too, which is why addMembersToRole ignores
                    // failures for existing role members.
                    if (item.isCheck == 1 ||
                        item.isCheck == 2
                    ) {
                        checkedAccids.add(item.accid)
                    } else {
                        uncheckedAccids.add(item.accid)
                    }
                }
                addMembersToRole(checkedAccids)
            }
        }
    }

    /**
     * Moves the count by one per toggle and updates the button. With 3 picks it is enabled with
     * the numbered label, and at 0 it is disabled with the plain label.
     */
    private fun updateCheckedCount(checked: Boolean) {
        if (checked) {
            checkedCount++
        } else {
            checkedCount--
        }
        if (checkedCount > 0) {
            setSubmitEnabled(true)
            binding.completeTv.text = getString(R.string.txt_complete_number, checkedCount)
        } else {
            setSubmitEnabled(false)
            binding.completeTv.text = getString(R.string.txt_complete)
        }
    }

    /**
     * Enabled state and colour change together, so the button only looks active while it accepts
     * clicks.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        binding.completeTv.isEnabled = enabled
        binding.completeTv.setTextColor(
            ContextCompat.getColor(
                this,
                if (enabled) R.color.color_43dbd1
                else R.color.white_40,
            )
        )
    }

    /**
     * Flips a bean in the adapter's current data, which may be search results, then copies the new
     * state to the bean with the same accid in userList so the full list and later searches agree.
     */
    private fun toggleItemCheck(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        if (adapter == null) {
            return
        }
        val item = adapter.getItem(position)
        // Positions whose item is not a user bean are ignored.
        if (item !is QChatServerUserBean) {
            return
        }
        val bean = adapter.getItem(position) as QChatServerUserBean
        // Existing role members cannot be toggled, and the count is left unchanged.
        if (bean.isCheck == 2) {
            return
        }
        bean.isCheck =
            if (bean.isCheck == 0) 1
            else 0
        adapter.notifyItemChanged(position)
        // Needed when the adapter shows search results, because those are separate bean objects
        // built from the search response.
        for (item in userList.orEmpty()) {
            if (bean.accid == item.accid) {
                item.isCheck = bean.isCheck
            }
        }
        // The new state decides the direction: 1 adds one and 0 takes one away.
        updateCheckedCount(bean.isCheck == 1)
    }

    /**
     * The checkbox and the row root both toggle the same item.
     */
    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.cb_choose,
            R.id.root_cl -> {
                toggleItemCheck(adapter, position)
            }
        }
    }

    /**
     * A non-empty list gets a new vertical adapter. An empty or null list only shows the empty
     * view, and the adapter field keeps its earlier value.
     */
    private fun showUserList(userList: MutableList<QChatServerUserBean>?) {
        if (userList != null && userList.isNotEmpty()) {
            binding.emptyView.hideEmpty()
            binding.recyclerView.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            adapter = AddStarUserListAdapter(userList)
            binding.recyclerView.adapter = adapter
            // Child clicks arrive with the clicked view, and handleItemChildClick keeps only the
            // checkbox and row ids.
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                handleItemChildClick(adapter, view, position)
            }
        } else {
            binding.emptyView.showEmpty()
        }
    }

    private fun showSubmitLoading() {
        binding.loadingView.showLoading()
    }

    private fun hideSubmitLoading() {
        binding.loadingView.hideLoading()
    }

    /**
     * Shared by both load steps on failure and exception.
     */
    private fun showLoadError() {
        binding.emptyView.showEmpty()
        ToastUtils.show(getString(R.string.server_error))
    }

    /**
     * When every new pick is added the page shows the success toast and closes. Failure, an
     * exception or a failed new pick only hides the loading view, so the page stays open.
     */
    private fun addMembersToRole(accids: List<String>) {
        NIMClient.getService(QChatRoleService::class.java)
            .addMembersToServerRole(
                QChatAddMembersToServerRoleParam(
                    starId,
                    roleId,
                    accids,
                ),
            )
            .setCallback(object : RequestCallback<QChatAddMembersToServerRoleResult> {
                override fun onSuccess(result: QChatAddMembersToServerRoleResult) {
                    val successAccids = result.successAccids
                    val failedAccids = result.failedAccids
                    // Loading is hidden before either outcome is handled, so it is gone whether
                    // the page closes or stays.
                    hideSubmitLoading()
                    // Accounts already in the role (state 2) are sent again, so only a failed new
                    // pick keeps the page open.
                    if (failedAccids.orEmpty().any { accid -> roleMembers.orEmpty().none { it.accid == accid } }) {
                        ToastUtils.show(getString(R.string.text_add_failed))
                        return
                    }
                    ToastUtils.show(getString(R.string.text_add_success))
                    finish()
                }

                override fun onFailed(code: Int) {
                    hideSubmitLoading()
                    ToastUtils.show(getString(R.string.text_add_failed))
                }

                override fun onException(exception: Throwable) {
                    hideSubmitLoading()
                    ToastUtils.show(getString(R.string.text_add_failed))
                }
            })
    }

    /**
     * Must finish before toUserBeans runs, because toUserBeans reads the roleMembers field to mark
     * existing role members as state 2. Asks for up to 100 role members, starting from the current
     * time. On failure the empty view and an error message are shown.
     */
    private fun loadRoleMemberStates(serverMembers: MutableList<QChatServerMember>?) {
        NIMClient.getService(QChatRoleService::class.java).getMembersFromServerRole(
            QChatGetMembersFromServerRoleParam(
                starId,
                roleId,
                System.currentTimeMillis(),
                100,
            ),
        )
            .setCallback(object : RequestCallback<QChatGetMembersFromServerRoleResult> {
                override fun onSuccess(result: QChatGetMembersFromServerRoleResult) {
                    roleMembers = result.roleMemberList
                    // userList is assigned only here, so it stays null if either load step fails.
                    userList = toUserBeans(serverMembers)
                    showUserList(userList)
                }

                override fun onFailed(code: Int) {
                    showLoadError()
                }

                override fun onException(exception: Throwable) {
                    showLoadError()
                }
            })
    }

    /**
     * First step of the load chain. It fetches up to 100 server members, starting from the current
     * time, then loads role members. On failure the empty view and an error message are shown.
     */
    private fun loadServerMembers() {
        NIMClient.getService(QChatServerService::class.java).getServerMembersByPage(
            QChatGetServerMembersByPageParam(
                starId,
                System.currentTimeMillis(),
                100,
            ),
        ).setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
            override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                serverMembers = result.serverMembers
                loadRoleMemberStates(serverMembers)
            }

            override fun onFailed(code: Int) {
                showLoadError()
            }

            override fun onException(exception: Throwable) {
                showLoadError()
            }
        })
    }

    /**
     * Wires the back, complete and search listeners, sizes the status bar spacer, and starts with
     * the button disabled because nothing is checked yet.
     */
    private fun initViews() {
        val params = binding.statusBarView.layoutParams
        // The spacer's height is set to the status bar height reported by ScreenUtils.
        params?.height = ScreenUtils.getStatusBarHeight(this)
        binding.btnBack.setOnClickListener(this)
        binding.completeTv.setOnClickListener(this)
        binding.searchEt.addTextChangedListener(searchWatcher)
        setSubmitEnabled(false)
    }

    /**
     * Runs the filter on every text change, so each keystroke can start a search request.
     */
    private val searchWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            filterUserList()
        }
    }

    /**
     * An empty query puts the full userList back, keeping its check states. Any other text starts
     * a server-side nickname search.
     */
    private fun filterUserList() {
        val nickName = binding.searchEt.text.toString()
        if (TextUtils.isEmpty(nickName)) {
            if (userList != null && userList!!.isNotEmpty()) {
                binding.emptyView.hideEmpty()
            } else {
                binding.emptyView.showEmpty()
            }
            adapter?.setNewData(userList)
        } else {
            val param = QChatSearchServerMemberByPageParam(nickName, starId)
            NIMClient.getService(QChatServerService::class.java).searchServerMemberByPage(param)
                .setCallback(object : RequestCallback<QChatSearchServerMemberByPageResult> {
                    override fun onSuccess(result: QChatSearchServerMemberByPageResult) {
                        // Drops a response whose query no longer matches the box, so a slow
                        // earlier search can't replace newer results. Example: results for "ab"
                        // that arrive after the text became "abc" are ignored.
                        if (binding.searchEt.text.toString() != nickName) {
                            return
                        }
                        var filterList: MutableList<QChatServerUserBean>? = null
                        val members = result.members
                        // With no matches, filterList stays null and is passed to setNewData as it
                        // is.
                        if (members.size > 0) {
                            binding.emptyView.hideEmpty()
                            // toUserBeans marks role members as 2, then the loop copies states
                            // from userList so picks made before searching show as checked.
                            filterList = toUserBeans(members)
                            for (server in userList.orEmpty()) {
                                for (filterUser in filterList) {
                                    if (filterUser.accid == server.accid) {
                                        filterUser.isCheck = server.isCheck
                                    }
                                }
                            }
                        } else {
                            binding.emptyView.showEmpty()
                        }
                        adapter?.setNewData(filterList)
                    }

                    // A search failure only shows a toast and leaves the current list on screen.
                    override fun onFailed(code: Int) {
                        ToastUtils.show(getString(R.string.server_error))
                    }

                    override fun onException(exception: Throwable) {
                        ToastUtils.show(getString(R.string.server_error))
                    }
                })
        }
    }

    /**
     * Copies each member's fields into a new bean and sets state 2 when its accid appears in
     * roleMembers; a null input gives an empty list.
     */
    private fun toUserBeans(
        serverMembers: List<QChatServerMember>?,
    ): MutableList<QChatServerUserBean> {
        if (serverMembers == null) {
            return mutableListOf()
        }
        val result = mutableListOf<QChatServerUserBean>()
        for (member in serverMembers) {
            val serverId: Long = member.serverId
            val accid: String = member.accid
            val nick: String = member.nick
            val avatar: String = member.avatar
            // A null custom value is replaced with an empty string before the bean is built.
            val custom: String = member.custom ?: ""
            val type: QChatMemberType = member.type
            val joinTime: Long = member.joinTime
            val inviter: String = member.inviter
            val isValid: Boolean = member.isValid
            val createTime: Long = member.createTime
            val updateTime: Long = member.updateTime
            val userBean = QChatServerUserBean(
                serverId,
                accid,
                nick,
                avatar,
                custom,
                type,
                joinTime,
                inviter,
                isValid,
                createTime,
                updateTime,
            )
            // Scans all role members for each server member, which is at most 100 by 100 with the
            // page sizes used here.
            for (roleMember in roleMembers.orEmpty()) {
                if (member.accid == roleMember.accid) {
                    userBean.isCheck = 2
                }
            }
            result.add(userBean)
        }
        return result
    }
}
