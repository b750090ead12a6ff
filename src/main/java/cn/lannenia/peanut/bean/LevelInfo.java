/*
 * Plain holder for a level and its progress counters; desc and icon start as empty strings, not
 * null.
 */
package cn.lannenia.peanut.bean;

public class LevelInfo {
    public int level;
    public String desc = "";
    public int current;
    public int count;
    public String icon = "";
}
