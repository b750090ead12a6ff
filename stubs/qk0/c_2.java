// Stand-in for panelSwitchHelper's PanelSwitchHelper (com.effective.android.panel, not served by the
// registry), under the obfuscated name the app's code gives it. Built for a fragment whose view is
// there: each measured panel's trigger view opens its panel on a click and closes it on the next; the
// panel container (a PanelContainer in the view) shows while a panel is open, with the PanelView that
// the trigger names and no other. The listeners hear of each change. The keyboard itself is the platform's; it is not measured here.
package qk0;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

    public final b_2 a = new b_2();
    private final View root;
    private final List<uk0.g_2> panelListeners;

    c_2(View root, List<uk0.g_2> panelListeners) {
        this.root = root;
        this.panelListeners = panelListeners;
    }

    /** Closes the open panel, if any. */
    public void b() {
        close();
    }

    /** Closes the open panel, if any, and the keyboard. */
    public void h() {
        close();
        if (root != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    root.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
        }
    }

    void toggle(int trigger) {
        if (a.openTrigger == trigger) {
            close();
            return;
        }
        a.openTrigger = trigger;
        setContainerVisible(true);
        zk0.a_2 panel = () -> trigger;
        for (uk0.g_2 l : panelListeners) {
            l.b(panel);
        }
    }

    private void close() {
        if (a.openTrigger == 0) {
            return;
        }
        a.openTrigger = 0;
        setContainerVisible(false);
        for (uk0.g_2 l : panelListeners) {
            l.d();
        }
    }

    private void setContainerVisible(boolean visible) {
        View container = findContainer(root);
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                View panel = ((ViewGroup) container).getChildAt(i);
                if (panel instanceof PanelView) {
                    panel.setVisibility(((PanelView) panel).getBindingTriggerViewId() == a.openTrigger ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    private static View findContainer(View view) {
        if (view instanceof PanelContainer) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** PanelSwitchHelper's Builder. */
    public static final class a_2 {
        private final Fragment fragment;
        private final List<tk0.d_2> panels = new ArrayList<>();
        private final List<uk0.g_2> panelListeners = new ArrayList<>();

        public a_2(Fragment fragment) {
            this.fragment = fragment;
        }

        /** The content's scroll is the platform's here: the measurer isn't asked. */
        public a_2 b(tk0.a_2 measurer) {
            return this;
        }

        /** The keyboard is the platform's and isn't measured here: the listener isn't told. */
        public a_2 f(uk0.e_2 listener) {
            return this;
        }

        public a_2 h(uk0.g_2 listener) {
            panelListeners.add(listener);
            return this;
        }

        public a_2 j(tk0.d_2 measurer) {
            panels.add(measurer);
            return this;
        }

        public c_2 m() {
            View root = fragment.getView();
            c_2 helper = new c_2(root, panelListeners);
            if (root != null) {
                helper.setContainerVisible(false);
                for (tk0.d_2 panel : panels) {
                    int trigger = panel.c();
                    View view = root.findViewById(trigger);
                    if (view != null) {
                        view.setOnClickListener(v -> helper.toggle(trigger));
                    }
                }
            }
            return helper;
        }
    }
}
