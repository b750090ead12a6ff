/*
 * Message filter that hands each ignore decision to IMManager.isIgnored and returns its answer
 * unchanged.
 */
package antispam;

import cn.lannenia.im.IMManager;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

public final class ChatMessageFilter implements IMMessageFilter {
    @Override
    public final boolean shouldIgnore(IMMessage imMessage) {
        return IMManager.isIgnored(imMessage);
    }
}
