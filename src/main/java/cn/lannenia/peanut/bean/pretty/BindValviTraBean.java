/*
 * Immutable holder of one nullable Long number, stored by the constructor and returned unchanged
 * by getNumber.
 */
package cn.lannenia.peanut.bean.pretty;

import annotations.Nullable2;

public final class BindValviTraBean {

    @Nullable2
    private final Long number;

    public BindValviTraBean(@Nullable2 Long number) {
        this.number = number;
    }

    @Nullable2
    public final Long getNumber() {
        return this.number;
    }
}
