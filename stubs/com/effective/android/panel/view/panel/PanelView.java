// Stand-in for panelSwitchHelper's PanelView (com.effective.android.panel, not served by the registry):
// one input panel inside a PanelContainer, a plain frame for the panel's own views. Its
// app:panel_triggerView names the view whose tap opens it.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.effective.android.panel.R;

public class PanelView extends FrameLayout {
    private final int bindingTriggerViewId;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PanelView);
        bindingTriggerViewId = array.getResourceId(R.styleable.PanelView_panel_triggerView, 0);
        array.recycle();
    }

    public int getBindingTriggerViewId() {
        return bindingTriggerViewId;
    }
}
