package cn.lannenia.peanut.bean;

/**
 * What a box gives when it is opened: the reward's icon and how many of it.
 */
public class BoxRewardBean {
    public String icon;
    public Integer count;
}
