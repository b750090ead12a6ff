// Part of the stand-in for the NIM chat SDK: groups in memory. The app's server makes groups and adds
// their members, through addMembers and removeMember; the queries answer from what it put here.
package com.netease.nimlib.team;

import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamServiceImpl implements TeamService {

    private static final class Group implements Team {
        final String id;
        final String name;
        final Map<String, Member> members = new LinkedHashMap<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }

        @Override
        public boolean isMyTeam() {
            return members.containsKey(NimCore.getAccount());
        }
    }

    private static final class Member implements TeamMember {
        final String tid;
        final String account;
        final Map<String, Object> extension;

        Member(String tid, String account, Map<String, Object> extension) {
            this.tid = tid;
            this.account = account;
            this.extension = extension;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }
    }

    private final Map<String, Group> groups = new HashMap<>();

    public synchronized void addMembers(String teamId, String name, Map<String, Map<String, Object>> members) {
        Group group = groups.get(teamId);
        if (group == null) {
            group = new Group(teamId, name);
            groups.put(teamId, group);
        }
        for (Map.Entry<String, Map<String, Object>> member : members.entrySet()) {
            group.members.put(member.getKey(), new Member(teamId, member.getKey(), member.getValue()));
        }
    }

    public synchronized void removeMember(String teamId, String account) {
        Group group = groups.get(teamId);
        if (group != null) {
            group.members.remove(account);
        }
    }

    /**
     * The real TeamService.searchTeam asks the NIM server for the group, but this stub looks only
     * among the groups that addMembers put in memory, so an id never passed to addMembers fails
     * with RES_ENONEXIST.
     */
    @Override
    public synchronized InvocationFuture<Team> searchTeam(String teamId) {
        Group group = groups.get(teamId);
        return group == null ? DoneFuture.failed(ResponseCode.RES_ENONEXIST) : DoneFuture.success(group);
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        Group group = groups.get(teamId);
        if (group == null) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return DoneFuture.success(new ArrayList<>(group.members.values()));
    }
}
