package cn.lannenia.im.bean;

/**
 * IM 配置：图片地址前缀
 */
public class IMConfig {
    public String img_prefix;
}
