/*
 * Mutable data holder with two int and three String public fields and no behaviour.
 */
package cn.lannenia.im.bean;

public class LantaRenCommonBroadcastDetail {
    public int t;
    public String c;
    public int s;
    public String u;
    public String d;
}
