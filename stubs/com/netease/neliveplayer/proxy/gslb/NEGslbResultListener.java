// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): where a server resolution's answer goes; no caller implements it.
package com.netease.neliveplayer.proxy.gslb;

public interface NEGslbResultListener {
}
