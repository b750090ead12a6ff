/*
 * Binds one SystemMessage into a list row registered under view type 1. It fills the time, a title
 * with an optional highlighted part, the content, a group whose visibility depends on the url or
 * the contract confirm type, and an optional image. Each view is set on every call, including the
 * hidden and cleared cases, because a reused holder can still hold values from an earlier message.
 */
package message;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.datetime.DateUtils;
import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.peanut.bean.SystemMessage;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class SystemMessageProvider extends BaseItemProvider<SystemMessage, BaseViewHolder> {
    public SystemMessageProvider() {
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return cn.lannenia.sweet.R.layout.item_system_message;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SystemMessage systemMessage, int position) {
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);
        // A create_time of 0 or less hides the time view instead of showing a formatted date.
        if (systemMessage.create_time > 0) {
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(DateUtils.INSTANCE.formatDate(systemMessage.create_time, "yyyy-MM-dd HH:mm"));
        } else {
            mTvTime.setVisibility(View.GONE);
        }
        CharSequence title = systemMessage.title;
        // Highlighting needs both the title and hl_part to be non-empty; otherwise the title is
        // shown as given.
        if (!TextUtils.isEmpty(systemMessage.hl_part)
                && !TextUtils.isEmpty(systemMessage.title)) {
            if (!systemMessage.title.contains(systemMessage.hl_part)) {
                title = systemMessage.title;
            } else {
                SpannableString ss = new SpannableString(title);
                // Only the first occurrence is colored. Example: title "You won 5 coins" with
                // hl_part "5 coins" gives start 8 and end 15.
                final int start = systemMessage.title.indexOf(systemMessage.hl_part);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        Color.parseColor("#FF4747"));
                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color and
                // text inserted at its end does not.
                ss.setSpan(colorSpan, start, start + systemMessage.hl_part.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                title = ss;
            }
        }
        // True for any of three contract confirm types; together with a non-empty url, it drives
        // the visibility of hide_group.
        boolean isWeddingMessage = TextUtils.equals(systemMessage.confirm_type, "CANCEL_REMOVE_CP_CONTRACT")
                || TextUtils.equals(systemMessage.confirm_type, "CREATE_CONTRACT")
                || TextUtils.equals(systemMessage.confirm_type, "CHANGE_CONTRACT");
        // The message and title views are toggled by whether their text is empty, and hide_group
        // by the url or contract flag.
        holder.setText(cn.lannenia.sweet.R.id.tv_message, systemMessage.content)
                .setGone(cn.lannenia.sweet.R.id.tv_message, !TextUtils.isEmpty(systemMessage.content))
                .setText(cn.dorlalin.rtc.R.id.tv_title, title)
                .setGone(cn.dorlalin.rtc.R.id.tv_title, !TextUtils.isEmpty(title))
                .setGone(cn.lannenia.sweet.R.id.hide_group, !TextUtils.isEmpty(systemMessage.url) || isWeddingMessage);

        NetImageView adIv = holder.getView(cn.lannenia.sweet.R.id.ad_iv);
        View imgParentView = holder.getView(cn.lannenia.sweet.R.id.img_parent_view);
        if (TextUtils.isEmpty(systemMessage.image)) {
            imgParentView.setVisibility(View.GONE);
            // Clearing the image with resource 0 keeps a reused row from showing the picture of a
            // previous message.
            adIv.setImageResource(0);
        } else {
            imgParentView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(mContext, adIv, systemMessage.image);
        }
    }

    public SystemMessageProvider(int i) {
    }
}
