/*
 * Chat-room attachment for "CHAT_ROOM_LOTTERY_MSG" whose public fields carry the message, ids,
 * visual settings, highlights and rewards. Its description is the message.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.bean.Reward;

import java.util.List;

public class ChatRoomLotteryAttachment extends ChatRoomBaseAttachment {

    public String message = "";
    public long uid;
    public long source_room_id;
    public String vest_bag;
    public String background = "";
    public String background_color = "";
    public String placeholder = "";

    public String platform;

    public int min_wealth_level;

    /**
     * Only the value 1 restricts the click. Any other value, including the unset 0, makes
     * toUserProfile return true.
     */
    public int force_click;    //0 可以点击 进入房间或 跳转到资料页    1 只能进入房间

    public @Nullable
    List<HighLightBean> hl_texts;

    public @Nullable
    List<Reward> rewards;

    @Override
    public String getDesc(boolean isShort) {
        return message;
    }

    @Override
    public int getType() {
        return 63;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_LOTTERY_MSG";
    }

    /**
     * True for every force_click value except 1; for example, 0 and 2 give true and 1 gives false.
     */
    public boolean toUserProfile(){
        return force_click != 1;
    }

}
