/*
 * Plain holder for CPU idle-time statistics: nested per-state time lists, their deltas, and
 * idle-time totals. All fields are public and mutable, are filled in by callers, and are rendered
 * by toString.
 */
package cpustats;

import java.util.ArrayList;
import java.util.List;

import statinfo.StatInfo;

public class CpuIdleTimeStatInfo implements StatInfo {
    /** 各状态耗时列表 */
    public List<List<Long>> stateTimeLists = new ArrayList<>();
    
    /** 各状态耗时增量列表 */
    public List<List<Long>> stateDeltaTimeLists = new ArrayList<>();
    
    /** CPU 总空闲时间 */
    public long totalCpuIdleTime = 0;
    
    /** CPU 空闲时间增量 */
    public long deltaCpuIdleTime = 0; 
    
    /** 合并后的 CPU 空闲时间增量 */
    public long mergedDeltaCpuIdleTime = 0;

    @Override
    public String toString() {
        // Lists print through their own toString, so nested values appear as bracketed,
        // comma-separated elements.
        return "CpuIdleTimeStatInfo{" +
                "stateTimeLists=" + stateTimeLists +
                ", stateDeltaTimeLists=" + stateDeltaTimeLists +
                ", totalCpuIdleTime=" + totalCpuIdleTime +
                ", deltaCpuIdleTime=" + deltaCpuIdleTime +
                ", mergedDeltaCpuIdleTime=" + mergedDeltaCpuIdleTime +
                '}';
    }
}
