package cn.lannenia.peanut.bean;

/**
 * The base URLs of the remote "base" configuration: the API's, the analytics collector's and the
 * H5 pages'.
 */
public class BaseUrlBean {
    public String peanut_service_base_url;
    public String log_peanut_collect_url;
    public String h5_base_url;
}
