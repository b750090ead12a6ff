/*
 * Message filter that delegates the ignore decision to SessionKeyUtil.shouldIgnore; true means the
 * message is skipped.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.session.SessionKeyUtil;

public final class SessionMessageFilter implements IMMessageFilter {
    public SessionMessageFilter() {}

    @Override
    public final boolean shouldIgnore(IMMessage message) {
        // The result is passed straight through, so this filter applies SessionKeyUtil's ignore
        // rule as it stands.
        return SessionKeyUtil.shouldIgnore(message);
    }

    public SessionMessageFilter(int i) {}
}
