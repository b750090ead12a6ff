/*
 * Holds the card the user submits as private fields with one getter and setter each: a caller
 * fills it through the setters, and the field names become the JSON keys. @Keep stops code
 * shrinking from renaming or removing them.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 提交交友（伴玩）名片：选中的标签、声音介绍（地址、md5、时长秒数、大小）、文字介绍、性别昵称和来源。
 * Sent as its JSON; fields left null are left out.
 */
@Keep
public class AccompanyCardBody {
    /**
     * Ids of the chosen tags; the setter stores the list as given, not copied, so later changes by
     * the caller show in the body.
     */
    private List<Integer> tag_ids;
    private String voice_url;
    private String content_md5;
    /**
     * Seconds as text, like the duration in AccompanyBean.
     */
    private String voice_duration;
    /**
     * Size of the voice file; Integer so it can stay unset.
     */
    private Integer content_size;
    private Integer sex;
    private String nick_name;
    private String text_content;
    private String source;
    /**
     * Integer, not boolean, so it can be left unset as well as carry a number.
     */
    private Integer skip_post_tip;

    public List<Integer> getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(List<Integer> tag_ids) {
        this.tag_ids = tag_ids;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getContent_md5() {
        return content_md5;
    }

    public void setContent_md5(String content_md5) {
        this.content_md5 = content_md5;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public Integer getContent_size() {
        return content_size;
    }

    public void setContent_size(Integer content_size) {
        this.content_size = content_size;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getSkip_post_tip() {
        return skip_post_tip;
    }

    public void setSkip_post_tip(Integer skip_post_tip) {
        this.skip_post_tip = skip_post_tip;
    }
}
