/*
 * Gives typed access to the views of layout_chat_fire_tasks. inflate creates the layout,
 * optionally attaches it, and hands the root to bind. bind looks up six children in a fixed order
 * and builds the binding only when all of them exist; otherwise it throws, naming the first
 * missing ID. Fields are final and set once, so the binding stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ChatFireTasksBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it receives to ConstraintLayout, and both root
     * getters return this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * GridLayout found under buttonsLayout; bind checks it first, so it is the one reported when
     * every child is missing.
     */
    @NonNull
    public final GridLayout buttonsLayout;

    @NonNull
    public final ImageView collapseIv;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView statusTxt;

    @NonNull
    public final ProgressBar taskProgressBar;

    /**
     * Second GridLayout, found under tasksLayout; it is checked last, so its absence is reported
     * only when every other child is present.
     */
    @NonNull
    public final GridLayout tasksLayout;

    /**
     * Assigns the arguments as given without checking them; only bind guarantees that none is
     * null.
     */
    public ChatFireTasksBinding(@NonNull ConstraintLayout rootView,
            @NonNull GridLayout buttonsLayout, @NonNull ImageView collapseIv,
            @NonNull LinearLayout headerLayout, @NonNull TextView statusTxt,
            @NonNull ProgressBar taskProgressBar, @NonNull GridLayout tasksLayout) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.collapseIv = collapseIv;
        this.headerLayout = headerLayout;
        this.statusTxt = statusTxt;
        this.taskProgressBar = taskProgressBar;
        this.tasksLayout = tasksLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatFireTasksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root keeps no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFireTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater; attachment, when asked for, happens through
        // addView below, while a non-null parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.layout_chat_fire_tasks, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatFireTasksBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.buttonsLayout;
            GridLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.collapseIv;
            ImageView collapseIv = ViewBindings.findChildViewById(rootView, id);
            if (collapseIv == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.statusTxt;
            TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
            if (statusTxt == null) {
                break missingId;
            }

            id = R.id.taskProgressBar;
            ProgressBar taskProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (taskProgressBar == null) {
                break missingId;
            }

            id = R.id.tasksLayout;
            GridLayout tasksLayout = ViewBindings.findChildViewById(rootView, id);
            if (tasksLayout == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a ConstraintLayout.
            return new ChatFireTasksBinding((ConstraintLayout) rootView, buttonsLayout, collapseIv,
                    headerLayout, statusTxt, taskProgressBar, tasksLayout);
        }
        // id still holds the ID from the step that broke out, so the message names exactly that
        // one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
