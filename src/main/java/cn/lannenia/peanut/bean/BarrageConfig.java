/*
 * Holds barrage settings: gift cells, red and blue instruction sets and a gift dispatch flag;
 * campBarrageInstruct picks the set that matches the private camp value.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class BarrageConfig {

    @Nullable
    public List<GameGiftCell> barrage_gift_list;

    @Nullable
    public BarrageInstruct red_instructs;
    @Nullable
    public BarrageInstruct blue_instructs;

    public boolean gift_dispatch;

    private int camp;

    @Nullable
    public BarrageInstruct campBarrageInstruct() {
        // 1 selects red and 2 selects blue; any other value, including the default 0, yields null.
        if (camp == 1) {
            return red_instructs;
        } else if (camp == 2) {
            return blue_instructs;
        } else {
            return null;
        }
    }
}
