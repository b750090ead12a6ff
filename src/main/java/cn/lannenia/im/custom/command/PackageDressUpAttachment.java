/*
 * Attachment of type 71 ("PACKAGE_DRESS_UP") built from an icon and a name; its description is the
 * dress_up resource string.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

public class PackageDressUpAttachment implements IAttachmentBean {

    public String icon;
    public String name;

    /**
     * Takes the icon first and the name second; both are strings, so swapped arguments would
     * compile without error.
     */
    public PackageDressUpAttachment(String str, String str2) {
        this.icon = str;
        this.name = str2;
    }

    @Override
    public String getMsgType() {
        return "PACKAGE_DRESS_UP";
    }

    @Override
    public String getDesc(boolean z) {
        return CommonUtils2.getFormattedString(R.string.dress_up);
    }

    @Override
    public int getType() {
        return 71;
    }
}
