/*
 * Draws outgoing messages of view type 32 as an outgoing text row, with the attachment's
 * description in tv_content.
 */
package placeholder;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.RightMessageProvider;

/**
 * Outgoing finger-guessing message, view type 32: its description in a text bubble.
 */
public class PlaceholderRightProvider extends RightMessageProvider {

    public PlaceholderRightProvider() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public PlaceholderRightProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        return 32;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_text_out;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        // The bubble's only content is getDesc(true).
        helper.setText(R.id.tv_content, command.getDesc(true));
    }
}
