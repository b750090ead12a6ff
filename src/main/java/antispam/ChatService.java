package antispam;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * The chat's anti-spam service: once the chat SDK is set up, it has the SDK run every incoming
 * message through {@link ChatMessageFilter}, so that what IMManager ignores is not stored or shown,
 * and starts {@link MediaController}'s SDK observers, which hand the messages that arrive to the
 * open chats (ChatMessageNotifier's session handlers).
 */
public class ChatService {

    private static volatile ChatService sInstance;

    private final Context context;
    private boolean observing;

    private ChatService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ChatService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ChatService.class) {
                if (sInstance == null) {
                    sInstance = new ChatService(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized void startObserving() {
        if (observing) {
            return;
        }
        observing = true;
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new ChatMessageFilter());
        MediaController.getInstance(context).startObserving();
    }

    public boolean isObserving() {
        return observing;
    }
}
