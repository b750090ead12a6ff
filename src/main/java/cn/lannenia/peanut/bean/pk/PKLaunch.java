/*
 * Holds an optional string l and an optional string list i.
 */
package cn.lannenia.peanut.bean.pk;

import androidx.annotation.Nullable;

import java.util.List;

public class PKLaunch {
    @Nullable
    public String l;

    @Nullable
    public List<String> i;
}
