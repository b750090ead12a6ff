package cn.lannenia.peanut.bean;

/**
 * Whether the user may send pictures now: send_pic 1 allows it, any other value shows
 * send_pic_toast instead.
 */
public class StatusConfig {

    public int send_pic;
    public String send_pic_toast;
}
