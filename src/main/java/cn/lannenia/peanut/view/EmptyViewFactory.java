/*
 * Wraps one EmptyView as the EmptyView2 that list pages use. The constructors build the EmptyView
 * and set its text and icon only when they are given. The static creators and the alias setters
 * all end in those constructors or in setIcon and setImageSize. The EmptyView2 methods map showing
 * empty, loading and clicks onto the wrapped view, which the public field also exposes directly.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.user2.EmptyView2;
import cn.lannenia.peanut.R;

/**
 * 列表空布局: 把 {@link EmptyView} 包装成列表页使用的 {@link EmptyView2}, 文案和图标由各列表给出
 */
public class EmptyViewFactory implements EmptyView2 {

    /**
     * 实际显示的空布局, 调用方可以直接设置按钮和文案
     */
    public final EmptyView emptyView;

    public EmptyViewFactory(Context context) {
        this(context, null, 0);
    }

    public EmptyViewFactory(Context context, CharSequence text) {
        this(context, text, 0);
    }

    public EmptyViewFactory(Context context, CharSequence text, @DrawableRes int icon) {
        emptyView = new EmptyView(context);
        // Null or empty text leaves the text EmptyView starts with.
        if (!TextUtils.isEmpty(text)) {
            emptyView.setEmptyText(text);
        }
        // An icon of 0 means no resource, so the EmptyView's own icon stays.
        if (icon != 0) {
            emptyView.setEmptyIcon(icon);
        }
    }

    public static EmptyViewFactory create(Context context) {
        return new EmptyViewFactory(context);
    }

    public static EmptyViewFactory create(Context context, CharSequence text) {
        return new EmptyViewFactory(context, text);
    }

    public static EmptyViewFactory create(Context context, @StringRes int text, @DrawableRes int icon) {
        // The string resource is resolved here, before the text constructor is called; an icon of
        // 0 leaves the icon as it is.
        return new EmptyViewFactory(context, context.getString(text), icon);
    }

    public static EmptyViewFactory createEmptyView(Context context) {
        return new EmptyViewFactory(context);
    }

    public static EmptyViewFactory createEmptyView(Context context, CharSequence text) {
        return new EmptyViewFactory(context, text);
    }

    public static EmptyViewFactory createEmptyView(Context context, @StringRes int text, @DrawableRes int icon) {
        return create(context, text, icon);
    }

    public static EmptyViewFactory createWithText(Context context, CharSequence text) {
        return new EmptyViewFactory(context, text);
    }

    public static EmptyViewFactory createWithMessage(Context context, CharSequence message) {
        return new EmptyViewFactory(context, message);
    }

    /** The empty icon's size, a dimension resource. */
    public void setImageSize(@androidx.annotation.DimenRes int size) {
        // The size is passed as a dimension resource id, not pixels.
        emptyView.setEmptyImageSize(size);
    }

    public void setIconSize(@androidx.annotation.DimenRes int size) {
        setImageSize(size);
    }

    /**
     * 网络错误的空布局
     */
    public static EmptyViewFactory createNetErrorView(Context context) {
        // This is built like any other instance, from a fixed error string and the no-wifi
        // drawable.
        return new EmptyViewFactory(context, context.getString(R.string.net_gardanex), R.drawable.default_img_no_wifi);
    }

    public void setText(CharSequence text) {
        emptyView.setEmptyText(text);
    }

    public void setIcon(@DrawableRes int icon) {
        emptyView.setEmptyIcon(icon);
    }

    public void setIconRes(@DrawableRes int icon) {
        setIcon(icon);
    }

    public void setImageRes(@DrawableRes int icon) {
        setIcon(icon);
    }

    public void setTipsTextColor(@ColorRes int color) {
        emptyView.setEmptyTextColor(color);
    }

    @Override
    public void showEmpty() {
        emptyView.showEmpty();
    }

    /**
     * 加载中不显示空布局
     */
    @Override
    public void showLoading() {
        // hideLoading does nothing, so after loading the view stays hidden until showEmpty is
        // called.
        emptyView.hide();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setOnClickListener(final ActionListener2 listener) {
        // Both the retry and the action button end in the same listener.onClick(), so the caller
        // cannot tell them apart.
        emptyView.setOnClickListener(new EmptyView.EmptyActionListener() {
            @Override
            public void onRetry() {
                listener.onClick();
            }

            @Override
            public void onAction() {
                listener.onClick();
            }
        });
    }

    @Override
    public EmptyView getView() {
        // This returns the same EmptyView object that getRootView returns.
        return emptyView;
    }

    public View getRootView() {
        return emptyView;
    }
}
