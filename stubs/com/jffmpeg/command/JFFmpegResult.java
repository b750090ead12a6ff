// Stand-in for the JFFmpeg command result (com.jffmpeg.command; the FFmpeg native library is not
// served): the exit code, 0 for success, and the error message.
package com.jffmpeg.command;

public class JFFmpegResult {

    public final int code;
    public final String errorMsg;

    public JFFmpegResult(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
