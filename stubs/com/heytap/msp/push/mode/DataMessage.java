// Stand-in for the OPPO (Heytap) push data message (com.heytap.msp.push.mode).
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {

    /** The type of a data message. */
    public static final int TYPE = 4103;

    private final int msgCommand;
    private final String statisticsExtra;
    private final int notifyID;
    private final String taskID;
    private final String eventId;

    /**
     * Fields are fixed at construction, unlike the SDK's message, which the push service fills
     * through setters.
     */
    public DataMessage(int msgCommand, String statisticsExtra, int notifyID, String taskID, String eventId) {
        this.msgCommand = msgCommand;
        this.statisticsExtra = statisticsExtra;
        this.notifyID = notifyID;
        this.taskID = taskID;
        this.eventId = eventId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public int getMsgCommand() {
        return msgCommand;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getEventId() {
        return eventId;
    }
}
