/*
 * Holds two nullable gift collections, a list of gift-count entries and a map from a long id to
 * gift entries, set and read through plain accessors.
 */
package com.lannenia.work.bean;

import annotations.Nullable2;

import java.util.List;
import java.util.Map;

public final class GiftCombineBean {
    @Nullable2
    private List<? extends GiftNumberBean> gift_num_list;
    @Nullable2
    private Map<Long, ? extends GiftBean> gifts;
    
    @Nullable2
    public final List<GiftNumberBean> getGift_num_list() {
        // Returns the stored list itself, or null if never set; the cast is unchecked and makes no
        // copy.
        return (List<GiftNumberBean>) gift_num_list;
    }
    
    @Nullable2
    public final Map<Long, GiftBean> getGifts() {
        // Same as the list getter: the stored map or null, returned uncast at runtime.
        return (Map<Long, GiftBean>) gifts;
    }
    
    public final void setGift_num_list(@Nullable2 List<? extends GiftNumberBean> gift_num_list) {
        this.gift_num_list = gift_num_list;
    }
    
    public final void setGifts(@Nullable2 Map<Long, ? extends GiftBean> gifts) {
        this.gifts = gifts;
    }
}
