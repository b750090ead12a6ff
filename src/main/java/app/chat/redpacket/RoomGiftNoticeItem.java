/*
 * Public-screen item for view type 66 in the voice room message list. It fills the shared base
 * layout with a join-fans-team line built from the sender's nickname.
 */
package app.chat.redpacket;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * 语音房粉丝团消息（view type 66，LantaRenFansAttachment）：发消息的人加入了房间的粉丝团。
 */
public class RoomGiftNoticeItem extends BaseMessageProvider {
    public RoomGiftNoticeItem() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to BaseMessageProvider.
     */
    public RoomGiftNoticeItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 66;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        helper.setText(R.id.tv_content, mContext.getString(R.string.join_fans_team_holder, String.valueOf(item.getNickName())));
    }
}
