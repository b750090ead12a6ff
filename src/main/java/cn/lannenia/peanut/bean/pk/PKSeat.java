/*
 * Mutable seat value. Only i is set on construction, and s starts as an empty string.
 */
package cn.lannenia.peanut.bean.pk;

import androidx.annotation.Nullable;

public class PKSeat {
    @Nullable
    public String a;
    public int g;
    public String n;
    public long u;
    public int volume;
    public int i;
    public String s = "";

    public PKSeat(int i) {
        this.i = i;
    }
}
