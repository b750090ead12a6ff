package cn.lannenia.peanut.bean;

/**
 * The splash ad: its id, image and the scheme its click opens, how many times a day it may show,
 * and the extra data (dex) reported with it.
 */
public class AdsConfig {
    public long id;
    public String image;
    public String schema;
    public int count;
    public String dex;
}
