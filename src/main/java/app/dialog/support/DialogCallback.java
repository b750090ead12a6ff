package app.dialog.support;

import androidx.annotation.Nullable;

/**
 * 弹窗回调接口，在弹窗关键节点提供回调入口。
 * 除 {@link #onConfirmWithData} 外均提供默认空实现，可按需覆盖。
 */
public interface DialogCallback {

    /** 弹窗显示时通知 */
    default void onShow() {}

    /** 弹窗被关闭时通知 */
    default void onDismiss() {}

    /**
     * 弹窗确认按钮被点击时通知。
     *
     * @param data 业务数据
     * @return 处理结果
     */
    boolean onConfirmWithData(@Nullable Object data);

    /** 弹窗取消按钮被点击时通知 */
    default void onCancelClick() {}

    /**
     * 弹窗初始化时通知。
     *
     * @param views 弹窗 View 持有者，可能为 null
     */
    default void onDialogInit(@Nullable DialogViewHolder views) {}

    /**
     * 加载状态变化时通知。
     *
     * @param isLoading 是否正在加载
     */
    default void onLoadingChanged(boolean isLoading) {}

    /**
     * 弹窗数据变化时通知。
     *
     * @param data 变化后的数据对象
     */
    default void onDataChanged(@Nullable Object data) {}

    /**
     * 弹窗勾选框状态变化时通知。
     *
     * @param isSelect 是否勾选
     */
    default void onCheckChanged(boolean isSelect) {}
}
