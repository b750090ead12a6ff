/*
 * Collector that holds one empty instance of each CPU, process and memory snapshot or stat object,
 * plus per-key maps for them, all created at construction. Its only own logic is a collecting flag
 * and a sample timestamp: startCollecting turns the flag on once and stamps the time, and
 * recordSampleTime updates the stamp only while collecting.
 */
package cpustats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.config4.ConfigSpec;

import collector.BaseCollector;

import statinfo.CpuTimeSnapshot;
import statinfo.MemStatSnapshot;
import statinfo.ProcStatSnapshot;
import statinfo.SysStatSnapshot;

/**
 * CPU 相关统计数据的采集器。
 */
public class CpuStatCollector extends BaseCollector {

    /**
     * Stays false until startCollecting runs, and gates recordSampleTime.
     */
    public boolean collecting = false;
    /**
     * Wall-clock milliseconds of the latest recorded sample; 0 means none has been taken yet.
     */
    public long lastSampleTime = 0;
    public ProcStatSnapshot procStatSnapshot = new ProcStatSnapshot();
    public ProcTimeInStateInfo procTimeInStateInfo = new ProcTimeInStateInfo();
    public Map<Long, ProcStatSnapshot> procStatSnapshotMap = new HashMap<>();
    public Map<Long, ProcTimeInStateInfo> procTimeInStateInfoMap = new HashMap<>();
    public SysStatSnapshot sysStatSnapshot = new SysStatSnapshot();
    public CpuFreqStat cpuFreqStat = new CpuFreqStat();
    public CpuTimeSnapshot cpuTimeSnapshot = new CpuTimeSnapshot();
    public ProcStatInfo procStatInfo = new ProcStatInfo();
    public Map<Long, ?> procStatInfoMap = new HashMap<>();
    public Map<Long, ?> procStatInfoDeltaMap = new HashMap<>();
    public MemStatSnapshot memStatSnapshot = new MemStatSnapshot();
    public CpuIdleTimeStatInfo cpuIdleTimeStatInfo = new CpuIdleTimeStatInfo();

    /**
     * @param context Android Context
     * @param config  采集配置
     */
    public CpuStatCollector(Context context, ConfigSpec config) {
        super(context, config);
    }

    public void recordSampleTime() {
        if (collecting) {
            lastSampleTime = System.currentTimeMillis();
        }
    }

    public void startCollecting() {
        // Repeat calls do nothing, so the first start time is kept rather than reset.
        if (!collecting) {
            collecting = true;
            recordSampleTime();
        }
    }
}
