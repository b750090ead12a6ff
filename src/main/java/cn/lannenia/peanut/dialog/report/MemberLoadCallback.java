/*
 * Turns the team-member result into chooser beans and opens the @-member chooser, sending the
 * chosen members to AtMemberResultCallback. The current account is left out of the list. A member
 * whose extension map lacks uid, nickName, avatar or memberType, or whose uid is not numeric,
 * throws inside the try and is skipped. Nothing is shown when the list is null or empty or when no
 * member is left.
 */
package cn.lannenia.peanut.dialog.report;

import androidx.annotation.Nullable;

import app.chat.safe.AccountManager;
import cn.lannenia.im.bean.group.union.GroupChatMemberBean;
import cn.lannenia.im.utils.ImQueryHelper;
import cn.lannenia.peanut.module.union.chat.ui.dialog.ChooseAtUserListDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import toast.ToastUtils;

public class MemberLoadCallback implements ImQueryHelper.TeamMemberListListener {
    public final GroupMemberClickListener listener;
    public final BaseQuickAdapter adapter;

    public MemberLoadCallback(GroupMemberClickListener listener, BaseQuickAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onFailed(int i) {
        // A failure only shows a toast with the error code, and the slots stay unchanged.
        ToastUtils.showAppTextToast("failed:" + i);
    }

    @Override
    public void onSuccess(@Nullable List<? extends TeamMember> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<GroupChatMemberBean> groupChatMemberBeans = new ArrayList<>();
        // The own uid is turned into a string because it is compared with the member's account
        // string.
        String uid = String.valueOf(AccountManager.getUid4());
        for (TeamMember teamMember : list) {
            if (uid.equals(teamMember.getAccount())) {
                //排除自己
                continue;
            }
            Map<String, Object> extension = teamMember.getExtension();
            try {
                // Each field is read by key and turned into a string, so a missing key throws and
                // only that member is dropped. The remaining two arguments are fixed at "" and
                // false.
                groupChatMemberBeans.add(new GroupChatMemberBean(
                        Long.parseLong(extension.get("uid").toString()),
                        extension.get("nickName").toString(),
                        extension.get("avatar").toString(),
                        extension.get("memberType").toString(),
                        "",
                        false
                ));
            } catch (Exception e) {
            }
        }
        // If every member was the current user or was skipped, no chooser opens.
        if (groupChatMemberBeans.isEmpty()) {
            return;
        }
        // The chooser is shown on the report dialog's activity fragment manager, with 3 passed
        // alongside the "union_member_report" tag, matching the three slots.
        ChooseAtUserListDialog.show(
                groupChatMemberBeans,
                listener.dialog.requireActivity().getSupportFragmentManager(),
                "",
                3,
                "union_member_report",
                false,
                new AtMemberResultCallback(this));
    }
}
