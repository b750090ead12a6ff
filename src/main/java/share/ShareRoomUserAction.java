package share;

import cn.lannenia.peanut.module.share.adapter.ShareRoomUserListAdapter;

import f01.l_2;

public final class ShareRoomUserAction implements l_2 {
    public ShareRoomUserAction() {}

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument to String; always returns false.
        ShareRoomUserListAdapter.handleText((String) obj);
        return Boolean.FALSE;
    }

    public ShareRoomUserAction(int i) {}
}
