package placeholder;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.LeftMessageProvider;

/**
 * Incoming finger-guessing message, view type 31. The chat list draws no animation for it, so
 * the row shows the message's own description in a text bubble in its place.
 */
public class PlaceholderLeftProvider extends LeftMessageProvider {

    public PlaceholderLeftProvider() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public PlaceholderLeftProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        // The outgoing message uses 32.
        return 31;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_text_in;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        helper.setText(R.id.tv_content, command.getDesc(true));
    }
}
