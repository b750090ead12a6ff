/*
 * Maps each gift-send trigger to its wire string; OTHER carries null, which getValue returns to
 * the caller as is.
 */
package gift;

import androidx.annotation.Nullable;

/**
 * 送礼来源：送礼请求的 send_source 字段，OTHER 不上报
 */
public enum GiftSendSource {
    QUANTITY_OPTION("quantity_option"),
    DOUBLE_CLICK("double_click"),
    ITEM_SEND("item_send"),
    OTHER(null);

    @Nullable
    private final String value;

    GiftSendSource(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
