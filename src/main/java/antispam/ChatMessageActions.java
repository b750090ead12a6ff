/*
 * Static helpers that pass a MessageListener to the MediaController instance for the given Context
 * and keep ContactHelper in step. sendMessage adds the listener as a contact and then registers
 * its session. deleteMessage removes the contact and resets the session. recallMessage only resets
 * the session, and saveMessage only unregisters it. A null listener makes every method return
 * without effect.
 */
package antispam;

import android.content.Context;

import cn.lannenia.im.utils.MessageListener;

import contact.ContactHelper;

public class ChatMessageActions {
    public static void saveMessage(Context context, MessageListener listener) {
        if (listener == null) return;
        MediaController service = MediaController.getInstance(context);
        service.unregisterSession(listener);
    }

    public static void sendMessage(Context context, MessageListener listener) {
        if (listener == null) return;
        ContactHelper.addContact(listener);
        MediaController service = MediaController.getInstance(context);
        service.registerSession(listener);
    }

    public static void deleteMessage(Context context, MessageListener listener) {
        if (listener == null) return;
        ContactHelper.removeContact(listener);
        MediaController service = MediaController.getInstance(context);
        service.resetSession(listener);
    }

    public static void recallMessage(Context context, MessageListener listener) {
        if (listener == null) return;
        MediaController service = MediaController.getInstance(context);
        service.resetSession(listener);
    }
}
