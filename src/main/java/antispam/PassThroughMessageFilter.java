/*
 * Message filter whose shouldIgnore returns false for every message, so none is ignored.
 */
package antispam;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

public final class PassThroughMessageFilter implements IMMessageFilter {
    @Override
    public final boolean shouldIgnore(IMMessage imMessage) {
        return false;
    }
}
