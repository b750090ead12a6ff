/*
 * Holds the user's setting switches as int codes. Each defaults to -1 (unset), except the
 * game-show flag, which defaults to 0.
 */
package cn.lannenia.peanut.bean.my;

import com.google.gson.annotations.SerializedName;

public class UserSettingInfo {
    public int anchor_status = -1;              //1-已开启，0-未开启,-1-未设置
    public int popularity_status = -1;          //1-已开启，0-未开启,-1-未设置
    public int wealth_status = -1;              //1-已开启，0-未开启,-1-未设置
    // 1-已开启 0 未开启
    @SerializedName("match_switch")
    public int matchSwitch = -1;
    public int custom_recommend_status = -1;    //1-已开启 2-未开启
    @SerializedName("set_game_show_status")
    public int setGameShowStatus = 0;           //1- 设置展示 0-不展示
    /**
     * Only the value 1 counts as open, so both 0 and the unset default -1 return false.
     */
    public boolean isOpenMatchSwitch() {
        return matchSwitch == 1;
    }

}
