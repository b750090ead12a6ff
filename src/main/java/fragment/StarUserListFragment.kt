package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.qchat.adapter.StarUserListAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult

/**
 * 身份组成员列表：star_id 星球里 ROLE_ID 身份组的成员（ROLE_TYPE 为 EVERYONE 时为星球全部成员），
 * 一次最多 100 个，每次回到页面时重新加载，这样添加成员后能看到新成员。
 * 点击成员行的 delete_tv 把该成员移出身份组；IS_USER_LIST 为 true 时是星球成员页的一页（member_admin 为 1 时
 * 管理员可见其他成员的更多按钮），不显示移除。
 */
class StarUserListFragment : Fragment() {

    private var starId = 0L
    private var roleId = 0L
    private var roleType = ""

    private lateinit var adapter: StarUserListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        starId = arguments?.getLong("star_id", 0L) ?: 0L
        roleId = arguments?.getLong("ROLE_ID", 0L) ?: 0L
        roleType = arguments?.getString("ROLE_TYPE") ?: ""
        adapter = StarUserListAdapter(
            ArrayList(), arguments?.getBoolean("IS_USER_LIST", false) ?: false, arguments?.getInt("member_admin", 0) ?: 0
        )
        (view as RecyclerView).adapter = adapter
        adapter.setOnItemChildClickListener { _, child, position ->
            if (child.id == R.id.delete_tv) {
                removeMember(position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadMembers()
    }

    private fun loadMembers() {
        if (roleType == "EVERYONE") {
            NIMClient.getService(QChatServerService::class.java).getServerMembersByPage(
                QChatGetServerMembersByPageParam(starId, System.currentTimeMillis(), 100)
            ).setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
                override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                    showMembers(result.serverMembers)
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
        } else {
            NIMClient.getService(QChatRoleService::class.java).getMembersFromServerRole(
                QChatGetMembersFromServerRoleParam(starId, roleId, System.currentTimeMillis(), 100)
            ).setCallback(object : RequestCallback<QChatGetMembersFromServerRoleResult> {
                override fun onSuccess(result: QChatGetMembersFromServerRoleResult) {
                    showMembers(result.roleMemberList)
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
        }
    }

    private fun showMembers(members: List<Any>?) {
        if (!isAdded) return
        adapter.setNewData(members.orEmpty().toMutableList())
    }

    private fun removeMember(position: Int) {
        val accid = when (val item = adapter.getItem(position)) {
            is QChatServerRoleMember -> item.accid
            is QChatServerMember -> item.accid
            else -> return
        }
        NIMClient.getService(QChatRoleService::class.java).removeMembersFromServerRole(
            QChatRemoveMembersFromServerRoleParam(starId, roleId, listOf(accid))
        ).setCallback(object : RequestCallback<QChatRemoveMembersFromServerRoleResult> {
            override fun onSuccess(result: QChatRemoveMembersFromServerRoleResult) {
                if (isAdded) loadMembers()
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable) {
            }
        })
    }
}
