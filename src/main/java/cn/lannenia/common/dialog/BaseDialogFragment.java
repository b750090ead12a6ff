/*
 * Base dialog fragment that builds a frameless WeakDialog, inflates a subclass layout, and docks
 * its window full-width at the bottom unless a subclass opts out. Showing goes through a priority
 * check: before adding itself, each show method scans the FragmentManager for another
 * BaseDialogFragment with a strictly higher level and backs off if it finds one. Dismissals and
 * discarded shows are reported to ActivityNavigator. Reflection helpers strip pending Message
 * objects and handler callbacks from the dialog, and empty view-state hooks are left for
 * subclasses.
 */
package cn.lannenia.common.dialog;

import navigator.ActivityNavigator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.statusbar.StatusBarHelper;
import app.toast.ToastUtils;
import app.util.Logger2;

import cn.lannenia.common.R;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Dialog基类
 */
public class BaseDialogFragment extends RxDialogFragment {

    /**
     * 低优先级弹窗类型
     */
    public static final int LEVEL_LOW = -1;

    /**
     * 普通弹窗类型(默认)
     */
    public static final int LEVEL_NORMAL = 0;

    /**
     * 高优先级弹窗类型
     */
    public static final int LEVEL_HIGH = 1;

    /**
     * Tag from the last show call; stays empty until show, showAllowingStateLoss or a successful
     * showWithoutQueuing sets it, and becomes null if the caller passes null.
     */
    private String mBaseTag = "";

    /**
     * 获取当前弹窗的优先级
     *
     * @return -1低 0普通(默认) 1高
     */
    public int getLevelType() {
        // Subclasses override this to raise or lower priority; the show methods compare levels
        // with a strict greater-than, so a dialog of equal level never blocks another.
        return LEVEL_NORMAL;
    }

    public int getStyle() {
        return R.style.no_background_dialog;
    }

    /**
     * 获取当前弹窗的TAG
     *
     * @return tag
     */
    public String getFragmentTag() {
        return mBaseTag;
    }

    /**
     * The default resource id is 0, so a subclass must override getLayout or getView unless
     * disableOnCreateView returns true.
     */
    public int getLayout() {
        return 0;
    }

    public View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayout(), container, false);
    }

    /**
     * Returning true hands view creation back to the DialogFragment default and also skips the
     * window setup in onViewCreated.
     */
    public boolean disableOnCreateView() {
        return false;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog reads getTheme(); the theme comes from
        // getStyle so subclasses can swap it.
        setStyle(STYLE_NO_FRAME, getStyle());
        Logger2.logVerbose("common_popup_tag", "this dialogFragment: " + getClass().getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The trailing 0 selects the three-argument WeakDialog constructor, which ignores it.
        return new WeakDialog(requireContext(), getTheme(), 0);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (disableOnCreateView()) return super.onCreateView(inflater, container, savedInstanceState);
        return this.getView(inflater, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ActivityNavigator.onDialogDismissed(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window setup needs both the dialog and its window; the params are changed by
        // setAttributes and then written back with window.setAttributes so the change takes
        // effect.
        if (!disableOnCreateView() && setWindowAttributes() && getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            this.setAttributes(attributes);
            window.setAttributes(attributes);
        }
        // 更新状态栏
        StatusBarHelper.INSTANCE.updateFragmentStatusBar(this);
    }

    /**
     * Default placement is full width, content height, anchored to the bottom edge; subclasses
     * override this to change it, or return false from setWindowAttributes to keep the theme's
     * values.
     */
    public void setAttributes(@NonNull WindowManager.LayoutParams attributes) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
    }

    public boolean setWindowAttributes() {
        return true;
    }

    /**
     * 清除 Dialog 中的消息队列
     */
    @SuppressLint("DiscouragedPrivateApi")
    public final void clearDialogMessages() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Each field is cleared on its own, and clearMessageField catches its own errors,
                // so one missing field does not stop the others.
                clearMessageField(dialog, "mDismissMessage");
                clearMessageField(dialog, "mCancelMessage");
                clearMessageField(dialog, "mShowMessage");
                // 清除 callbacks
                Field mListenersHandlerField = dialog.getClass().getDeclaredField("mListenersHandler");
                mListenersHandlerField.setAccessible(true);
                Class<?> ListenersHandlerClass = mListenersHandlerField.getType();
                // The method is looked up on the field's declared type, and calling
                // removeCallbacksAndMessages with a null token removes every pending callback and
                // message of that handler; any reflection failure lands in the catch below and is
                // only printed.
                Method removeCallbacksAndMessagesMethod = ListenersHandlerClass.getDeclaredMethod("removeCallbacksAndMessages", Object.class);
                removeCallbacksAndMessagesMethod.setAccessible(true);
                removeCallbacksAndMessagesMethod.invoke(mListenersHandlerField.get(dialog), (Object) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the Message stored in the named field by reflection and sets its obj to null; any
     * failure, including a null field value, is caught and only printed.
     */
    public final void clearMessageField(Dialog dialog, String fieldName) {
        try {
            Field messageField = dialog.getClass().getDeclaredField(fieldName);
            messageField.setAccessible(true);
            // 清除 Message 持有的 Dialog 对象
            Field objField = messageField.getType().getDeclaredField("obj");
            objField.setAccessible(true);
            objField.set(messageField.get(dialog), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写此方法，调用DialogFragment内部原有的显示隐藏方法
     *
     * @param manager FragmentManager
     * @param tag     弹窗tag
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The tag is stored before the priority check, so a discarded dialog still reports it from
        // getFragmentTag.
        this.mBaseTag = tag;
        List<Fragment> list = manager.getFragments();
        if (list != null && !list.isEmpty()) {
            for (Fragment fragment : list) {
                if (fragment instanceof BaseDialogFragment) {
                    // Example: this dialog is LEVEL_NORMAL (0) and a LEVEL_HIGH (1) dialog is
                    // already in the manager; 1 > 0, so this one goes to
                    // ActivityNavigator.discardDialog and is never added.
                    if (((BaseDialogFragment) fragment).getLevelType() > getLevelType()) {
                        // 当前待显示的弹窗优先级较低，不显示
                        ActivityNavigator.discardDialog(this);
                        return;
                    }
                }
            }
        }
        super.show(manager, tag);
    }

    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        this.mBaseTag = tag;
        List<Fragment> list = manager.getFragments();
        if (list != null && !list.isEmpty()) {
            for (Fragment fragment : list) {
                if (fragment instanceof BaseDialogFragment) {
                    if (((BaseDialogFragment) fragment).getLevelType() > getLevelType()) {
                        // 当前待显示的弹窗优先级较低，不显示
                        ActivityNavigator.discardDialog(this);
                        return;
                    }
                }
            }
        }

        // Builds the add transaction directly instead of calling super.show, so it can commit with
        // commitAllowingStateLoss, which does not throw when the host's state is already saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean showWithoutQueuing(@NonNull FragmentManager manager, @Nullable String tag) {
        // Same priority rule as show, but a blocked dialog is neither discarded nor tagged; the
        // caller learns the outcome from the boolean.
        List<Fragment> list = manager.getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof BaseDialogFragment) {
                if (((BaseDialogFragment) fragment).getLevelType() > getLevelType()) {
                    // 当前待显示的弹窗优先级较低，不显示
                    return false;
                }
            }
        }

        this.mBaseTag = tag;
        super.show(manager, tag);
        return true;
    }

    public void showToast(@NonNull String text) {
        ToastUtils.showTextAtPosition(getContext(), text, Gravity.CENTER, 0, 0);
    }

    /**
     * No-op view-state hooks; subclasses override the ones they need.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showNetWorkError() {
    }

    public void hideNetWorkError() {
    }

    public void showEmpty() {
    }

    public void hideEmpty() {
    }
}
