/*
 * Background task that marks each recent contact as read or unread by the other side, based on the
 * last message in its one-to-one session. It saves the tagged contact back through MsgService and
 * then notifies the listener on the main thread.
 */
package cn.lannenia.im.utils;

import android.os.AsyncTask;

import app.user2.ValueListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class UpdateRecentContactTask extends AsyncTask<RecentContact, Void, Void> {
    public final ValueListener<Void> callback;

    public UpdateRecentContactTask(ValueListener<Void> callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(RecentContact... recentContacts) {
        if (recentContacts.length != 0) {
            MsgService service = NIMClient.getService(MsgService.class);
            for (RecentContact recent : recentContacts) {
                // The lookup always uses the P2P session type, so each contact id is treated as a
                // one-to-one chat.
                NIMMessage msg = service.queryLastMessage(recent.getContactId(), SessionTypeEnum.P2P);
                // A contact with no last message keeps its old tag and is not written back.
                if (msg != null) {
                    // 1：对方已读，2：对方未读
                    if (msg.isRemoteRead()) {
                        recent.setTag(1L);
                    } else {
                        recent.setTag(2L);
                    }
                    service.updateRecent(recent);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called once after every contact is processed, with null as the value; a null listener is
        // allowed.
        if (callback != null) {
            callback.onValue(null);
        }
    }
}
