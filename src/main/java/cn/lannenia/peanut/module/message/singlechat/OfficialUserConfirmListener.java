/*
 * On confirm, stops official accounts with a hint toast and otherwise notifies the fragment's tab
 * item for the current session with 0.
 */
package cn.lannenia.peanut.module.message.singlechat;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;

import support.CommonDialogListener;

public class OfficialUserConfirmListener extends CommonDialogListener {
    public final NewSingleChatExFragment fragment;

    public OfficialUserConfirmListener(NewSingleChatExFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onConfirmClick() {
        // A missing chatInfo or user counts as not official.
        boolean isOfficial = fragment.chatInfo != null
                && fragment.chatInfo.user != null
                && fragment.chatInfo.user.isOfficial();

        if (isOfficial) {
            UiUtils.showToast(fragment.getString(R.string.official_hint));
            return;
        }

        NewSingleChatExFragment.notifyTabItem(fragment, fragment.sessionId, 0);
    }
}
