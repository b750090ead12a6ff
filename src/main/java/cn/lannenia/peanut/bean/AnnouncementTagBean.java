/*
 * Plain holder of a uid, an integer status and a days value kept as text.
 */
package cn.lannenia.peanut.bean;

public class AnnouncementTagBean {
    public long uid;
    public int status;
    public String days;

}
