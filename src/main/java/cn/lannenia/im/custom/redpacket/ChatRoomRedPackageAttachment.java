/*
 * Red-packet chat message built on ChatRoomBaseAttachment. Public fields hold the title, packet
 * id, status string and diamond amount. getDesc joins a red-tinted title resource with the
 * subtitle from getDescText. enableReceive uses status to decide whether the packet can still be
 * claimed, and getStatus maps status to a display label.
 */
package cn.lannenia.im.custom.redpacket;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 客户端自定义聊天室红包消息
 */

public class ChatRoomRedPackageAttachment extends ChatRoomBaseAttachment {
    public String title = "";
    // 红包Id
    public long rid;
    // 红包状态
    public String status;
    // 钻石
    public long diamonds;


    @Override
    public int getType() {
        return 30;
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK";
    }

    @Override
    public CharSequence getDesc(boolean includeSelfInfo) {
        SpannableString redTitleString = new SpannableString(CommonUtils2.getFormattedString(R.string.red_message));
        // The span covers the whole title. TextUtils.concat keeps spans, so only the title is
        // colored and the subtitle appended after it keeps the default color.
        redTitleString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF164D")), 0, redTitleString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(redTitleString, getDescText());
    }

    /**
     * 获取副标题文案
     */
    public String getDescText() {
        return CommonUtils2.getFormattedString(R.string.red_message_desc);
    }

    /**
     * 是否可领取
     */
    public boolean enableReceive() {
        // A null or empty status counts as claimable, the same as HAS_BEEN_SENT. RECEIVED or
        // REFUND, for example, return false.
        return TextUtils.equals(status, "HAS_BEEN_SENT") || TextUtils.isEmpty(status);
    }

    public String getTitle() {
        return title;
    }

    public long getRedPackageId() {
        return rid;
    }

    /**
     * 红包状态文案
     */
    public String getStatus() {
        // Tested first because a switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(status)) {
            return CommonUtils2.getFormattedString(R.string.click_view);
        }
        // HAS_BEEN_SENT and any unknown value fall to default and show the same label as an empty
        // status.
        switch (status) {
            case "RECEIVED":
                return CommonUtils2.getFormattedString(R.string.received);
            case "REFUND":
                return CommonUtils2.getFormattedString(R.string.txt_already_expire);
            default:
                return CommonUtils2.getFormattedString(R.string.click_view);
        }
    }

}
