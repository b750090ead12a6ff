// Stand-in for the NIM chat SDK's vendor push keys (com.netease.nimlib.sdk.mixpush).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {

    public String xmAppId;

    public String xmAppKey;

    public String hwAppId;

    public String oppoAppKey;

    public String oppoAppSercet;
}
