/*
 * Gates a gift send behind at most one confirmation dialog, shown when the account has not yet
 * confirmed a first send, when the total reaches the large-amount threshold, or both. With no
 * dialog needed, proceedWork runs at once. The dialog field holds the one open dialog, and every
 * listener first checks that it still points at its own dialog, so whichever exit path runs first
 * (confirm, cancel, outside touch, dismiss or a failed show) is the only one that acts.
 * dialogAction receives null when the dialog is shown, 1 on confirm and 2 on cancel. clearAutoSend
 * runs on every path that does not end in proceedWork.
 */
package app.gift3;

import androidx.fragment.app.FragmentActivity;

import app.chat.safe.AccountManager;
import support.CommonDialogListener;
import app.util.SpUtils;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.sweet.R;

import java.math.BigInteger;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

public final class GiftSendConfirmer {

    /**
     * The dialog currently open, or null; it is set just before show and cleared by whichever exit
     * path runs first.
     */
    public CommonDialog dialog;

    public GiftSendConfirmer() {
    }

    public void confirmAndSend(
            FragmentActivity activity,
            boolean showFirstSend,
            String str, int comboTimes, int groupSize, int quantityValue,
            boolean b, int sendAction, BooleanSupplier interactionEnabled,
            Runnable proceedWork,
            Runnable clearAutoSend,
            BiConsumer<Boolean, Integer> dialogAction) {
        // 已经有确认框在展示。
        if (dialog != null) {
            // A second request while a dialog is open is dropped rather than queued; only the
            // pending auto-send is cleared.
            clearAutoSend.run();
            return;
        }
        long uid = AccountManager.getUid4();
        // Requires a positive uid, enabled interaction and a live activity; otherwise nothing is
        // shown and nothing is sent.
        if (!(uid > 0L && interactionEnabled.getAsBoolean())
                || activity.isFinishing()
                || activity.isDestroyed()) {
            clearAutoSend.run();
            return;
        }

        // The flag key is built from the prefix together with the uid, so the first-send
        // confirmation is tracked per account.
        String firstSendFlagKey = androidx.media3.common.util.i_2.a("gift_panel_direct_send_confirmed_", uid);
        boolean needFirstSendDialog = showFirstSend
                && !SpUtils.getBoolean(firstSendFlagKey, false);
        BigInteger totalAmount = AmountUtils.calculateTotal(comboTimes, groupSize, quantityValue);
        // The amount check runs independently of the first-send check, so one send can need both.
        boolean needHighAmountDialog = AmountUtils.isLargeAmount(sendAction, b, totalAmount);
        // 首次确认和大额确认共用一个弹窗，用标题区分。
        if (!needFirstSendDialog && !needHighAmountDialog) {
            proceedWork.run();
            return;
        }

        CommonDialog currentDialog = new CommonDialog(activity);
        final CommonDialog shownDialog = currentDialog;
        // Buttons do not auto-dismiss; each click handler clears the field and reports before
        // dismissing explicitly.
        shownDialog.dismissOnClick = false;
        // Touching outside cancels the dialog, which goes through the cancel listener and reports
        // 2, the same as the cancel button.
        shownDialog.canceledOnTouchOutside = true;
        // When both checks apply, the first-send title wins and the amount is appended to the
        // message below.
        shownDialog.titleStyle.text =
                activity.getString(
                        needFirstSendDialog
                                ? R.string.gift_panel_first_send_title
                                : R.string.gift_panel_confirm_send_title);
        String message;
        if (needFirstSendDialog) {
            message = activity.getString(R.string.gift_panel_first_send_message);
        } else {
            message = activity.getString(
                    R.string.gift_panel_large_send_message,
                    str,
                    quantityValue,
                    groupSize,
                    totalAmount.toString());
        }
        // With both checks true, the first-send message gets a second line stating the total
        // amount.
        if (needFirstSendDialog && needHighAmountDialog) {
            message = androidx.constraintlayout.core.a_2.a(message, "\n")
                    .append(
                            activity.getString(
                                    R.string.gift_panel_first_send_amount, totalAmount.toString()))
                    .toString();
        }
        shownDialog.messageStyle.text = message;
        shownDialog.positiveText =
                activity.getString(R.string.gift_panel_confirm_send_title);
        shownDialog.negativeText = activity.getString(R.string.cancel);
        // Runs after every dismissal, but only acts if no other handler has already cleared the
        // field, e.g. when dismissDialog closes the dialog from outside.
        shownDialog.setOnDismissListener(i -> {
            if (dialog == shownDialog) {
                dialog = null;
                clearAutoSend.run();
            }
        });
        shownDialog.setOnCancelListener(i -> {
            if (dialog != shownDialog) {
                return;
            }
            dialog = null;
            invokeConsumer(dialogAction, needFirstSendDialog, 2);
            clearAutoSend.run();
        });
        shownDialog.listener = new CommonDialogListener(0) {
            @Override
            public void onConfirmClick() {
                if (dialog != shownDialog) {
                    return;
                }
                dialog = null;
                invokeConsumer(dialogAction, needFirstSendDialog, 1);
                // The account and the interaction state are checked again, because either may have
                // changed while the dialog was open.
                boolean currentUid = AccountManager.getUid4() == uid && interactionEnabled.getAsBoolean();
                shownDialog.dismiss();
                if (!currentUid) {
                    clearAutoSend.run();
                    return;
                }
                if (needFirstSendDialog) {
                    // The first-send flag is stored only after a confirmed send by the same
                    // account, so a cancel or an account switch shows the dialog again next time.
                    SpUtils.putBoolean(firstSendFlagKey, true);
                }
                proceedWork.run();
            }

            @Override
            public void onCancelClick() {
                if (dialog != shownDialog) {
                    return;
                }
                dialog = null;
                invokeConsumer(dialogAction, needFirstSendDialog, 2);
                shownDialog.dismiss();
                clearAutoSend.run();
            }
        };
        // The field is set before show, so listeners fired during show already match this dialog.
        dialog = shownDialog;
        try {
            shownDialog.show();
        } catch (RuntimeException e) {
            if (dialog == shownDialog) {
                dialog = null;
                try {
                    shownDialog.dismiss();
                } finally {
                    clearAutoSend.run();
                }
            }
            return;
        }
        // The shown notification (action null) goes out only if the dialog really is showing and
        // no handler has closed it yet.
        if (shownDialog.isShowing() && dialog == shownDialog) {
            invokeConsumer(dialogAction, needFirstSendDialog, null);
        }
        // show returned without the dialog showing, so it is treated as closed and the auto-send
        // is cleared.
        if (!shownDialog.isShowing() && dialog == shownDialog) {
            dialog = null;
            clearAutoSend.run();
        }
    }

    public boolean hasDialog() {
        return dialog != null;
    }

    public void dismissDialog() {
        // Dismissing here triggers the dismiss listener, which clears the field and the auto-send;
        // the send does not proceed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** 回调抛出的 RuntimeException 被静默忽略。 */
    public final void invokeConsumer(BiConsumer<Boolean, Integer> consumer,
                                     boolean isFirstSendFirstMilestone,
                                     Integer consumer3) {
        // Swallowing consumer failures keeps the clearAutoSend or proceedWork call that follows
        // each invocation from being skipped.
        try {
            consumer.accept(isFirstSendFirstMilestone, consumer3);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Behaves the same as the no-argument constructor; the int is ignored.
     */
    public GiftSendConfirmer(int i) {
    }
}
