// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): a resolved server, which the app names; nothing reads its contents.
package com.netease.neliveplayer.proxy.gslb;

public class NEGslbServerModel {
}
