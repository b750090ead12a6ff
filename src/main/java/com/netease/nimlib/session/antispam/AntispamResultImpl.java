/*
 * Wraps a client antispam outcome as an operate type plus the text to show, built either directly
 * or from a local antispam check result.
 */
package com.netease.nimlib.session.antispam;

import com.netease.nimlib.sdk.msg.enums.NIMClientAntispamOperateType;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.result.NIMClientAntispamResult;

public class AntispamResultImpl implements NIMClientAntispamResult {
    private final NIMClientAntispamOperateType operateType;
    private final String replacedText;

    public AntispamResultImpl(NIMClientAntispamOperateType operateType, String replacedText) {
        this.operateType = operateType;
        this.replacedText = replacedText;
    }

    /**
     * Returns null when no local result exists, so callers must null-check before reading the type
     * or text.
     */
    public static AntispamResultImpl fromLocalResult(LocalAntiSpamResult localResult, String text) {
        if (localResult == null) {
            return null;
        }
        NIMClientAntispamOperateType type = NIMClientAntispamOperateType.typeOfValue(localResult.getOperator());
        // Only the replace operation takes the substitute content from the local result; any other
        // type keeps the caller's original text unchanged.
        if (type == NIMClientAntispamOperateType.NIM_CLIENT_ANTISPAM_OPERATE_REPLACE) {
            return new AntispamResultImpl(type, localResult.getContent());
        } else {
            return new AntispamResultImpl(type, text);
        }
    }

    @Override
    public NIMClientAntispamOperateType getOperateType() {
        return this.operateType;
    }

    @Override
    public String getReplacedText() {
        return this.replacedText;
    }

    @Override
    public String toString() {
        return "V2NIMClientAntispamResultImpl{" +
                "operateType=" + this.operateType +
                ", replacedText='" + this.replacedText + '\'' +
                '}';
    }
}
