// Stand-in for the NIM chat SDK's anti-spam option of a message (com.netease.nimlib.sdk.msg.model).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {

    public boolean enable = true;

    public String content;

    public String antiSpamConfigId;
}
