/*
 * Binds incoming voice message rows with the voice_in layout. convertBody fills the row with false
 * as its last argument, and the root item is registered for clicks. MessageMenuHelper.bind is then
 * called with true, the flag the outgoing provider passes as false.
 */
package app.chat.voice;

import androidx.annotation.NonNull;

import app.chatroom.message.LeftMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public class VoiceInMessageProvider extends LeftMessageProvider {
    public VoiceInMessageProvider() {
        super(0);
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_voice_in;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        convertBody(helper, data, position, false);
        helper.addOnClickListener(R.id.root_item);
        MessageMenuHelper.bind(mContext, helper, data, true);
    }

    public VoiceInMessageProvider(int i) {
        super(0);
    }
}
