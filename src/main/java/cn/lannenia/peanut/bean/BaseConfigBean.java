package cn.lannenia.peanut.bean;

/**
 * The remote "base" configuration read at start: the base URLs and, overseas, the list of
 * domains to test.
 */
public class BaseConfigBean {
    public BaseUrlBean base_url;
    public String overseasDomains;
}
