/*
 * Immutable value pairing a count with a GiftSendSource and an enabled flag; the static factories
 * fix the source, so callers choose only the count and, for three of the four sources, the flag.
 */
package app.item.option;

import androidx.annotation.NonNull;

import gift.GiftSendSource;

public final class OptionItem {
    public final int count;
    @NonNull
    public final GiftSendSource type;
    public final boolean enabled;

    /**
     * No validation is done, so any count, including zero or negative, is stored as given.
     */
    public OptionItem(int count, @NonNull GiftSendSource type, boolean enabled) {
        this.count = count;
        this.type = type;
        this.enabled = enabled;
    }

    @NonNull
    public static OptionItem ofQuantity(int count) {
        return new OptionItem(count, GiftSendSource.QUANTITY_OPTION, true);
    }

    @NonNull
    public static OptionItem ofDoubleClick(int count, boolean enabled) {
        return new OptionItem(count, GiftSendSource.DOUBLE_CLICK, enabled);
    }

    @NonNull
    public static OptionItem ofItemSend(int count, boolean enabled) {
        return new OptionItem(count, GiftSendSource.ITEM_SEND, enabled);
    }

    @NonNull
    public static OptionItem ofQuantityNoFlag(int count) {
        return new OptionItem(count, GiftSendSource.QUANTITY_OPTION, false);
    }

    @NonNull
    public static OptionItem ofOther(int count, boolean enabled) {
        return new OptionItem(count, GiftSendSource.OTHER, enabled);
    }

    public int getCount() {
        return count;
    }

    @NonNull
    public GiftSendSource getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
