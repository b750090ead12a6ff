package videocover;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频封面：把选中视频的一帧写成封面图片文件。每个任务先 register（带回调），再 process，
 * 回调在后台线程收到状态（3 完成，4 失败），完成后用 getResult 取封面，最后 release。
 */
public class CoverEngine {

    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;

    /** Hears how a cover task ended: the task id and its status. */
    public interface Callback {
        void onStatus(long taskId, int status);
    }

    public static class Holder {
        public static final CoverEngine INSTANCE = new CoverEngine();
    }

    private static class Task {
        final Callback callback;
        volatile CoverResult result;

        Task(Callback callback) {
            this.callback = callback;
        }
    }

    private final Map<Long, Task> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Registers a task; the two flags are the cover's mirroring, which the covers here don't use. */
    public void register(long taskId, boolean flipHorizontal, boolean flipVertical, Callback callback) {
        tasks.put(taskId, new Task(callback));
    }

    /** Writes frame as the task's cover (a JPEG in the app's cache), then tells the task's callback. */
    public void process(Context context, long taskId, Bitmap frame) {
        Task task = tasks.get(taskId);
        if (task == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "video_cover");
        executor.execute(() -> {
            int status = STATUS_FAILED;
            if (frame != null && (dir.isDirectory() || dir.mkdirs())) {
                File file = new File(dir, "cover_" + taskId + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        task.result = new CoverResult(file.getAbsolutePath());
                        status = STATUS_DONE;
                    }
                } catch (IOException e) {
                    status = STATUS_FAILED;
                }
            }
            if (task.callback != null) {
                task.callback.onStatus(taskId, status);
            }
        });
    }

    public CoverResult getResult(long taskId) {
        Task task = tasks.get(taskId);
        return task == null ? null : task.result;
    }

    /** Forgets the task; a failed one's cover file is deleted. */
    public void release(long taskId, boolean failed) {
        Task task = tasks.remove(taskId);
        if (failed && task != null && task.result != null) {
            new File(task.result.getCoverPath()).delete();
        }
    }
}
