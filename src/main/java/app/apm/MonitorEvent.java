package app.apm;

import org.json.JSONObject;

/**
 * 监控事件
 */
public interface MonitorEvent {

    /**
     * @return 事件类型
     */
    String getName();

    /**
     * @return 事件描述
     */
    JSONObject toJson();

    /**
     * @return 是否开启本次事件提交
     */
    boolean isEnabled();
}
