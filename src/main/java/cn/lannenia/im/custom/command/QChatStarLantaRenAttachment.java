/*
 * Attachment for sharing a star entry, holding channel, server and display fields under message
 * type STAR_SHARE_TYPE and numeric type 78.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.ResourceUtils;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

public class QChatStarLantaRenAttachment implements IAttachmentBean {
    public long channel_id;
    public String cover;
    public Long server_id;
    public String share_type;
    public String star_name;
    public String sub_title;
    public String title;

    /**
     * Looks up the resource string on each call, so it follows the current resources.
     */
    @Override
    public CharSequence getDesc(boolean flag) {
        return ResourceUtils.getString(R.string.star_message);
    }

    @Override
    public String getMsgType() {
        return "STAR_SHARE_TYPE";
    }

    @Override
    public int getType() {
        return 78;
    }

    /**
     * Parameter order differs from field order: cover comes last, and serverId is a nullable Long
     * while channelId is a primitive long.
     */
    public QChatStarLantaRenAttachment(String shareType, long channelId, String title, Long serverId, String starName, String subTitle, String cover) {
        this.share_type = shareType;
        this.channel_id = channelId;
        this.title = title;
        this.cover = cover;
        this.server_id = serverId;
        this.sub_title = subTitle;
        this.star_name = starName;
    }
}
