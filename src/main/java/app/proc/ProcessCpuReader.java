package app.proc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import app.io.StreamUtils;

/**
 * 进程 CPU 时间工具类。
 *
 * 通过读取 {@code /proc/[pid]/stat} 获取当前进程的 CPU 时间
 * （user + kernel，单位 jiffy）。
 */
public class ProcessCpuReader {
    /**
     * 获取当前进程 CPU 时间（user + kernel，单位 jiffy）。
     * 读取 /proc/[pid]/stat 中第14和第15字段。
     * @return CPU 时间，获取失败返回 -1
     */
    public static long getCpuTime() {
        BufferedReader bufferedReader = null;
        int myPid = android.os.Process.myPid();
        long userTime;
        long kernelTime;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + myPid + "/stat")), 1000);
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            String[] split = readLine.split(" ");
            // Indices 13 and 14 are the 14th and 15th fields of the stat line, user and kernel
            // jiffies. This holds only while the command name in field 2 has no space.
            userTime = Long.parseLong(split[13]);
            kernelTime = Long.parseLong(split[14]);
        } catch (Throwable unused) {
            StreamUtils.closeQuietly(bufferedReader);
            // Any failure, such as a missing file, a null line, a short split or a non-numeric
            // field, returns -1.
            return -1L;
        }
        StreamUtils.closeQuietly(bufferedReader);
        return userTime + kernelTime;
    }
}
