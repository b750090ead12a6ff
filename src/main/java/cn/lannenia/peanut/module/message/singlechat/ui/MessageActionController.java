/*
 * Builds and shows a bottom menu for a long-pressed chat message, and closes it when the owner's
 * lifecycle is destroyed. The menu has a copy item when the message's content can be copied and a
 * delete item when a delete action is given. Only one menu is tracked at a time, held in the
 * dialog field with the callback to run when it closes. dismiss either closes a shown menu, whose
 * dismiss listener then runs the callback, or runs the callback itself for a menu still waiting
 * for its delayed show.
 */
package cn.lannenia.peanut.module.message.singlechat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;
import cn.lannenia.peanut.util.UiUtils;

/**
 * The menu of a long-pressed message on the one-to-one chat page: copy for a text message, and
 * delete, which runs the chat list's delete action. The menu closes with the page's view.
 */
public class MessageActionController {
    private final Context context;
    private final NewSingleChatExFragment fragment;
    private BottomDialog dialog;
    private Runnable dismissCallback;

    public MessageActionController(@NonNull Context context, @NonNull LifecycleOwner owner,
            @NonNull NewSingleChatExFragment fragment, @NonNull FragmentManager fragmentManager) {
        this.context = context;
        this.fragment = fragment;
        // Closing on destroy keeps a menu, or a pending delayed show, from outliving the owner.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                dismiss();
            }
        });
    }

    /**
     * Shows the menu for message after delayMillis; a menu still open is closed first.
     * onDismissed runs when the menu closes, whichever way.
     */
    public void showActionMenu(View anchor, IMessageWrapper message, long delayMillis,
            Runnable deleteAction, Runnable onDismissed) {
        // Closing first runs the previous menu's onDismissed before the new menu replaces it in
        // the fields.
        dismiss();
        if (message == null || !fragment.isAdded()) {
            return;
        }
        BottomDialog menu = new BottomDialog(context);
        if (message.supportsContentCopy()) {
            menu.addItem(context.getString(R.string.copy), v -> copy(message));
        }
        if (deleteAction != null) {
            menu.addItem(context.getString(R.string.delete), v -> deleteAction.run());
        }
        menu.setOnDismissListener(d -> {
            // A newer menu may already sit in the field, so a menu clears the field only when the
            // field still holds it.
            if (dialog == menu) {
                dialog = null;
            }
            if (onDismissed != null) {
                onDismissed.run();
            }
        });
        dialog = menu;
        dismissCallback = onDismissed;
        if (anchor != null && delayMillis > 0) {
            anchor.postDelayed(() -> {
                // The show is skipped if the menu was dismissed or replaced during the delay, or
                // the fragment left. For example, a dismiss at 200 ms of a 300 ms delay nulls
                // dialog, so nothing shows.
                if (dialog == menu && fragment.isAdded()) {
                    menu.show();
                }
            }, delayMillis);
        } else {
            menu.show();
        }
    }

    private void copy(IMessageWrapper message) {
        CharSequence text = message.getMessage();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
        UiUtils.showToast(context.getString(R.string.toast_copy_success));
    }

    public void dismiss() {
        BottomDialog menu = dialog;
        Runnable callback = dismissCallback;
        // The fields are cleared before dismissing, so the dismiss listener's identity check fails
        // and leaves them alone.
        dialog = null;
        dismissCallback = null;
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        } else if (menu != null && callback != null) {
            callback.run();
        }
    }
}
