package app.seat;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * PK 进入最后阶段的通知（view type 62，ChatRoomPKHomeStretchAttachment，不带内容）。
 */
public class SeatNoticeItem extends BaseMessageProvider {
    public SeatNoticeItem() {
        super(0);
    }

    public SeatNoticeItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 62;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        helper.setText(R.id.tv_content, R.string.txt_voice_room_pk_home_stretch_time);
    }
}
