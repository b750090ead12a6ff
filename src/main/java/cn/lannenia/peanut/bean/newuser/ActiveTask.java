/*
 * Describes one active task: its type, name, scheme, status string and an optional reward list.
 */
package cn.lannenia.peanut.bean.newuser;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.home.sign.Rewards;

import java.util.List;

public class ActiveTask {
    /**
     * Known status values; status is a plain String, so it is not limited to these three.
     */
    public static final String STATUS_NOT_FINISH = "NOT_FINISH";
    public static final String STATUS_FINISH = "FINISH";
    public static final String STATUS_REWARD = "REWARD";
    public String type;
    public String name;
    public String scheme;
    public String status;
    @Nullable
    public List<Rewards> reward_info;
}
