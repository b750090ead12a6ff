/*
 * Mutable per-process CPU record holding cumulative, previous and delta CPU time plus usage and
 * rate, with a one-line text form.
 */
package cpustats;

import statinfo.StatInfo;

public class ProcStatInfo implements StatInfo {
    public String processName;
    public int pid;
    public long cpuTime = 0;
    public long deltaCpuTime = 0;
    public long prevCpuTime = 0;
    public double cpuUsage = 0;
    public double cpuRate = 0;

    @Override
    public String toString() {
        // cpuUsage is printed as a fraction times 100, so 0.25 shows as 25.0%; cpuTime and
        // prevCpuTime are left out.
        return "proc_stat:{" +
                "pid=" + pid +
                " process_name:" + processName +
                " delta cpu_time:" + deltaCpuTime +
                " cpu_usage:" + cpuUsage * 100 + "%" +
                " cpu_rate:" + cpuRate + "}";
    }

    /**
     * A pid of -1 and a null name mark a record not yet bound to a process.
     */
    public ProcStatInfo() {
        this.processName = null;
        this.pid = -1;
    }
}
