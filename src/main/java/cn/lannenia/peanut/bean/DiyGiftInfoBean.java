/*
 * Immutable holder for gift boxes and gifts, set once by the constructor and read through getters;
 * either list may be null.
 */
package cn.lannenia.peanut.bean;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class DiyGiftInfoBean {

    @Nullable
    private final List<GiftBox> gift_boxs;

    @Nullable
    private final List<GiftCell> gifts;

    public DiyGiftInfoBean(@Nullable List<GiftBox> gift_boxs, @Nullable List<? extends GiftCell> gifts) {
        this.gift_boxs = gift_boxs;
        // Stores the caller's list itself through an unchecked cast; treat getGifts as read-only
        // when that list was built for a narrower GiftCell subtype.
        this.gifts = (List<GiftCell>) gifts;
    }

    @Nullable
    public final List<GiftBox> getGift_boxs() {
        return this.gift_boxs;
    }

    @Nullable
    public final List<GiftCell> getGifts() {
        return this.gifts;
    }
}
