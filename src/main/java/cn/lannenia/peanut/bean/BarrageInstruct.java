package cn.lannenia.peanut.bean;

/**
 * One camp's instructions in barrage mode: the command its fire button sends.
 */
public class BarrageInstruct {
    public String fire_commond;
}
