/*
 * Renders the end-of-PK system message. It takes the result list from either version of the PK
 * match info attachment and joins the screen texts of the results into a single block, with one
 * line for each result.
 */
package app.lantaren.item;

import android.text.TextUtils;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoV2Attachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.PridaTecOverBean;

import java.util.List;

/**
 * PK 结束的系统消息（view type 61）：每个房间的 PK 结果屏显文字，一行一个。
 */
public class LantaRenSysMsgItem extends BaseMessageProvider {
    public LantaRenSysMsgItem() {
        super(0);
    }

    public LantaRenSysMsgItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 61;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
        List<PridaTecOverBean> results = null;
        // Both attachment versions carry a matching_infos list. Any other command leaves results
        // null and the text empty.
        if (command instanceof ChatRoomPKMatchInfoAttachment) {
            results = ((ChatRoomPKMatchInfoAttachment) command).matching_infos;
        } else if (command instanceof ChatRoomPKMatchInfoV2Attachment) {
            results = ((ChatRoomPKMatchInfoV2Attachment) command).matching_infos;
        }
        StringBuilder text = new StringBuilder();
        if (results != null) {
            for (PridaTecOverBean result : results) {
                // Null results and results with empty screen text are skipped, so no blank lines
                // appear.
                if (result != null && !TextUtils.isEmpty(result.getPkOverScreenMsg())) {
                    // A newline goes before every kept text except the first. For example, texts
                    // A, empty and B give A, then a newline, then B.
                    text.append(text.length() == 0 ? "" : "\n").append(result.getPkOverScreenMsg());
                }
            }
        }
        // An empty builder still sets the text, which clears whatever a recycled view showed
        // before.
        helper.setText(R.id.tv_content, text);
    }
}
