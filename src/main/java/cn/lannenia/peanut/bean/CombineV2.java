/*
 * Holds the optional list of message tabs, each with its own items.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class CombineV2 {
    @Nullable
    public List<CombineV2Tab> tabs;

}
