package statinfo;

/**
 * One collected CPU statistic (a process's CPU use, the idle time, the time in each frequency);
 * toString prints it for the log.
 */
public interface StatInfo {
}
