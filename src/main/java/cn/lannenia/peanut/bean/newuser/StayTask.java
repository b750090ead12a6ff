package cn.lannenia.peanut.bean.newuser;

import cn.lannenia.peanut.bean.home.sign.Rewards;

/**
 * One stage of the newcomer's stay task: its reward, and whether it has been given (reward 1).
 */
public class StayTask {
    public int reward;
    public Rewards reward_info;
}
