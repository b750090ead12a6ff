package com.lannenia.work.bean;

/**
 * One preset count of the gift panel's count picker, read from GiftCombineBean's gift_num_list.
 */
public class GiftNumberBean {
    public int num;
    public String desc;
}
