/*
 * Wraps the prefix list of the image url prefix setting.
 */
package cn.lannenia.peanut.bean;

import com.lannenia.work.bean.Prefix;

import java.util.List;

/**
 * 图片地址前缀配置
 */
public class ImagePrefixBean {
    public List<Prefix> prefix_map;
}
