// Stand-in for the obfuscated name (h_2) of SmartRefreshLayout's RefreshComponent (served:
// io.github.scwang90:refresh-layout-kernel), the common part of the app's headers and footers
// (g_2, f_2): the layout calls the real methods, which hand on to the names that the app's code
// implements.
package it0;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface h_2 extends RefreshComponent {
    /** onInitialized */
    void k(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight);

    /** onReleased */
    void s(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** onStateChanged */
    void e(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** isSupportHorizontalDrag */
    boolean g();

    /** onHorizontalDrag */
    void f(float percentX, int offsetX, int offsetMax);

    /** onStartAnimator */
    void b(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** onFinish */
    int n(@NonNull RefreshLayout refreshLayout, boolean success);

    /** onMoving */
    void r(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    @Override
    default void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        k(kernel, height, maxDragHeight);
    }

    @Override
    default void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        s(refreshLayout, height, maxDragHeight);
    }

    @Override
    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                                @NonNull RefreshState newState) {
        e(refreshLayout, oldState, newState);
    }

    @Override
    default boolean isSupportHorizontalDrag() {
        return g();
    }

    @Override
    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        f(percentX, offsetX, offsetMax);
    }

    @Override
    default void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        b(refreshLayout, height, maxDragHeight);
    }

    @Override
    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return n(refreshLayout, success);
    }

    @Override
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        r(isDragging, percent, offset, height, maxDragHeight);
    }

    /**
     * Fixed to false for every implementer, so no component starts its own opening; in the library
     * each component supplies its own autoOpen.
     */
    @Override
    default boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
