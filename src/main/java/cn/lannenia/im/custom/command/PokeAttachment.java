/*
 * Attachment of type 64 ("P2P_POKE_TIP") for a poke between two users, named by sender and
 * receiver strings. getDesc and getContentDesc choose their text the same way. For your own
 * message with a receiver they use poke_to with the receiver; otherwise they use poke_from with
 * the sender, and if that is empty too they return an empty string. getContentDesc also colors the
 * inserted name.
 */
package cn.lannenia.im.custom.command;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppContextHolder;

/**
 * 拍一拍
 */
public class PokeAttachment implements IAttachmentBean {
    public String m_sender;//抖动发送者
    public String m_receiver;//抖动接收者
    public boolean poke_anim;//是否播放抖动动画

    public PokeAttachment(String sender, String receiver) {
        this.m_sender = sender;
        this.m_receiver = receiver;
    }

    @Override
    public String getMsgType() {
        return "P2P_POKE_TIP";
    }

    public CharSequence getContentDesc(boolean isMine) {
        if (isMine && !TextUtils.isEmpty(m_receiver)) {
            String json = AppContextHolder.getContext().getString(R.string.poke_to, m_receiver);
            SpannableString spannableString = new SpannableString(json);
            // Colors the name at its first occurrence, from index up to index plus its length;
            // e.g. receiver "Ann" found at index 4 colors characters 4 to 6.
            int index = json.indexOf(m_receiver);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_333333)), index, index + m_receiver.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (!TextUtils.isEmpty(m_sender)) {
            String json = AppContextHolder.getContext().getString(R.string.poke_from, m_sender);
            SpannableString spannableString = new SpannableString(json);
            int index = json.indexOf(m_sender);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_333333)), index, index + m_sender.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        // If both names are empty or null, the result is an empty string, not null.
        return "";
    }

    @Override
    public CharSequence getDesc(boolean isMine) {
        if (isMine && !TextUtils.isEmpty(m_receiver)) {
            return AppContextHolder.getContext().getString(R.string.poke_to, m_receiver);
        } else if (!TextUtils.isEmpty(m_sender)) {
            return AppContextHolder.getContext().getString(R.string.poke_from, m_sender);
        }
        return "";
    }

    @Override
    public int getType() {
        return 64;
    }
}
