/*
 * Answers the affordability question for gift items by reading the adapter's priceDisplay flag on
 * each call, so later changes show up.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

public final class AdapterAffordability implements GiftItemProvider.GiftAffordability {
    public final GiftAdapter adapter;

    public AdapterAffordability(GiftAdapter giftAdapter) {
        this.adapter = giftAdapter;
    }

    @Override
    public final boolean isAffordable() {
        return this.adapter.priceDisplay;
    }
}
