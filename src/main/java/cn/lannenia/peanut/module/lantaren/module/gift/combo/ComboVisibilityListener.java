/*
 * Single-method callback that receives a visible flag when visibility changes.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

public interface ComboVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
