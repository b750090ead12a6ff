/*
 * Binds outgoing voice rows with the voice_out layout. The parent's convert draws the row first,
 * and then the root item is registered for clicks. MessageMenuHelper.bind then runs with false,
 * the flag the incoming provider sets to true.
 */
package app.chat.voice;

import androidx.annotation.NonNull;

import app.chatroom.message.RightMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class VoiceOutMessageProvider extends RightMessageProvider {
    public VoiceOutMessageProvider() {
        super(0);
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_voice_out;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        helper.addOnClickListener(R.id.root_item);
        MessageMenuHelper.bind(mContext, helper, item, false);
    }

    public VoiceOutMessageProvider(int i) {
        super(0);
    }
}
