/*
 * A popup layer that show() adds over an activity's whole decor view and dismiss() removes. On the
 * first show, the content layout is inflated into a centred container, and then the create hooks
 * and the onCreate callback run. Every later show only re-applies the background and re-attaches
 * the layer. The created, showing and dismissed flags keep repeated show and dismiss calls
 * harmless. The lifecycle listener is told onCreate, onShow and a posted onShowFinished, then
 * onDismiss before removal and onDismissFinished after it. Subclasses override the layout id, the
 * width and the hooks.
 */
package cn.lannenia.common.view.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.popup.PopupLifecycleListener;

/**
 * A popup laid over the whole activity window: the content of getImplLayoutId sits in a
 * container in its middle, the rest is the (dimmed) background. Touching the background or
 * pressing back dismisses it, as popupInfo allows.
 */
public class BasePopupView extends FrameLayout {
    /**
     * Half-transparent black, used when popupInfo asks for a shadowed background.
     */
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    /**
     * May stay null; info() replaces it with defaults on first use.
     */
    public PopupInfo popupInfo;
    protected final FrameLayout contentContainer;
    /**
     * Never reset, so the content is inflated once, however many times the popup is shown.
     */
    private boolean created;
    /**
     * Both showing and dismissed are false until the first show.
     */
    private boolean showing;
    private boolean dismissed;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        // Centred and sized to its content; subclasses may change these layout parameters.
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Lets requestFocus() in show() take focus, so the back key reaches dispatchKeyEvent.
        setFocusableInTouchMode(true);
    }

    /**
     * The layout of the popup's content; 0 shows an empty popup.
     */
    public int getImplLayoutId() {
        return 0;
    }

    /**
     * The content's width in pixels; 0 or less wraps the content.
     */
    public int getPopupWidth() {
        return 0;
    }

    /**
     * Runs once, after the content is inflated and before the popup first shows.
     */
    protected void onCreate() {
    }

    /**
     * Runs right after onCreate, once the content is inflated.
     */
    protected void onPopupCreated() {
    }

    public View getPopupContentView() {
        // When no content was inflated, the empty container itself is returned.
        return contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : contentContainer;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    private PopupInfo info() {
        // The new object is stored in popupInfo, so a popup given no settings uses the defaults:
        // shadow, and dismissal on back and on outside touches.
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    public BasePopupView show() {
        // Showing an already showing popup does nothing.
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        // With no live activity behind the context, nothing is shown and the flags stay unchanged.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        PopupInfo info = info();
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                // Passing the container without attaching gives the view FrameLayout parameters
                // from its XML, so the width below can be changed before it is added.
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
                if (getPopupWidth() > 0) {
                    content.getLayoutParams().width = getPopupWidth();
                }
                contentContainer.addView(content);
            }
            onCreate();
            onPopupCreated();
            if (info.lifecycleCallback != null) {
                info.lifecycleCallback.onCreate(this);
            }
        }
        // Applied on every show, so a change to hasShadowBg between shows takes effect.
        setBackgroundColor(info.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A view with a parent cannot be added again, so any earlier parent is removed first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Added last to the decor view, the full-size layer covers everything already there.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        // Cleared so that a dismissed popup can be shown again.
        dismissed = false;
        requestFocus();
        if (info.lifecycleCallback != null) {
            info.lifecycleCallback.onShow(this);
        }
        // Runs on a later pass of the UI thread. The showing check skips it if the popup was
        // dismissed in the meantime.
        post(() -> {
            if (showing) {
                onShowFinished();
            }
        });
        return this;
    }

    /**
     * Runs once the popup has been laid out in the window.
     */
    protected void onShowFinished() {
        PopupLifecycleListener listener = info().lifecycleCallback;
        if (listener != null) {
            listener.onShowFinished(this);
        }
    }

    public void dismiss() {
        // A second dismiss does nothing, so the listener hears about each dismissal once.
        if (!showing) {
            return;
        }
        showing = false;
        dismissed = true;
        // The listener hears onDismiss while the view is still attached, and onDismissFinished
        // after it has been removed.
        PopupLifecycleListener listener = info().lifecycleCallback;
        if (listener != null) {
            listener.onDismiss(this);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismissFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect content = new Rect();
        // The hit rect is in this view's coordinates, the same space as the event, because the
        // container is a direct child.
        contentContainer.getHitRect(content);
        // Touches on the container are consumed without dismissing.
        if (content.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        // Only the down event dismisses, so one gesture outside causes one dismissal.
        if (event.getAction() == MotionEvent.ACTION_DOWN && info().dismissOnTouchOutside) {
            dismiss();
        }
        // With click-through, touches outside the content go on to the views below.
        return !info().clickThrough;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While showing, both the down and up events of back are consumed, but only the up event
        // acts, so one press gives at most one dismissal.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                PopupLifecycleListener listener = info().lifecycleCallback;
                // A listener that returns true keeps the popup open.
                boolean handled = listener != null && listener.onBackPressed(this);
                if (!handled && info().dismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    static Activity findActivity(Context context) {
        // Unwraps nested wrappers until it reaches an Activity. A context that is not a wrapper,
        // or a chain with no Activity, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
