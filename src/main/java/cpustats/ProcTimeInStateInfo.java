/*
 * Holds a process's per-cluster frequency-to-time maps (raw, delta and merged) and sums them.
 * sumTimeInState fetches the per-cluster core counts lazily and shares one list across all
 * instances through CpuTopology.coreCounts, guarded by a lock on CpuTopology. It adds every map
 * value only when the list has exactly one map per cluster. toString fills each zero total from
 * the matching list before printing, so a total stays 0 when its list is empty or its size does
 * not match the cluster count.
 */
package cpustats;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import statinfo.StatInfo;

import cputopology.CpuTopology;

/**
 * 进程在各 CPU 簇上的频率耗时信息。
 */
public class ProcTimeInStateInfo implements StatInfo {
    /** 进程在各簇（按簇索引）上的频率耗时映射 */
    public List<LinkedHashMap<Long, Long>> freqTimeMapList = new ArrayList<>();
    /** 进程在各簇（按簇索引）上的频率耗时增量映射 */
    public List<LinkedHashMap<Long, Long>> freqDeltaTimeMapList = new ArrayList<>();
    /** 合并后的频率耗时映射 */
    public List<LinkedHashMap<Long, Long>> freqMergedTimeMapList = new ArrayList<>();
    /** 进程在所有簇上的总耗时（为 0 时由 toString 计算并缓存） */
    public long totalCpuTime = 0;
    /** 进程总耗时增量（为 0 时由 toString 计算并缓存） */
    public long totalDeltaCpuTime = 0;
    /** 合并耗时（为 0 时由 toString 计算并缓存） */
    public long totalMergeCpuTime = 0;
    /** 缓存的各簇核心数列表，避免重复读取簇信息 */
    public List<Integer> cachedCoreCounts;
    /**
     * Set after the first sumTimeInState call, so each instance reads the topology at most once.
     */
    public boolean cachedCoreCountsLoaded = false;

    public final long sumTimeInState(List<LinkedHashMap<Long, Long>> cpuTimeInStateList) {
        if (!cachedCoreCountsLoaded) {
            List<Integer> coreCounts;
            // Locking the class makes the null check and the store into CpuTopology.coreCounts one
            // step, so concurrent first calls read the clusters only once.
            synchronized (CpuTopology.class) {
                coreCounts = CpuTopology.coreCounts;
                if (coreCounts == null) {
                    List<CpuTopology.Cluster> clusters = CpuTopology.readClusters();
                    ArrayList<Integer> counts = new ArrayList<>();
                    for (CpuTopology.Cluster cluster : clusters) {
                        counts.add(Integer.valueOf(cluster.cores.size()));
                    }
                    CpuTopology.coreCounts = counts;
                    coreCounts = counts;
                }
            }
            cachedCoreCounts = coreCounts;
            cachedCoreCountsLoaded = true;
        }

        long totalTime = 0;
        // 仅当列表数量与簇数量一致时才累加
        if (cpuTimeInStateList != null && !cpuTimeInStateList.isEmpty()) {
            int size = cpuTimeInStateList.size();
            // A mismatch, for example 2 maps against 3 clusters, yields 0 instead of a partial
            // sum; entries are added whatever their frequency key.
            if (size == cachedCoreCounts.size()) {
                for (int i = 0; i < size; i++) {
                    LinkedHashMap<Long, Long> map = cpuTimeInStateList.get(i);
                    for (Map.Entry<Long, Long> entry : map.entrySet()) {
                        totalTime += entry.getValue();
                    }
                }
            }
        }
        return totalTime;
    }

    @Override
    public String toString() {
        // Zero doubles as "not yet computed", so a genuine zero total is summed again on each
        // call.
        if (totalCpuTime == 0) {
            totalCpuTime = sumTimeInState(freqTimeMapList);
        }
        if (totalDeltaCpuTime == 0) {
            totalDeltaCpuTime = sumTimeInState(freqDeltaTimeMapList);
        }
        if (totalMergeCpuTime == 0) {
            totalMergeCpuTime = sumTimeInState(freqMergedTimeMapList);
        }
        return "ProcTimeInStateInfo{" +
                "freqTimeMapList=" + freqTimeMapList +
                ", freqDeltaTimeMapList=" + freqDeltaTimeMapList +
                ", totalCpuTime=" + totalCpuTime +
                ", totalDeltaCpuTime=" + totalDeltaCpuTime +
                ", totalMergeCpuTime=" + totalMergeCpuTime +
                '}';
    }

    public ProcTimeInStateInfo() {
    }
}
