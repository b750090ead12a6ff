// Stand-in for the NIM chat SDK's client anti-spam result (com.netease.nimlib.sdk.msg.result).
package com.netease.nimlib.sdk.msg.result;

import com.netease.nimlib.sdk.msg.enums.NIMClientAntispamOperateType;

public interface NIMClientAntispamResult {

    NIMClientAntispamOperateType getOperateType();

    String getReplacedText();
}
