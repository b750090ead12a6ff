/*
 * StateListDrawable that also records each non-null drawable it receives in a map keyed by state
 * array, so the per-state getters hand back what the matching setter stored. Setters go through
 * addState, which registers the state with the parent first. StateListDrawable uses the first
 * added state that matches the current view state, so the order of setter calls decides which
 * drawable wins.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

/**
 * 自定义选择器
 */
public class SelectorDrawable extends StateListDrawable {

    /**
     * An empty state set matches every state, so a drawable set here before others hides those
     * added after it.
     */
    public static final int[] STATE_NONE = new int[]{};
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    /**
     * A negative attribute means the state must be absent, so this matches when the view is not
     * enabled.
     */
    public static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    /**
     * Keys are compared by array identity, so the getters find only drawables added with these
     * exact static arrays.
     */
    public final HashMap<int[], Drawable> stateDrawables = new HashMap<>();

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // A null drawable still reaches the parent but is not recorded, so the getter keeps
        // returning any earlier drawable for that state.
        if (drawable == null) {
            return;
        }
        stateDrawables.put(stateSet, drawable);
    }

    public Drawable getCheckedDrawable() {
        return stateDrawables.get(STATE_CHECKED);
    }

    public Drawable getNoneDrawable() {
        return stateDrawables.get(STATE_NONE);
    }

    public Drawable getDisabledDrawable() {
        return stateDrawables.get(STATE_DISABLED);
    }

    public Drawable getFocusedDrawable() {
        return stateDrawables.get(STATE_FOCUSED);
    }

    public Drawable getPressedDrawable() {
        return stateDrawables.get(STATE_PRESSED);
    }

    public Drawable getSelectedDrawable() {
        return stateDrawables.get(STATE_SELECTED);
    }

    /*****************************************
     *
     * Setup
     *
     *****************************************/

    public void setCheckedDrawable(Drawable drawable) {
        addState(STATE_CHECKED, drawable);
    }

    public void setNoneDrawable(Drawable drawable) {
        addState(STATE_NONE, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        addState(STATE_DISABLED, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        addState(STATE_FOCUSED, drawable);
    }

    public void setPressedDrawable(Drawable drawable) {
        addState(STATE_PRESSED, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        addState(STATE_SELECTED, drawable);
    }
}
