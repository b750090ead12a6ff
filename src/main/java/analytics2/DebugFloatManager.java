/*
 * Keeps one floating overlay window that lists tracking events for debugging. The window switches
 * between a small draggable button and a 250dp-tall list across the top of the screen. getInstance
 * builds the single instance, and its constructor inflates the view and binds a LogAdapter over
 * the logs list. show adds the window and installs the toggle, drag and clear handlers, and hide
 * removes it. The static attached flag records whether the window is showing: show does nothing
 * while it is set, and addTrackEvent only logs while it is set.
 */
package analytics2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.R;

import app.util.DensityUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public class DebugFloatManager {
    public LogAdapter adapter;
    public Context context;
    /**
     * Despite its name, this is true while the compact button is shown and false while the list is
     * shown; show uses it to restore the last state.
     */
    public boolean expanded;
    public ImageView iv_tongji_clear;
    public ImageView iv_tongji_switch;
    public WindowManager.LayoutParams layoutParams;
    /**
     * The same list object is given to LogAdapter, so every add or clear here must be followed by
     * the matching adapter notification.
     */
    public LinkedList<TrackLogEntry> logs;
    public RecyclerView recyclerView;
    public View rootView;
    public WindowManager windowManager;
    public static volatile DebugFloatManager instance = null;
    /**
     * This is static, so it is shared across all callers. It is true from show until hide, and
     * setAttached writes it directly without adding or removing any view.
     */
    public static boolean attached = false;

    /**
     * logs must be created before createView runs, because createView hands this list to the
     * LogAdapter. The string "window" is the value of Context.WINDOW_SERVICE.
     */
    public DebugFloatManager(Context context) {
        this.expanded = true;
        this.logs = new LinkedList<>();
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService("window");
        this.rootView = createView();
    }

    /**
     * Double-checked locking on a volatile field builds one instance. It is given the application
     * context so the singleton does not keep the caller's Activity.
     */
    public static DebugFloatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugFloatManager.class) {
                if (instance == null) {
                    instance = new DebugFloatManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void setAttached(boolean attached) {
        DebugFloatManager.attached = attached;
    }

    /**
     * optString returns "" for missing keys, so absent fields show up as empty rather than null.
     * Events that arrive while the window is not showing are discarded.
     */
    public void addTrackEvent(JSONObject json) {
        if (attached && json != null) {
            String contentId = json.optString("content_id");
            String module = json.optString("module");
            String args = json.optString("args");
            TrackLogEntry trackLogEntry = new TrackLogEntry();
            trackLogEntry.type = "autoTrack";
            trackLogEntry.contentId = contentId;
            trackLogEntry.extra = "";
            trackLogEntry.module = module;
            trackLogEntry.args = args;
            addLog(trackLogEntry);
        }
    }

    /**
     * No attached check is made here. The new row's index is size-1 after the add. The scroll is
     * posted so it runs after the insert notification has been handled.
     */
    public void addLog(TrackLogEntry trackLogEntry) {
        this.logs.add(trackLogEntry);
        this.adapter.notifyItemInserted(this.logs.size() - 1);
        this.recyclerView.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DebugFloatManager.this.recyclerView.scrollToPosition(DebugFloatManager.this.logs.size() - 1);
            }
        });
    }

    @SuppressLint({"ClickableViewAccessibility", "ObsoleteSdkInt"})
    public void show() {
        if (attached) {
            return;
        }
        // 2038 is TYPE_APPLICATION_OVERLAY. Flag 8 (FLAG_NOT_FOCUSABLE) keeps key focus with the
        // app underneath, and format 1 is RGBA_8888.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(2038);
        this.layoutParams = layoutParams;
        layoutParams.flags = 8;
        layoutParams.format = 1;
        attached = true;
        this.windowManager.addView(this.rootView, layoutParams);
        // expanded true means the compact state was last shown, so that state is restored.
        if (this.expanded) {
            showCollapsed();
        } else {
            showExpanded();
        }
        this.iv_tongji_switch.setImageResource(R.drawable.debug_black);
        this.iv_tongji_switch.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Visibility 0 is VISIBLE: if the list is showing, collapse it and record expanded
                // = true; otherwise show the list.
                if (DebugFloatManager.this.recyclerView.getVisibility() == 0) {
                    DebugFloatManager.this.expanded = true;
                    DebugFloatManager.this.showCollapsed();
                    return;
                }
                DebugFloatManager.this.expanded = false;
                DebugFloatManager.this.showExpanded();
            }
        });
        this.iv_tongji_switch.setOnTouchListener(new View.OnTouchListener() {
            private float startY = 0.0f;
            private float startRawY = 0.0f;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On ACTION_DOWN (0) it records the finger's raw Y and the window's y. Each event
                // then moves the window by the finger's travel: down at rawY 500 with y 180, then
                // a move to 560, gives y = 560 + 180 - 500 = 240.
                if (motionEvent.getAction() == 0) {
                    this.startRawY = motionEvent.getRawY();
                    this.startY = DebugFloatManager.this.layoutParams.y;
                }
                DebugFloatManager.this.layoutParams.y = (int) (motionEvent.getRawY() + this.startY - this.startRawY);
                DebugFloatManager.this.windowManager.updateViewLayout(DebugFloatManager.this.rootView, DebugFloatManager.this.layoutParams);
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs and the click listener can fire.
                return false;
            }
        });
        this.iv_tongji_clear.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View view) {
                if (!DebugFloatManager.this.logs.isEmpty()) {
                    DebugFloatManager.this.logs.clear();
                    DebugFloatManager.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Inflating with a null parent drops the root's XML layout params. The window's size therefore
     * comes only from layoutParams, set by showCollapsed or showExpanded.
     */
    public final View createView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.module_common_layout_float_view, null);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        this.iv_tongji_switch = (ImageView) view.findViewById(R.id.iv_tongji_switch);
        this.iv_tongji_clear = (ImageView) view.findViewById(R.id.iv_tongji_clear);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        LogAdapter logAdapter = new LogAdapter(this.context, this.logs);
        this.adapter = logAdapter;
        this.recyclerView.setAdapter(logAdapter);
        return view;
    }

    public void hide() {
        if (!attached) {
            return;
        }
        // The finally block clears attached even if removeView throws.
        if (this.rootView != null) {
            try {
                this.windowManager.removeView(this.rootView);
            } finally {
                attached = false;
            }
        }
        attached = false;
    }

    /**
     * Requires layoutParams, which are only created by show. Each call resets the window to
     * 30×30dp with gravity 53 (TOP|RIGHT), 60dp below the top, discarding any dragged position.
     */
    public final void showCollapsed() {
        this.layoutParams.width = DensityUtils.dp2px(this.context, 30.0f);
        this.layoutParams.height = DensityUtils.dp2px(this.context, 30.0f);
        this.layoutParams.y = DensityUtils.dp2px(this.context, 60.0f);
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.x = 0;
        layoutParams.gravity = 53;
        this.windowManager.updateViewLayout(this.rootView, layoutParams);
        this.iv_tongji_switch.setImageResource(R.drawable.debug_black);
        this.rootView.setBackgroundColor(this.context.getResources().getColor(R.color.module_common_trans));
        // 8 is GONE, so the hidden list takes no space inside the 30dp window.
        this.recyclerView.setVisibility(8);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.iv_tongji_switch.getLayoutParams();
        layoutParams2.topMargin = 0;
        this.iv_tongji_switch.setLayoutParams(layoutParams2);
    }

    /**
     * Width -1 is MATCH_PARENT and gravity 48 is TOP, so the list spans the full width at the top
     * of the screen.
     */
    public final void showExpanded() {
        this.layoutParams.width = -1;
        this.layoutParams.height = DensityUtils.dp2px(this.context, 250.0f);
        this.layoutParams.y = 0;
        this.layoutParams.x = 0;
        this.layoutParams.gravity = 48;
        this.windowManager.updateViewLayout(this.rootView, this.layoutParams);
        this.iv_tongji_switch.setImageResource(R.drawable.debug_green);
        this.rootView.setBackgroundColor(this.context.getResources().getColor(R.color.module_common_black_70));
        this.recyclerView.setVisibility(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.iv_tongji_switch.getLayoutParams();
        // A 60dp top margin inside the panel matches the collapsed window's 60dp y offset.
        layoutParams.topMargin = DensityUtils.dp2px(this.context, 60.0f);
        this.iv_tongji_switch.setLayoutParams(layoutParams);
    }
}
