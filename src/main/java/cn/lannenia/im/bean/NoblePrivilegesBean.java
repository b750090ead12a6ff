package cn.lannenia.im.bean;

/**
 * One privilege of a noble rank, as the rank-up message lists them: its name, its description and
 * its picture.
 */
public class NoblePrivilegesBean {
    public String name;
    public String desc;
    public String image_url;
}
