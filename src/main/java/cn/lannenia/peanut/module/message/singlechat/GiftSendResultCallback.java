/*
 * Handles the gift picked in the CP send-gift dialog by choosing one of three fragment actions
 * from the type and the fragment's pending message.
 */
package cn.lannenia.peanut.module.message.singlechat;

import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.bean.cp.IMCpGiftBean;
import cn.lannenia.peanut.bean.cp.IMCpSendGiftDialogBean;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public class GiftSendResultCallback implements Function2<Integer, IMCpGiftBean, Unit> {
    public final GiftListCallback listCallback;
    public final IMCpSendGiftDialogBean dialogBean;

    public GiftSendResultCallback(GiftListCallback listCallback, IMCpSendGiftDialogBean dialog) {
        this.listCallback = listCallback;
        this.dialogBean = dialog;
    }

    @Override 
    public Unit invoke(Integer type, IMCpGiftBean selectedGift) {
        // Any exception, such as from a null selectedGift in the later branches, is swallowed and
        // Unit is still returned.
        try {
            // type is null-checked before unboxing; null or 0 sends a new invite, any other type
            // answers the pending card message if one exists, or else the dialog's invite.
            if (type == null || type == 0) {
                listCallback.fragment.sendCpGiftInvite(selectedGift);
            } else if (listCallback.fragment.pendingMessage != null) {
                // A gift with no id is sent as -1.
                long giftIdValue = -1L;
                if (selectedGift.getId() != null) {
                    giftIdValue = selectedGift.getId();
                }
                listCallback.fragment.handleCpCardCommand(listCallback.fragment.pendingMessage, 2, giftIdValue);
            } else {
                long giftIdValue = -1L;
                if (selectedGift.getId() != null) {
                    giftIdValue = selectedGift.getId();
                }
                Long inviteId = dialogBean.getInviteId();
                // E.g. type 1 with no pending message and invite id 5 calls sendCpOption(5, 1,
                // giftId, matching message); invite id 0 or null sends nothing.
                if (inviteId != null && inviteId > 0) {
                    IMessageWrapper messageWrapper = listCallback.fragment.findInviteMessage(inviteId);
                    listCallback.fragment.sendCpOption(inviteId, 1, giftIdValue, messageWrapper);
                }
            }
        } catch (Throwable ignored) {

        }
        return Unit.INSTANCE;
    }
}
