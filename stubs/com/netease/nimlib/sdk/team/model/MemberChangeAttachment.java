// Stand-in for the NIM chat SDK's group membership notice (com.netease.nimlib.sdk.team.model): the
// accounts that joined or were removed.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONArray;

import java.util.List;

public class MemberChangeAttachment implements MsgAttachment {

    private final List<String> targets;

    public MemberChangeAttachment(List<String> targets) {
        this.targets = targets;
    }

    public List<String> getTargets() {
        return targets;
    }

    @Override
    public String toJson(boolean send) {
        return new JSONArray(targets).toString();
    }
}
