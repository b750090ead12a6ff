/*
 * Shows a server's roles as a checkbox list for one member (the accid from the intent) and adds or
 * removes that member from a role when its box is toggled. Loading runs as a chain:
 * loadServerRoles fetches the server's roles, then requestUserRoles fetches the member's roles,
 * then buildRoleItems marks each role the member holds and installs a fresh adapter. A toggle
 * flips the box locally first and sends an add or remove request. If the request fails, or any
 * accid is rejected, the whole chain runs again, so the list is rebuilt from server data.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ServerRoleBean
import cn.lannenia.peanut.module.qchat.adapter.StarUserIdentityGroupsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.model.QChatServerRole
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult
import com.lannenia.base.activity.BaseActivity
import databinding.ActivityStarUserIdentityGroupsListBinding
import app.dialog.support.ScreenUtils

@Route(path = "/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS")
class QChatStarUserIdentityGroupsListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "star_id" extra (0 when absent) and sent as the server id in every role
     * request.
     */
    private var starId: Long = 0
    /**
     * Roles from the last successful load, minus the first entry; null until the first load
     * succeeds.
     */
    private var serverRoles: MutableList<QChatServerRole>? = null
    /**
     * Roles the member currently holds; buildRoleItems does nothing until both this and
     * serverRoles are non-null.
     */
    private var userRoles: MutableList<QChatServerRole>? = null
    /**
     * A one-element list wrapping accid, built in onCreate; the add and remove calls return early
     * while it is null.
     */
    private var accids: MutableList<String>? = null
    private var accid: String = ""

    private val binding: ActivityStarUserIdentityGroupsListBinding by lazy {
        ActivityStarUserIdentityGroupsListBinding.inflate(layoutInflater)
    }

    /**
     * Only clicks on cb_choose over a ServerRoleBean item do anything. The box is flipped and
     * redrawn before the server answers, so the new state shows at once; a failed call later
     * reloads the roles, and the rebuilt list undoes the local flip.
     */
    private fun onRoleChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null) return
        if (view?.id == R.id.cb_choose) {
            adapter.getItem(position).apply {
                if (this is ServerRoleBean) {
                    isCheck = !isCheck
                    adapter.notifyItemChanged(position)
                    // A role without an id falls back to 0 and is still sent to the server.
                    val roleId = roleId ?: 0L
                    // 设置成员身份组
                    if (isCheck) {
                        addMemberToRole(roleId)
                    } else {
                        // 移除成员身份组
                        removeMemberFromRole(roleId)
                    }
                    // The loader is shown after the request is sent; each callback of the add and
                    // remove calls hides it again.
                    showLoading()
                }
            }
        }
    }

    override fun isSetStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0)
        accid = intent.getStringExtra("ACCID") ?: ""
        setupViews()
        // The reload starts before accids is set, but accids is set within onCreate, before any
        // checkbox can be clicked.
        loadServerRoles()
        accids = arrayListOf(accid)
    }

    /**
     * 移除组成员
     */
    private fun removeMemberFromRole(roleId: Long) {
        val accidList = accids ?: return
        val qChatRoleService = NIMClient.getService(QChatRoleService::class.java)
        qChatRoleService.removeMembersFromServerRole(
            QChatRemoveMembersFromServerRoleParam(
                starId,
                roleId,
                accidList
            )
        ).setCallback(object : RequestCallback<QChatRemoveMembersFromServerRoleResult> {
            override fun onSuccess(result: QChatRemoveMembersFromServerRoleResult) {
                val successAccids: List<String> = result.successAccids
                val failedAccids: List<String> = result.failedAccids
                hideLoading()
                // The list is reloaded only when some accid was rejected; a full success keeps the
                // local state without another round trip.
                if (failedAccids.isNotEmpty()) {
                    loadServerRoles()
                }
            }

            override fun onFailed(errorCode: Int) {
                hideLoading()
                // Any failure reloads the roles, so the checkbox returns to the state the server
                // holds.
                loadServerRoles()
            }

            override fun onException(exception: Throwable) {
                hideLoading()
                loadServerRoles()
            }
        })
    }

    /**
     * 添加组成员
     */
    private fun addMemberToRole(roleId: Long) {
        val accidList = accids ?: return
        val qChatRoleService = NIMClient.getService(QChatRoleService::class.java)
        qChatRoleService.addMembersToServerRole(
            QChatAddMembersToServerRoleParam(
                starId,
                roleId,
                accidList
            )
        ).setCallback(object : RequestCallback<QChatAddMembersToServerRoleResult> {
            override fun onSuccess(result: QChatAddMembersToServerRoleResult) {
                val successAccids: List<String> = result.successAccids
                val failedAccids: List<String> = result.failedAccids
                hideLoading()
                // As with removal, a partial failure triggers a reload that resets the toggled
                // box.
                if (failedAccids.isNotEmpty()) {
                    loadServerRoles()
                }
            }

            override fun onFailed(errorCode: Int) {
                hideLoading()
                loadServerRoles()
            }

            override fun onException(exception: Throwable) {
                hideLoading()
                loadServerRoles()
            }
        })
    }

    /**
     * 加载身份组
     */
    private fun loadServerRoles() {
        val qChatRoleService = NIMClient.getService(QChatRoleService::class.java)
        // The server id is starId; the other two arguments are fixed values.
        qChatRoleService.getServerRoles(QChatGetServerRolesParam(starId, 0, 100))
            .setCallback(object : RequestCallback<QChatGetServerRolesResult> {
                override fun onSuccess(result: QChatGetServerRolesResult) {
                    serverRoles = result.roleList
                    serverRoles?.let {
                        if (it.size > 0) {
                            // The first returned role is never listed: for example, roles [A, B,
                            // C] leave only B and C to show and toggle.
                            it.removeAt(0)
                        }
                    }
                    // The member's roles are requested only after the server roles arrive, so the
                    // two results are always combined in this order. If either call fails, its
                    // empty handler leaves the current list unchanged.
                    requestUserRoles()
                    val isMemberSet: Set<Long> = result.isMemberSet
                }

                override fun onFailed(code: Int) {

                }

                override fun onException(exception: Throwable) {

                }

            })
    }

    /**
     * 获取用户身份组
     */
    private fun requestUserRoles() {
        val qChatRoleService = NIMClient.getService(QChatRoleService::class.java)
        // The member's roles are queried with the current time and 100 as the remaining arguments.
        qChatRoleService.getServerRolesByAccid(
            QChatGetServerRolesByAccidParam(
                starId,
                accid,
                System.currentTimeMillis(),
                100
            )
        ).setCallback(object : RequestCallback<QChatGetServerRolesByAccidResult> {
            override fun onSuccess(result: QChatGetServerRolesByAccidResult) {
                userRoles = result.roleList
                buildRoleItems()
            }

            override fun onFailed(code: Int) {

            }

            override fun onException(exception: Throwable) {

            }
        })
    }

    private fun setupViews() {
        binding.apply {
            titleBar.tvTitle.text = getString(R.string.txt_administrative_identity_group)
            val layoutParams = titleBar.titleContainer.layoutParams
            layoutParams?.let {
                // The title container is given the status bar's height, when it has layout params.
                it.height = ScreenUtils.getStatusBarHeight(this@QChatStarUserIdentityGroupsListActivity)
            }
            titleBar.backButton.setOnClickListener(this@QChatStarUserIdentityGroupsListActivity)
        }
    }

    /**
     * 显示加载状态
     */
    override fun showLoading() {
        binding.loadingView.show()
    }

    /**
     * 隐藏加载状态
     */
    override fun hideLoading() {
        binding.loadingView.hide()
    }

    /**
     * 初始化身份组
     */
    private fun setupRoleList(items: MutableList<ServerRoleBean>) {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@QChatStarUserIdentityGroupsListActivity, LinearLayoutManager.VERTICAL, false)
            // Each rebuild creates a new adapter, so a reload replaces the whole list instead of
            // patching it.
            val mAdapter = StarUserIdentityGroupsListAdapter(items)
            recyclerView.adapter = mAdapter
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                onRoleChildClick(adapter, view, position)
            }
        }
    }

    private fun buildRoleItems() {
        val qChatSRList = serverRoles ?: return
        val userRoleList = userRoles ?: return
        val items = mutableListOf<ServerRoleBean>()
        qChatSRList.forEach { role ->
            val item = ServerRoleBean(
                role.roleId,
                role.serverId,
                role.name,
                role.icon,
                role.extension,
                role.resourceAuths,
                role.type,
                role.memberCount,
                role.priority,
                role.createTime,
                role.updateTime
            )
            // A role is checked when any of the member's roles shares its id. For example, server
            // roles B and C with the member holding C give B unchecked and C checked.
            userRoleList.forEach { ur ->
                if (role.roleId == ur.roleId) {
                    item.isCheck = true
                }
            }
            items.add(item)
        }
        setupRoleList(items)
    }

    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            // Only a view with the id btn_back is handled, and it closes the screen; other clicks
            // are still tracked.
            R.id.btn_back -> finish()
            else -> {

            }
        }
    }
}
