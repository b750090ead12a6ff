/*
 * Handles incoming push data messages. onMessage filters by model type, then passes a Runnable to
 * AddSingClickListener.execute. That Runnable either processes the message here or forwards it to
 * the supplied callback service. Local processing cancels the message's notification and reports
 * the message under its event id through StatisticUtils.
 */
package push;

import android.app.NotificationManager;
import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;

import pushutil.AddSingClickListener;

public class DataMessageHandler implements MessageListener {
    public static final int handlerType = 1;

    public DataMessageHandler() {
    }

    /**
     * Static entry that runs the same local processing on the given handler.
     */
    public static void handleMessage(DataMessageHandler dataMessageHandler, Context context, DataMessage dataMessage) {
        dataMessageHandler.processMessage(context, dataMessage);
    }

    @Override
    public void onMessage(final Context context, BaseMode baseMode, final IDataMessageCallBackService iDataMessageCallBackService) {
        // Null models and any type other than 4103 are dropped, so the cast below only sees
        // matching models.
        if (baseMode == null || baseMode.getType() != 4103) {
            return;
        }
        final DataMessage dataMessage = (DataMessage) baseMode;
        // With no callback service nothing runs, not even local handling of command 1.
        if (iDataMessageCallBackService != null) {
            AddSingClickListener.execute(new Runnable() {
                @Override
                public void run() {
                    // Command 1 is handled by this class; every other command goes to the callback
                    // service.
                    if (dataMessage.getMsgCommand() == 1) {
                        DataMessageHandler.this.processMessage(context, dataMessage);
                    } else {
                        iDataMessageCallBackService.processMessage(context, dataMessage);
                    }
                }
            });
        }
    }

    public final void processMessage(Context context, DataMessage dataMessage) {
        // A null context ends processing before the notification is cancelled or statistics are
        // sent.
        if (context == null) {
            return;
        }
        String statisticsExtra = dataMessage.getStatisticsExtra();
        int notifyID = dataMessage.getNotifyID();
        String taskID = dataMessage.getTaskID();
        ((NotificationManager) context.getSystemService("notification")).cancel(dataMessage.getNotifyID());
        reportStatistics(context, dataMessage);
    }

    public final void reportStatistics(Context context, DataMessage dataMessage) {
        // Builds a one-entry map from the event id to a list holding just this message, as passed
        // to StatisticUtils.statisticEvent.
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add(dataMessage);
        hashMap.put(dataMessage.getEventId(), arrayList);
        StatisticUtils.statisticEvent(context, hashMap);
    }

    public DataMessageHandler(int i) {
    }
}
