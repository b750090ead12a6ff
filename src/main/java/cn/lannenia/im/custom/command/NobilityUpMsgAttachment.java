/*
 * Serializable attachment of type 68 ("NOBLE_LEVEL_UP") for a noble level-up: a level and a text,
 * three svg urls, a schema string, a list of privileges and optional create-alliance data. Every
 * String field starts as an empty string except createAllianceToast, which has no default and no
 * setter. Getters return the fields directly, and showCreateAlliance turns the int flag into a
 * boolean.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.NoblePrivilegesBean;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NobilityUpMsgAttachment implements IAttachmentBean, Serializable {

    /**
     * The setters accept null, so these empty-string defaults do not promise non-null values.
     */
    private String level = "";
    private String text = "";
    private String svg_url = "";
    private String svg_ext_url = "";

    private String svg_static_url ="";

    @SerializedName("create_alliance_toast")
    private String createAllianceToast;

    /**
     * 1 表示显示创建家族入口
     */
    @SerializedName("show_create_alliance")
    private int showCreateAlliance = 0;

    private String schema="";
    private List<NoblePrivilegesBean> noble_privileges;

    @Override
    public String getDesc(boolean z) {
        // Returns the class name as a fixed string for both values of the flag.
        return "NobilityUpMsgAttachment";
    }

    public String getCreateAllianceToast() {
        return createAllianceToast;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String getMsgType() {
        return "NOBLE_LEVEL_UP";
    }

    public List<NoblePrivilegesBean> getNoble_privileges() {
        return noble_privileges;
    }

    public String getSchema() {
        return schema;
    }

    public String getSvgExtUrl() {
        return svg_ext_url;
    }

    public String getSvgUrl() {
        return svg_url;
    }

    public String getSvg_static_url() {
        return svg_static_url;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 68;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNoble_privileges(List<NoblePrivilegesBean> list) {
        this.noble_privileges = list;
    }

    public void setSchema(String str) {
        this.schema = str;
    }

    public void setSvgExtUrl(String str) {
        this.svg_ext_url = str;
    }

    public void setSvgUrl(String str) {
        this.svg_url = str;
    }

    public void setSvg_static_url(String svg_static_url) {
        this.svg_static_url = svg_static_url;
    }

    public void setText(String str) {
        this.text = str;
    }

    /**
     * True only for the value 1; 0 (the default), 2 or any other number gives false.
     */
    public boolean showCreateAlliance() {
        return 1 == showCreateAlliance;
    }
}
