/*
 * Callback contract that receives each non-null android.os.Message through onMessage.
 */
package app.message;

import android.os.Message;

import org.jetbrains.annotations.NotNull;

public interface MessageHandler {
    void onMessage(@NotNull Message msg);
}
