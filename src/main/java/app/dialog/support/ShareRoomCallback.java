/*
 * Kotlin Function1 that casts its argument to ShareBean, hands it to the held ShareRoomDialog's
 * updateShareInfo and returns Unit; an argument of another type fails with ClassCastException.
 */
package app.dialog.support;

import cn.lannenia.peanut.bean.room.ShareBean;
import cn.lannenia.peanut.dialog.ShareRoomDialog;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * 收到 ShareBean 后更新 ShareRoomDialog 的分享信息。
 */
public final class ShareRoomCallback implements Function1 {
    public final ShareRoomDialog dialog;

    public ShareRoomCallback(ShareRoomDialog dialog) { this.dialog = dialog; }

    @Override
    public final Object invoke(Object p) { dialog.updateShareInfo((ShareBean) p); return Unit.INSTANCE; }
}
