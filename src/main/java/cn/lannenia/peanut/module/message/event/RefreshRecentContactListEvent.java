package cn.lannenia.peanut.module.message.event;

import androidx.annotation.Keep;

@Keep
public final class RefreshRecentContactListEvent {
}
