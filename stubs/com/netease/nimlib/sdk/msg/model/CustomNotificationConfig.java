// Stand-in for the NIM chat SDK's custom notification switches (com.netease.nimlib.sdk.msg.model).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {

    public boolean enablePush = true;

    public boolean enablePushNick = false;

    public boolean enableUnreadCount = true;
}
