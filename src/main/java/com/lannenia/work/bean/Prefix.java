package com.lannenia.work.bean;

/**
 * One row of the image_prefix.json asset: an image host prefix and the placeholder that stands for
 * it in stored urls.
 */
public class Prefix {
    public String prefix;
    public String placeholder;
}
