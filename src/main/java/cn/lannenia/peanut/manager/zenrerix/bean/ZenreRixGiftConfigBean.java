/*
 * Immutable holder for a nullable map from string keys to lists of LargeRechargeConfigBean; the
 * constructor stores the map reference and the getter returns that same reference.
 */
package cn.lannenia.peanut.manager.zenrerix.bean;

import androidx.annotation.Keep;

import cn.lannenia.peanut.manager.recharge.bean.LargeRechargeConfigBean;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class ZenreRixGiftConfigBean {
    @Nullable
    private final HashMap<String, ArrayList<LargeRechargeConfigBean>> config_map;

    public ZenreRixGiftConfigBean(@Nullable final HashMap<String, ArrayList<LargeRechargeConfigBean>> hashMap) {
        this.config_map = hashMap;
    }

    @Nullable
    public final HashMap<String, ArrayList<LargeRechargeConfigBean>> getConfig_map() {
        return this.config_map;
    }
}
