/*
 * A Kotlin function object that casts its argument to String, hands it to
 * ShareRoomUserListAdapter.handleText, and always returns false. A non-String argument throws
 * ClassCastException.
 */
package share;

import cn.lannenia.peanut.module.share.adapter.ShareRoomUserListAdapter;

import kotlin.jvm.functions.Function1;

public final class ShareRoomUserAction implements Function1 {
    public ShareRoomUserAction() {}

    @Override
    public final Object invoke(Object obj) {
        ShareRoomUserListAdapter.handleText((String) obj);
        return Boolean.FALSE;
    }

    public ShareRoomUserAction(int i) {}
}
