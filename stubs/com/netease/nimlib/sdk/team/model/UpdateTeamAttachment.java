// Stand-in for the NIM chat SDK's group details changed notice (com.netease.nimlib.sdk.team.model).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class UpdateTeamAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
