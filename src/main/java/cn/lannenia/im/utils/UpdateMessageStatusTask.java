/*
 * Background task that writes the status of each given NIM message to local storage, then notifies
 * its listener. AsyncTask runs the writes off the main thread and onPostExecute back on it.
 */
package cn.lannenia.im.utils;

import android.os.AsyncTask;

import app.user2.ValueListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class UpdateMessageStatusTask extends AsyncTask<IMMessage, Void, Void> {
    public final ValueListener<Void> callback;

    public UpdateMessageStatusTask(ValueListener<Void> callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(IMMessage... messages) {
        if (messages.length != 0) {
            MsgService service = NIMClient.getService(MsgService.class);
            for(IMMessage message: messages) {
                // Null entries are skipped; each other message is written on its own.
                if (message != null) {
                    service.updateIMMessageStatus(message);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called once after all writes, with null because the task produces no value; a null
        // listener is allowed.
        if (callback != null) {
            callback.onValue(null);
        }
    }
}
