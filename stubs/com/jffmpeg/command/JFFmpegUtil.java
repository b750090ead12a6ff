// Stand-in for JFFmpeg's command runner (com.jffmpeg.command): the FFmpeg engine is a native library
// that no registry serves, so a command does not run and fails with code 1.
package com.jffmpeg.command;

public class JFFmpegUtil {

    private static boolean debug;

    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    public static JFFmpegResult runCommand(String[] commands) {
        return new JFFmpegResult(1, "ffmpeg is not available");
    }
}
