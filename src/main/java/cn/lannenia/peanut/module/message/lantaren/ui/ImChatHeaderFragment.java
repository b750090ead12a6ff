package cn.lannenia.peanut.module.message.lantaren.ui;

import cn.lannenia.peanut.module.message.RecentContactFragmentEx;

/**
 * The recent contacts shown as a header of the voice room's chat panel: unlike the messages tab's
 * list, it shows no match notice and its contact list is never locked.
 */
public class ImChatHeaderFragment extends RecentContactFragmentEx {
}
