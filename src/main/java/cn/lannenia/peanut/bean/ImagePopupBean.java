/*
 * One home image popup: its id, link, image urls, whether it can be closed and how often it was
 * shown today.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 首页图片弹窗
 */
public class ImagePopupBean {
    public long id;
    public String link = "";
    public String dex = "";
    public List<String> images;
    /**
     * 1: 不可关闭
     */
    public int cant_close;
    /**
     * 今日已展示次数，保存在本地
     */
    public int todayShowCount;
}
