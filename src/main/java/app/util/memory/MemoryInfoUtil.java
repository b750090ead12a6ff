/*
 * Reads kilobyte totals from Android's Debug.MemoryInfo through the implementation held in IMPL.
 * BaseImpl answers -1 for every figure, and ApiLevel19Impl overrides each one to call the matching
 * MemoryInfo getter. IMPL is always an ApiLevel19Impl, so the static methods delegate to those
 * getters, not the -1 fallback.
 */
package app.util.memory;

import android.annotation.TargetApi;
import android.os.Debug;

public class MemoryInfoUtil {
    /**
     * Created once at class load; every static method below routes through it.
     */
    public static final BaseImpl IMPL = new ApiLevel19Impl();

    public static class BaseImpl {
        public BaseImpl() {
        }

        public int getPrivateCleanKb(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSharedCleanKb(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSwappablePssKb(Debug.MemoryInfo memoryInfo) {
            return -1;
        }
    }

    /**
     * The annotation only informs lint that these calls need API 19; it does no runtime check of
     * the device level.
     */
    @TargetApi(19)
    public static class ApiLevel19Impl extends BaseImpl {
        public ApiLevel19Impl() {
        }

        @Override
        public int getPrivateCleanKb(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalPrivateClean();
        }

        @Override
        public int getSharedCleanKb(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSharedClean();
        }

        @Override
        public int getSwappablePssKb(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSwappablePss();
        }
    }

    public static int getSharedCleanKb(Debug.MemoryInfo memoryInfo) {
        return IMPL.getSharedCleanKb(memoryInfo);
    }

    public static int getPrivateCleanKb(Debug.MemoryInfo memoryInfo) {
        return IMPL.getPrivateCleanKb(memoryInfo);
    }

    public static int getSwappablePssKb(Debug.MemoryInfo memoryInfo) {
        return IMPL.getSwappablePssKb(memoryInfo);
    }

}
