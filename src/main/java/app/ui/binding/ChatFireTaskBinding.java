/*
 * Wraps the item_chat_fire_task layout in a typed holder of its root ConstraintLayout and three
 * child views. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by id and stops with a NullPointerException at the first one missing. A view
 * inflated elsewhere can go straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ChatFireTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView taskIconIv;

    @NonNull
    public final TextView taskNameTxt;

    @NonNull
    public final ImageView taskRewardIv;

    @NonNull
    public static ChatFireTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater. Attaching happens afterward, and
     * only when attachToParent is true, so parent must be non-null in that case.
     */
    @NonNull
    public static ChatFireTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_fire_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatFireTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // A break leaves id at the lookup that failed, so the code after the block names exactly
        // that view.
        missingId: {
            id = R.id.taskIconIv;
            ImageView taskIconIv = ViewBindings.findChildViewById(rootView, id);
            if (taskIconIv == null) {
                break missingId;
            }

            id = R.id.taskNameTxt;
            TextView taskNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (taskNameTxt == null) {
                break missingId;
            }

            id = R.id.taskRewardIv;
            ImageView taskRewardIv = ViewBindings.findChildViewById(rootView, id);
            if (taskRewardIv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; another root type
            // throws ClassCastException here.
            return new ChatFireTaskBinding((ConstraintLayout) rootView, taskIconIv, taskNameTxt,
                    taskRewardIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ChatFireTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView taskIconIv,
            @NonNull TextView taskNameTxt, @NonNull ImageView taskRewardIv) {
        this.rootView = rootView;
        this.taskIconIv = taskIconIv;
        this.taskNameTxt = taskNameTxt;
        this.taskRewardIv = taskRewardIv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same object as getRootLayout, typed as View for the ViewBinding contract.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
