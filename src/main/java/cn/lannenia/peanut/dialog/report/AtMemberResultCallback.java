/*
 * Takes the members picked in the @-member chooser and copies them into the owning report dialog's
 * selected-member list, reaching the dialog through MemberLoadCallback's listener. It fills the
 * matching slot of the three-slot adapter as each member is added, and it stops adding once three
 * members are held in total.
 */
package cn.lannenia.peanut.dialog.report;

import cn.lannenia.im.bean.group.union.GroupChatAtMemberBean;
import cn.lannenia.im.bean.group.union.GroupChatMemberBean;

import java.util.ArrayList;

import app.user2.ValueListener;

/**
 * 选择的获取的群成员呢
 */
public class AtMemberResultCallback implements ValueListener<GroupChatAtMemberBean> {
    public final MemberLoadCallback memberLoadCallback;

    public AtMemberResultCallback(MemberLoadCallback memberLoadCallback) {
        this.memberLoadCallback = memberLoadCallback;
    }

    @Override
    public void onValue(GroupChatAtMemberBean groupChatAtMemberBean) {
        ArrayList<GroupChatMemberBean> atMemberList = groupChatAtMemberBean.getAtMemberList();
        if (atMemberList == null || atMemberList.isEmpty()) {
            return;
        }
        // 最多只能选择三个人
        for (GroupChatMemberBean member : atMemberList) {
            // The cap is checked before each add, so any later picks are dropped. For example,
            // with two members already selected and three picked, only the first new one is added.
            if (memberLoadCallback.listener.dialog.selectedAtMembers.size() >= 3) {
                break;
            }
            // Duplicate detection uses the bean's equals, so a member already held is skipped
            // without taking a slot.
            if (!memberLoadCallback.listener.dialog.selectedAtMembers.contains(member)) {
                memberLoadCallback.listener.dialog.selectedAtMembers.add(member);
                // The member was just appended, so size()-1 is its index, and the placeholder slot
                // at that same position is overwritten. This keeps slot i showing list entry i.
                memberLoadCallback.adapter.setData(
                        memberLoadCallback.listener.dialog.selectedAtMembers.size() - 1, member
                );
            }
        }
    }
}
