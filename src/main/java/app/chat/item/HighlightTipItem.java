/*
 * Renders a tip message into the tv_tips view. When the message extension has a "highlight" entry,
 * the first place that text appears in the message is shown as a coloured, underlined, clickable
 * span. Tapping the span passes the extension's "scheme" value, or "" when there is none, to the
 * shared click listener. Without a "highlight" entry the message is shown as plain text. View type
 * 7 and the tip layout tie this provider to its rows.
 */
package app.chat.item;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.common.span.ColorUnderlineSpan;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.Map;

/**
 * 提示 用颜色高亮部分文字
 */
public class HighlightTipItem extends BaseMessageProvider {

    public HighlightTipItem() {
        super(0);
    }

    public HighlightTipItem(int i) {
        super(0);
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper message, int position) {
        String content = message.getMessage().toString();
        Map<String, Object> extension = message.getExtension();
        if (extension != null && extension.containsKey("highlight")) {
            // 高亮部分字体
            SpannableString ss = new SpannableString(content);
            String highlight = extension.get("highlight").toString();
            String scheme = extension.containsKey("scheme") ? extension.get("scheme").toString() : "";
            // indexOf finds only the first match. For content "Tap here to join" and highlight
            // "here", index is 4 and the span covers 4..8. When the highlight is absent, the
            // result is -1 and the text is set with no span.
            int index = content.indexOf(highlight);
            if (index >= 0) {
                ColorUnderlineSpan span1 = new ColorUnderlineSpan(ContextCompat.getColor(mContext, R.color.color_5380f7), true) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // clickListener is read when the span is tapped, not when the row is
                        // bound.
                        if (clickListener != null) {
                            clickListener.onSchemeClick(scheme);
                        }
                    }
                };
                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, but
                // text inserted at its end does not.
                ss.setSpan(span1, index, index + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            TextView tvTip = holder.getView(R.id.tv_tips);
            tvTip.setText(ss);
            // Without LinkMovementMethod the clickable span would not receive taps.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.setText(R.id.tv_tips, content);
        }
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_tip;
    }
}
