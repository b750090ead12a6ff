/*
 * Collects profile fields to update; sex is boxed so null can mean no change, while most strings
 * default to empty.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class UpdateUserInfo {
    /**
     * 音调
     */
    public String sound_ray;
    public String birthday = "";
    public String nick_name = "";
    public String signature = "";
    public String avatar = "";
    /**
     * 性别，null 时不修改
     */
    public Integer sex;
    public int update_default_status;
    public boolean complete;//完善信息状态，true已完善
    public List<MediaBean> medias;
}
