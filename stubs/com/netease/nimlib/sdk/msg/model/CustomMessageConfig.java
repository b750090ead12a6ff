// Stand-in for the NIM chat SDK's per-message switches (com.netease.nimlib.sdk.msg.model): whether
// the message is kept in history, roams, counts as unread and is pushed.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {

    public boolean enableHistory = true;

    public boolean enableRoaming = true;

    public boolean enableSelfSync = true;

    public boolean enablePush = true;

    public boolean enablePushNick = true;

    public boolean enableUnreadCount = true;

    public boolean enableRoute = true;

    public boolean enablePersist = true;
}
