/*
 * Exposes two optional pieces of game configuration, a banner block and a dynamic popup; either
 * may be null.
 */
package cn.lannenia.peanut.bean.game;

import cn.lannenia.peanut.bean.BannerBlockConfig;
import cn.lannenia.peanut.bean.GameDynamicPopup;

import annotations.Nullable2;

public interface InteractiveGameCommonConf {
    @Nullable2
    BannerBlockConfig bannerBlockConfig();

    @Nullable2
    GameDynamicPopup gameDynamicPopup();
}
