// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): a source the app feeds itself; no caller implements it.
package com.netease.neliveplayer.sdk;

public interface NEMediaDataSource {
}
