/*
 * Adapts a three-argument Kotlin function to ChatRoomFragment.sendLuckyRedPacket, always passing
 * along the send dialog it holds.
 */
package app.chat.ui3;

import cn.lannenia.peanut.dialog.SendLuckyRedPackageDialog;
import cn.lannenia.peanut.module.message.chatroom.ChatRoomFragment;

import kotlin.jvm.functions.Function3;

/**
 * 作用: 拼手气红包发送
 */
public final class LuckyRedPackageSendCallback implements Function3 {
    public final ChatRoomFragment chatRoomFragment;
    public final SendLuckyRedPackageDialog sendDialog;

    public LuckyRedPackageSendCallback(ChatRoomFragment chatRoomFragment, SendLuckyRedPackageDialog sendDialog) {
        this.chatRoomFragment = chatRoomFragment;
        this.sendDialog = sendDialog;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        // Arguments are cast to Integer, Integer and String in that order, so other types throw
        // ClassCastException. The function then returns null.
        chatRoomFragment.sendLuckyRedPacket(this.sendDialog, (Integer)o, (Integer)o2, (String)o3);
        return null;
    }
}
