/*
 * Moves progress reports from any calling thread onto the thread that built the dispatcher.
 * onProgress wraps each report in a new ProgressInfo and sends it as MSG_PROGRESS, and
 * ProgressHandler, bound to that thread's Looper, unpacks it and calls the abstract
 * onProgressChanged. The handler holds the dispatcher only weakly.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ProgressDispatcher implements ProgressListener {
    //进度信息
    public static final int MSG_PROGRESS = 0x002;
    //进度通知器
    public final Handler handler;

    /**
     * Takes the current thread's Looper, so construct this on a thread that has one;
     * onProgressChanged runs on that thread.
     */
    public ProgressDispatcher() {
        handler = new ProgressHandler(Looper.myLooper(), this);
    }

    @Override
    public void onProgress(long bytesRead, long totalBytes, boolean done) {
        Message message = Message.obtain();
        message.obj=new ProgressInfo(bytesRead,totalBytes,done);
        message.what=MSG_PROGRESS;
        handler.sendMessage(message);
    }

    public abstract void onProgressChanged(long bytesRead, long total, boolean done);

    /**
     * 创建handler，把进度信息转到创建本对象的线程中去执行
     */
    public static class ProgressHandler extends Handler {

        public final WeakReference<ProgressDispatcher> target;

        public ProgressHandler(Looper looper, ProgressDispatcher s) {
            super(looper);
            target = new WeakReference<>(s);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    ProgressDispatcher d = target.get();
                    // Once the dispatcher has been collected, the queued report is dropped.
                    if (d != null) {
                       ProgressInfo  progressInfo= (ProgressInfo) msg.obj;
                        d.onProgressChanged(progressInfo.getBytesRead(),progressInfo.getTotalBytes(),progressInfo.isDone());
                    }
                    return;
            }
            super.handleMessage(msg);
        }
    }
}
