/*
 * Wraps two asynchronous TeamService queries behind small listeners. checkTeamMembership searches
 * a team by id and reports whether the result is the current account's team. A null team, a
 * failure code and an exception all become onNotMyTeam. loadTeamMembers fetches the member list
 * and passes it, or the failure code, straight through.
 */
package cn.lannenia.im.utils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

/**
 * 群的查询: 自己是否还在群里，以及群成员列表。
 */
object ImQueryHelper {

    /**
     * Each check calls exactly one of these two methods, once.
     */
    interface TeamMembershipListener {
        /** 查到了群: isMemberOf 为自己是否在群里 */
        fun onResult(isMemberOf: Boolean)

        /** 查不到这个群 */
        fun onNotMyTeam()
    }

    interface TeamMemberListListener {
        fun onSuccess(list: List<TeamMember>?)

        fun onFailed(code: Int)
    }

    fun checkTeamMembership(teamId: String?, listener: TeamMembershipListener) {
        NIMClient.getService(TeamService::class.java).searchTeam(teamId)
            .setCallback(object : RequestCallback<Team> {
                override fun onSuccess(team: Team?) {
                    // The found team's isMyTeam flag is passed on as isMemberOf, so
                    // onResult(false) means the team was found but isMyTeam is false.
                    if (team == null) listener.onNotMyTeam() else listener.onResult(team.isMyTeam)
                }

                override fun onFailed(code: Int) = listener.onNotMyTeam()

                override fun onException(exception: Throwable?) = listener.onNotMyTeam()
            })
    }

    fun loadTeamMembers(teamId: String?, listener: TeamMemberListListener) {
        NIMClient.getService(TeamService::class.java).queryMemberList(teamId)
            .setCallback(object : RequestCallback<List<TeamMember>> {
                // A null list from the SDK reaches the listener unchanged, so the listener must
                // handle null.
                override fun onSuccess(list: List<TeamMember>?) = listener.onSuccess(list)

                override fun onFailed(code: Int) = listener.onFailed(code)

                // An exception has no code of its own: -1 stands for it.
                override fun onException(exception: Throwable?) = listener.onFailed(-1)
            })
    }
}
