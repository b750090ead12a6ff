/*
 * Read-only view of a gift send that callers can use without knowing the concrete attachment.
 * Beyond the sender, recipients and gift, it exposes series-sending state with a countdown in
 * seconds. The gift, repeat-send and draw getters are annotated nullable.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Nullable;

import app.user2.UserProfile;

import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

public interface LantaRenGiftAttachment {

    UserProfile getSender();

    List<IMUserInfo> getTargetUsers();

    @Nullable
    GiftBean getGift();

    String getSeriesSendId();

    int getSeriesSendNum();

    boolean getSeriesStop();

    long getSeriesCountDownSeconds();

    @Nullable
    SendGiftTimes getManyTimesInfo();

    @Nullable
    DrawGiftInfo getDrawGiftInfo();
}
