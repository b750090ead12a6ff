// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): player settings the app names; nothing reads their contents.
package com.netease.neliveplayer.proxy.config;

public class NEPlayerConfig {
}
