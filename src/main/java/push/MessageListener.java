/*
 * Callback contract for push messages, taking a context, the message model and a data-message
 * callback service.
 */
package push;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

public interface MessageListener {
    void onMessage(Context context, BaseMode baseMode, IDataMessageCallBackService iDataMessageCallBackService);
}
