/*
 * Serializable record of one progress report: bytes transferred so far, the total, and a done
 * flag. The getters and setters only read and write these public fields.
 */
package app.progress;

import java.io.Serializable;

public class ProgressInfo implements Serializable {
    //已经下载或上传字节数
    public long bytesRead;
    //总字节数
    public long totalBytes;
    //是否下载完成
    public boolean done;

    /**
     * totalBytes can be -1 when it comes from an unknown content length.
     */
    public ProgressInfo(long bytesRead, long totalBytes, boolean done) {
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
        this.done = done;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public boolean isDone() {
        return done;
    }

   public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
    public void setDone(boolean done) {
        this.done = done;
    }

}
