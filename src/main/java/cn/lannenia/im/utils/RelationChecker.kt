/*
 * Wraps NIM SDK team calls and turns their callbacks into the small listener interfaces declared
 * here. pullMessageHistory fetches older team messages from the server, starting at a time anchor.
 * The three team queries report a blank id straight to the listener without calling the SDK.
 * Otherwise they forward searchTeam or queryMemberList results. Failures and exceptions become a
 * not-my-team signal or an error code, with -1 used where no SDK code exists.
 */
package cn.lannenia.im.utils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import app.util.ResultCallback

/**
 * 群消息历史拉取与群信息查询
 */
class RelationChecker {

    /**
     * onResult reports a team lookup that reached onResult, true only for a found team the user
     * belongs to. onNotMyTeam covers blank ids and SDK failures or exceptions.
     */
    interface TeamMembershipListener {
        fun onResult(isMyTeam: Boolean)
        fun onNotMyTeam()
    }

    interface TeamMemberListListener {
        fun onSuccess(memberList: List<TeamMember>?)
        fun onFailed(code: Int)
    }

    interface TeamLookupListener {
        fun onTeamFound(team: Team?)
        fun onFailed(code: Int)
    }

    companion object Query {
        fun pullMessageHistory(
            groupId: String?,
            timeTag: Long,
            limit: Int,
            mtes: Array<MsgTypeEnum?>?,
            callback: ResultCallback<List<IMMessage>?>
        ) {
            val msgService = NIMClient.getService(MsgService::class.java)
            // The anchor is an empty team message stamped with timeTag, so the pull
            // starts there and walks toward older messages.
            val anchor = MessageBuilder.createEmptyMessage(
                groupId, SessionTypeEnum.Team, timeTag
            )

            // Offset 0 with QUERY_OLD pulls up to limit messages older than the anchor, restricted
            // to the types in mtes.
            val future = msgService.pullMessageHistoryExType(
                anchor, 0, limit, QueryDirectionEnum.QUERY_OLD, mtes, true
            )

            //设置回调
            future.setCallback(object : RequestCallback<List<IMMessage>?> {
                override fun onSuccess(list: List<IMMessage>?) {
                    // Each outcome detaches this callback from the future before forwarding the
                    // result to the caller.
                    future.setCallback(null)
                    // A null list is reported as a failure, while an empty list still counts as a
                    // success.
                    if (list == null) {
                        callback.onFail()
                        return
                    }
                    callback.onSuccess(list)
                }

                override fun onFailed(code: Int) {
                    future.setCallback(null)
                    callback.onFail()
                }

                override fun onException(e: Throwable) {
                    future.setCallback(null)
                    callback.onFail()
                }
            })
        }

        fun checkTeamMembership(groupId: String?, listener: TeamMembershipListener) {
            // isBlank already covers the empty case, so a null, empty or whitespace-only id
            // reports not-my-team with no SDK call.
            if (groupId.isNullOrEmpty() || groupId.isBlank()) {
                listener.onNotMyTeam()
            } else {
                //存在
                NIMClient.getService(TeamService::class.java)
                    .searchTeam(groupId)
                    .setCallback(object : RequestCallbackWrapper<Team?>() {
                        override fun onResult(code: Int, team: Team?, exception: Throwable?) {
                            // A null team arrives as onResult(false), not onNotMyTeam. onFailed
                            // and onException are overridden here, so they report directly instead
                            // of going through onResult.
                            listener.onResult(team != null && team.isMyTeam)
                        }

                        override fun onFailed(code: Int) {
                            listener.onNotMyTeam()
                        }

                        override fun onException(e: Throwable) {
                            listener.onNotMyTeam()
                        }
                    })
            }
        }


        fun queryMemberList2(groupId: String?, listener: TeamMemberListListener) {
            if (groupId.isNullOrEmpty() || groupId.isBlank()) {
                listener.onFailed(-1)
            } else {
                //存在
                NIMClient.getService(TeamService::class.java)
                    .queryMemberList(groupId)
                    .setCallback(object : RequestCallbackWrapper<List<TeamMember>?>() {
                        override fun onResult(
                            code: Int, members: List<TeamMember>?, exception: Throwable?
                        ) {
                            // Members are forwarded even when null, and the result code is not
                            // checked.
                            listener.onSuccess(members)
                        }

                        override fun onFailed(code: Int) {
                            listener.onFailed(code)
                        }

                        override fun onException(e: Throwable) {
                            // Exceptions are reported with code -1, the same code used for blank
                            // ids.
                            listener.onFailed(-1)
                        }
                    })
            }
        }

        fun searchTeam2(groupId: String?, listener: TeamLookupListener) {
            if (groupId.isNullOrEmpty() || groupId.isBlank()) {
                listener.onFailed(-1)
            } else {
                //存在
                NIMClient.getService(TeamService::class.java)
                    .searchTeam(groupId)
                    .setCallback(object : RequestCallbackWrapper<Team?>() {
                        override fun onResult(code: Int, team: Team?, exception: Throwable?) {
                            // Unlike checkTeamMembership, a null team is turned into onFailed
                            // carrying the SDK's result code.
                            if (team != null) {
                                listener.onTeamFound(team)
                            } else {
                                listener.onFailed(code)
                            }
                        }

                        override fun onFailed(code: Int) {
                            listener.onFailed(code)
                        }

                        override fun onException(e: Throwable) {
                            listener.onFailed(-1)
                        }
                    })
            }
        }
    }
}
