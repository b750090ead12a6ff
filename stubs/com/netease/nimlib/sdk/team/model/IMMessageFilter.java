// Stand-in for the NIM chat SDK's incoming message filter (com.netease.nimlib.sdk.team.model): a
// message it ignores is neither stored nor counted.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {

    boolean shouldIgnore(IMMessage message);
}
