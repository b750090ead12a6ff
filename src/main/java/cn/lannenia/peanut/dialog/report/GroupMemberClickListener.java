/*
 * Handles taps on children of the three-slot member list in the chat-message report dialog. A tap
 * on an empty slot loads the team members for the bundle's "uid", and MemberLoadCallback then
 * opens the chooser. A tap on the delete icon removes the chosen member from both the dialog's
 * list and the adapter.
 */
package cn.lannenia.peanut.dialog.report;

import android.os.Bundle;
import android.view.View;

import cn.lannenia.im.bean.group.union.GroupChatMemberBean;
import cn.lannenia.im.utils.ImQueryHelper;
import cn.lannenia.peanut.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 举报本群 群成员列表的点击监听
 */
public class GroupMemberClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ReportDialog dialog;
    public final Bundle arguments;

    public GroupMemberClickListener(ReportDialog dialog, Bundle arguments) {
        this.dialog = dialog;
        this.arguments = arguments;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.emptyView) {
            String uid = arguments.getString("uid");
            // The adapter is handed along so that the chooser result can write picked members into
            // these same slots.
            ImQueryHelper.INSTANCE.loadTeamMembers(uid, new MemberLoadCallback(this, adapter));
        } else if (id == R.id.deleteMemberIv) {
            // Removing by the same position in both the list and the adapter relies on slot i
            // mirroring list entry i, as AtMemberResultCallback fills them.
            dialog.selectedAtMembers.remove(position);
            adapter.remove(position);
            // A blank bean is appended so the list goes back to three slots and the freed slot
            // turns into an empty one at the end.
            adapter.addData(new GroupChatMemberBean());
        }
    }

}
