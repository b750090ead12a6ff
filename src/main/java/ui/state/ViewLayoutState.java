/*
 * Plain mutable holder of layout, geometry, scroll, style and state values for a popup-related
 * view, plus its lifecycle, animation and anchor references. All fields are public and read or
 * written directly by other code. The constructor sets the defaults, and getBoundsInWindow is the
 * only computation, turning the anchor view into a window rectangle.
 */
package ui.state;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.animation3.PopupAnimation;
import app.animation3.Side;
import app.popup.PopupLifecycleListener;
import popup.animator.PopupAnimator;

import java.util.ArrayList;

/**
 * 负责管理与"测量"、"布局"、"几何"相关的状态。
 */
public class ViewLayoutState {
    // 物理尺寸测量
    public PointF touchPoint;      // 触摸点坐标
    public boolean pressed;             // 按压状态
    public boolean hovered;             // 悬停状态
    public boolean highlighted;         // 高亮状态
    public int maxOffsetX;         // 最大水平偏移
    public int maxOffsetY;         // 最大垂直偏移
    /**
     * The constructor does not create this list, so it stays null until a caller assigns it.
     */
    public ArrayList<Rect> visibleRects;    // 多个可见区域
    public int count;                   // 数量统计
    /**
     * Required by getBoundsInWindow; it is null after construction until a caller assigns it.
     */
    public View anchorView;      // 锚点视图

    // 滚动与偏移控制
    public int scrollRange;        // 滚动范围
    public int scrollOffset;       // 当前滚动偏移
    public int offsetX;            // 水平偏移量
    public int offsetY;            // 垂直偏移量
    public boolean scrollable;          // 可滚动性

    // 视觉样式维度
    public float cornerRadius;   // 圆角半径
    public int padding;            // 内边距
    public boolean drawBackground;      // 是否绘制背景
    public int spanCount;          // 跨度计数

    // 状态标记
    public boolean dragging;            // 拖拽状态
    public boolean flipped;             // 翻转状态
    public boolean expanded;            // 展开状态
    public boolean attached;            // 附加状态
    public boolean recycled;            // 回收状态
    public boolean checked;             // 选中状态
    public boolean locked;              // 锁定状态
    public int retryCount;         // 重试次数
    public boolean animated;            // 动画状态

    // 复杂状态 (保留对象类型)
    public Boolean dirty;          // 脏状态标记
    public Boolean measured;       // 测量状态
    public Boolean visible;        // 可见性
    public Boolean interactive;    // 交互性
    public Boolean enabled;        // 启用状态
    public Boolean clickable;      // 可点击性
    public Boolean focusable;      // 可聚焦性
    public Boolean selected;       // 选中状态

    // 回调与生命周期对象
    public PopupLifecycleListener callback;                 // 弹窗生命周期回调
    public Lifecycle lifecycle;   // 生命周期感知对象
    public PopupAnimation listener; // 动画监听器
    public PopupAnimator controller; // 动画控制器
    public Side tracker;   // 边缘检测器
    public Boolean animating;                     // 动画执行状态
    public Boolean autoPlay;                      // 自动播放
    public Boolean muted;                         // 静音状态
    public int index;                   // 当前索引位置
    /**
     * Starts at -1 rather than 0, unlike index.
     */
    public int activeIndex;             // 活动索引


    public ViewLayoutState() {
        // 保留字段的默认初始化
        this.cornerRadius = 15.0f;
        this.controller = null;
        this.listener = null;
        this.tracker = null;
        this.activeIndex = -1;
        this.measured = Boolean.TRUE;
        this.interactive = Boolean.TRUE;
        this.enabled = Boolean.TRUE;
        this.clickable = Boolean.TRUE;
        this.focusable = Boolean.TRUE;
        this.selected = Boolean.FALSE;
        this.visible = Boolean.TRUE;
        this.dirty = Boolean.FALSE;
        this.animating = Boolean.FALSE;
        this.autoPlay = Boolean.TRUE;
        this.touchPoint = null;
        this.animated = true;
        this.anchorView = null;

        // 基本类型字段默认初始化
        this.offsetX = 0;
        this.offsetY = 0;
        this.padding = 0;
        this.scrollOffset = 0;
        // scrollable, drawBackground and animated default to true, while the other primitive flags
        // start false.
        this.scrollable = true;
        this.pressed = false;
        this.hovered = false;
        this.highlighted = false;
        this.drawBackground = true;
        this.count = 0;
        this.locked = false;
        this.flipped = false;
        this.maxOffsetX = 0;
        this.maxOffsetY = 0;
        this.index = 0;
        this.checked = false;
        this.expanded = false;
        this.spanCount = 0;
        this.muted = Boolean.FALSE;
        this.attached = false;
        this.recycled = false;
        this.retryCount = 0;
        this.dragging = false;
    }

    /**
     * 获取窗口中的边界矩形
     * @return 窗口中的矩形区域
     */
    public Rect getBoundsInWindow() {
        // getLocationInWindow fills pos with left and top in window coordinates, and the measured
        // size gives right and bottom; e.g. left 40, top 100, width 200, height 50 gives Rect(40,
        // 100, 240, 150).
        int[] pos = new int[2];
        anchorView.getLocationInWindow(pos);
        // Measured size, not laid-out size, is used, so the rectangle is zero-sized before the
        // view has been measured.
        int w = anchorView.getMeasuredWidth();
        int h = anchorView.getMeasuredHeight();
        return new Rect(pos[0], pos[1], pos[0] + w, pos[1] + h);
    }

}
