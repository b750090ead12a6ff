// Stand-in for Mars xlog's writer (com.tencent.mars.xlog). The native library is not here, so this
// writes each line as plain text to <logDir>/<namePrefix>_<yyyyMMdd>.xlog, and to the platform's
// log while the console is on. Levels 0 to 5 are verbose, debug, info, warn, error and fatal.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    private int level;
    private boolean consoleOpen = true;
    private Writer writer;

    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
        this.level = level;
        appenderClose();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(logDir, namePrefix + "_" + day + ".xlog");
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try {
            writer = new FileWriter(file, true);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open " + file, e);
        }
    }

    public int getLogLevel(long instance) {
        return level;
    }

    synchronized void setLevel(int level, boolean consoleOpen) {
        this.level = level;
        this.consoleOpen = consoleOpen;
    }

    synchronized void write(int lineLevel, String tag, String message) {
        if (lineLevel < level) {
            return;
        }
        if (consoleOpen) {
            android.util.Log.println(Math.min(android.util.Log.VERBOSE + lineLevel, android.util.Log.ASSERT), tag, message);
        }
        if (writer != null) {
            try {
                writer.write(System.currentTimeMillis() + " " + LEVEL_NAMES[lineLevel] + "/" + tag + ": " + message + "\n");
            } catch (IOException ignored) {
                // A line that cannot be written is lost, as with a full disk.
            }
        }
    }

    synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
