package app.chat.message;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.chat.emoji.EmojiTextUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Fills a text message's bubble (tv_content): the text with its emoji drawn in, and its links
 * clickable when asked for. A long press on the bubble reaches the list's long-click handler,
 * which copies the text.
 */
public class MessageBubbleBinder {

    public static void bind(Context context, DefaultViewHolder helper, IMessageWrapper data, boolean clickableLinks) {
        bindBubble(context, helper, data, clickableLinks);
    }

    public static void bindBubble(Context context, DefaultViewHolder helper, IMessageWrapper data, boolean clickableLinks) {
        TextView content = helper.getView(R.id.tv_content);
        if (content == null || data == null) {
            return;
        }
        CharSequence message = data.getMessage();
        content.setText(EmojiTextUtils.buildLinkAndEmojiSpannable(context, message == null ? "" : message.toString(),
                EmojiTextUtils.SCALE_DEFAULT, -1, clickableLinks));
        if (clickableLinks) {
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        helper.addOnLongClickListener(R.id.tv_content);
    }
}
