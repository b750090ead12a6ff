/*
 * A friend list whose row clicks choose a chat partner instead of opening the default screen. A
 * plain row click, or a tap on a row's avatar, takes the friend's accid and posts it as a switch
 * result. That result goes to a ChatSwitchViewModel obtained with the grandparent fragment as its
 * owner. A tap on the voice follow icon instead joins that friend's voice room through
 * JumpLantaRen.
 */
package cn.lannenia.peanut.module.message.lantaren.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.func.FriendBean;
import cn.lannenia.peanut.module.message.friend.FriendListFragment;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;

import com.chad.library.adapter.base.BaseQuickAdapter;

import f41.m_2;

import kotlin.Unit;
import kotlin.Pair;

import app.chat.holder.FragmentViewModelProvider;

import im.chat.switcher.ChatSwitchViewModel;

import callback.JoinRoomCallback;

public final class ChooseFriendListFragment extends FriendListFragment {

    /**
     * Posts only when this fragment has a parent. The value sent is the accid followed by "|0", so
     * the accid "abc" is posted as "abc|0".
     */
    public final void switchToChat(String accid) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // requireParentFragment throws IllegalStateException when the parent fragment has no
            // parent of its own, so the lookup needs a fragment two levels up.
            parentFragment = parentFragment.requireParentFragment();
            if (parentFragment != null) {
                FragmentViewModelProvider.get(parentFragment, ChatSwitchViewModel.class).postSwitchResult(accid + "|0");
            }
        }
    }

    public static Unit ignoreResult(Pair result) {
        return Unit.INSTANCE;
    }

    public static final Unit ignoreJoinResult(Pair result) {
        return Unit.INSTANCE;
    }

    @Override
    public void onItemClick(@m_2 BaseQuickAdapter adapter, @m_2 View view, int position) {
        // Plain row clicks resolve the item with getItemWithoutHeader. A missing item passes a
        // null accid on to switchToChat.
        FriendBean item = getItemWithoutHeader(position);
        switchToChat(item == null ? null : item.accid);
    }

    @Override
    public void onItemChildClick(@m_2 BaseQuickAdapter adapter, @m_2 View view, int position) {
        // The null check uses getItem, but the avatar branch below looks the row up again with
        // getItemWithoutHeader.
        FriendBean item = getItem(position);
        if (item != null) {
            // A null view gives a null id, and then neither branch runs.
            Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
            if (valueOf != null && valueOf.intValue() == R.id.voice_follow_iv) {
                JumpLantaRen jumpLantaRen = JumpLantaRen.INSTANCE;
                // The bundle tags the join with "friend" and the item's switch_source. The return
                // that follows stops the avatar check.
                jumpLantaRen.joinRoomById(getActivity(), item.voice_room_id,
                        JumpLantaRen.buildBundle("friend", null, false, null, null, 0, item.switch_source),
                        new JoinRoomCallback(0));
                return;
            }

            if (valueOf != null && valueOf.intValue() == R.id.iv_avatar) {
                FriendBean itemWithoutHeader = getItemWithoutHeader(position);
                switchToChat(itemWithoutHeader != null ? itemWithoutHeader.accid : null);
            }
        }
    }
}
