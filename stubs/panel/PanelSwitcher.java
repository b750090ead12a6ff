// Stand-in for panelSwitchHelper's PanelSwitchHelper (com.effective.android.panel, not served by the
// registry), under the name the app's code gives it. It switches an input screen between the soft
// keyboard, one of its panels and neither: a tap on a panel's trigger view opens that panel at its
// measured height (or goes back to the keyboard when it is open), and the listeners hear each change.
// There is no keyboard height detection; the panels keep their default heights.
package panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

import panellistener.PanelChangeListener;
import panelmeasure.PanelHeightProvider;

public final class PanelSwitcher {
    private static final int STATE_NONE = 0;
    private static final int STATE_KEYBOARD = 1;
    private static final int STATE_PANEL = 2;

    private final View root;
    private final List<PanelChangeListener> listeners;
    private final List<PanelHeightProvider> measurers;
    private final List<PanelView> panels = new ArrayList<>();
    private final PanelSwitchLayout panelLayout;
    private int state = STATE_NONE;
    private PanelView currentPanel;

    private PanelSwitcher(Builder builder) {
        root = builder.root;
        listeners = new ArrayList<>(builder.listeners);
        measurers = new ArrayList<>(builder.measurers);
        panelLayout = root instanceof PanelSwitchLayout ? (PanelSwitchLayout) root : null;
        collectPanels(root);
        for (PanelView panel : panels) {
            View trigger = panel.getBindingTriggerViewId() != 0 ? root.findViewById(panel.getBindingTriggerViewId()) : null;
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    if (state == STATE_PANEL && currentPanel == panel) {
                        toKeyboardState(true);
                    } else {
                        showPanel(panel);
                    }
                });
            }
        }
        EditText input = findInput(root);
        if (input != null) {
            input.setOnClickListener(v -> toKeyboardState(true));
        }
    }

    public PanelSwitchLayout getPanelLayout() {
        return panelLayout;
    }

    public boolean isPanelState() {
        return state == STATE_PANEL;
    }

    public boolean isKeyboardState() {
        return state == STATE_KEYBOARD;
    }

    /**
     * The async argument is ignored in this stub: the keyboard is asked for at once, and the state
     * and onKeyboard follow straight away, whether or not the soft keyboard shows, unlike the
     * library, which follows the keyboard it detects.
     */
    public void toKeyboardState(boolean async) {
        hidePanels();
        EditText input = findInput(root);
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, 0);
            }
        }
        setState(STATE_KEYBOARD, null);
        for (PanelChangeListener listener : listeners) {
            listener.onKeyboard();
        }
    }

    /**
     * Closes the keyboard and every panel.
     */
    public void resetState() {
        hideKeyboard();
        hidePanels();
        setState(STATE_NONE, null);
        for (PanelChangeListener listener : listeners) {
            listener.onNone();
        }
    }

    private void showPanel(PanelView panel) {
        hideKeyboard();
        hidePanels();
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        int oldWidth = panel.getWidth();
        int oldHeight = panel.getHeight();
        PanelHeightProvider measurer = findMeasurer(panel.getBindingTriggerViewId());
        if (measurer != null && params != null) {
            params.height = measurer.getDefaultHeight();
            panel.setLayoutParams(params);
        }
        panel.setVisibility(View.VISIBLE);
        setState(STATE_PANEL, panel);
        boolean portrait = root.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        for (PanelChangeListener listener : listeners) {
            listener.onPanel(panel);
            listener.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, params != null ? params.width : oldWidth,
                    params != null ? params.height : oldHeight);
        }
    }

    private void setState(int state, PanelView panel) {
        this.state = state;
        this.currentPanel = panel;
        if (panelLayout != null) {
            panelLayout.setKeyboardState(state == STATE_KEYBOARD);
        }
    }

    private void hidePanels() {
        for (PanelView panel : panels) {
            panel.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }

    private PanelHeightProvider findMeasurer(int triggerViewId) {
        for (PanelHeightProvider measurer : measurers) {
            if (measurer.getTriggerViewId() == triggerViewId) {
                return measurer;
            }
        }
        return null;
    }

    private void collectPanels(View view) {
        if (view instanceof PanelView) {
            panels.add((PanelView) view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPanels(group.getChildAt(i));
            }
        }
    }

    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup && !(view instanceof PanelView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static final class Builder {
        private final View root;
        private final List<PanelChangeListener> listeners = new ArrayList<>();
        private final List<PanelHeightProvider> measurers = new ArrayList<>();
        /**
         * The library's own logging; nothing is logged here.
         */
        public boolean logEnabled;

        /**
         * The window is not kept in this stub, unlike the library, which watches the keyboard
         * through it.
         */
        public Builder(Window window, View root) {
            this.root = root;
        }

        public Builder addPanelChangeListener(PanelChangeListener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder addPanelHeightMeasurer(PanelHeightProvider measurer) {
            measurers.add(measurer);
            return this;
        }

        public PanelSwitcher build() {
            return new PanelSwitcher(this);
        }
    }
}
