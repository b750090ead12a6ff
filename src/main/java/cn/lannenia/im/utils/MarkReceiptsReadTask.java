/*
 * For each message receipt, looks up the P2P recent contact for the receipt's session on a
 * background thread, sets its tag to 1 and saves it back through MsgService.
 */
package cn.lannenia.im.utils;

import android.os.AsyncTask;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class MarkReceiptsReadTask extends AsyncTask<MessageReceipt, Void, Void> {
    @Override
    protected Void doInBackground(MessageReceipt... messageReceipts) {
        if (messageReceipts.length == 0) return null;
        MsgService service = NIMClient.getService(MsgService.class);
        for (MessageReceipt messageReceipt : messageReceipts) {
            RecentContact recentContact = service.queryRecentContact(messageReceipt.getSessionId(), SessionTypeEnum.P2P);
            // Sessions without a recent contact are skipped.
            if (recentContact != null) {
                recentContact.setTag(1);
                service.updateRecent(recentContact);
            }
        }
        return null;
    }
}
