// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): a value type the app names; nothing reads its contents.
package com.netease.neliveplayer.sdk.model;

public class NEDynamicLoadingConfig {
}
