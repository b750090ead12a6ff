/*
 * Read-only attachment for "ALLIANCE_CONFORM_CREATE" holding a title, a subtitle and display text.
 * SerializedName maps the snake_case keys "sub_title" and "show_desc" onto two of the fields. The
 * class is also Serializable.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;

import java.io.Serializable;

public final class AllianceConformCreateAttachment implements IAttachmentBean, Serializable {


    @SerializedName("sub_title")
    private final @l_2
    String subTitle;
    @SerializedName("show_desc")
    private final @l_2
    String showDesc;

    private final @l_2
    String title;

    /**
     * The fields are final and have no setters, so these empty strings are the only values Java
     * code here assigns. When Gson builds the object through this constructor, a key missing from
     * the JSON leaves its empty string in place.
     */
    public AllianceConformCreateAttachment() {
        title = "";
        subTitle = "";
        showDesc = "";
    }

    @Override
    public @l_2
    String getDesc(boolean isShort) {
        // Returns the class name as a fixed description rather than any field, whatever isShort
        // is.
        return "AllianceConformCreateAttachment";
    }

    @Override
    public int getType() {
        return 139;
    }

    @Override
    public @l_2
    String getMsgType() {
        return "ALLIANCE_CONFORM_CREATE";
    }

    public final @l_2
    String getSubTitle() {
        return subTitle;
    }

    public final @l_2
    String getShowDesc() {
        return showDesc;
    }

    public final @l_2
    String getTitle() {
        return title;
    }
}
