/*
 * Holds one box's id, countdown, max flag, status code and an optional reward; the four STATUS_
 * constants name the status values.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

public class BoxBean {
    public long id;
    public long countdown;
    public static final int STATUS_NO = 0;
    public static final int STATUS_YES = 1;
    public static final int STATUS_YET = 2;
    public static final int STATUS_COUNT_DOWN = 3;
    public int status;
    public boolean max;
    @Nullable
    public BoxRewardBean reward;
}
