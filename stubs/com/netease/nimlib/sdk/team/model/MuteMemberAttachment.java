// Stand-in for the NIM chat SDK's group mute notice (com.netease.nimlib.sdk.team.model).
package com.netease.nimlib.sdk.team.model;

import java.util.List;

public class MuteMemberAttachment extends MemberChangeAttachment {

    private final boolean mute;

    public MuteMemberAttachment(List<String> targets, boolean mute) {
        super(targets);
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
