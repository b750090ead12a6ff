/*
 * Gives typed access to the queue_assistants_item_task layout, a ConstraintLayout root holding two
 * LinearLayouts, a RatioImageView and a RecyclerView. Both inflate overloads end in bind. bind
 * looks up the four children in a fixed order and stops at the first one missing. When all are
 * found, it casts the root and passes everything to the constructor; otherwise it throws with the
 * missing id's resource name. The fields are final, so a binding stays tied to the tree it was
 * built from.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.RatioImageView;
import cn.lannenia.im.R;

/**
 * 队列任务项布局绑定类
 * ViewBinding for R.layout.queue_assistants_item_task
 * Layout: queue_assistants_item_task.xml
 */
public final class VeltaRiaItemTaskBinding implements ViewBinding {

    /**
     * bind fills this by casting the inflated view after the four lookups succeed, so the layout's
     * root must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout veltaRiaCardLl;

    @NonNull
    public final LinearLayout veltaRiaContentLl;

    @NonNull
    public final RatioImageView veltaRiaQuestionIv;

    /**
     * Found by id like the other children; this binding does not set up the list's adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView veltaRiaRosterRv;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the root view of this binding.
     * This is a convenience method that returns ConstraintLayout specifically.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static VeltaRiaItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the item view is left detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VeltaRiaItemTaskBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false makes inflate return the item view instead of the parent; the parent only
        // supplies layout params, and attaching happens below.
        View view = inflater.inflate(R.layout.queue_assistants_item_task, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VeltaRiaItemTaskBinding bind(@NonNull View view) {
        int id;

        // id is written before each search, so after a break it holds the first missing view. With
        // veltaRiaContentLl absent, for example, the image and list lookups never run.
        missingId: {
            id = R.id.veltaRiaCardLl;
            LinearLayout veltaRiaCardLl = ViewBindings.findChildViewById(view, id);
            if (veltaRiaCardLl == null) {
                break missingId;
            }

            id = R.id.veltaRiaContentLl;
            LinearLayout veltaRiaContentLl = ViewBindings.findChildViewById(view, id);
            if (veltaRiaContentLl == null) {
                break missingId;
            }

            id = R.id.veltaRiaQuestionIv;
            RatioImageView veltaRiaQuestionIv = ViewBindings.findChildViewById(view, id);
            if (veltaRiaQuestionIv == null) {
                break missingId;
            }

            id = R.id.veltaRiaRosterRv;
            // Last lookup; getting past it means all four children exist.
            RecyclerView veltaRiaRosterRv = ViewBindings.findChildViewById(view, id);
            if (veltaRiaRosterRv == null) {
                break missingId;
            }

            // The root cast comes only after every child is found, so a wrong root type is
            // reported as ClassCastException for an otherwise complete layout.
            return new VeltaRiaItemTaskBinding(
                    (ConstraintLayout) view,
                    veltaRiaCardLl,
                    veltaRiaContentLl,
                    veltaRiaQuestionIv,
                    veltaRiaRosterRv
            );
        }

        // getResourceName gives the package:type/entry form, for example ending in
        // id/veltaRiaRosterRv.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the views as passed without checks; bind is where their presence is verified.
     */
    public VeltaRiaItemTaskBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LinearLayout veltaRiaCardLl,
                                          @NonNull LinearLayout veltaRiaContentLl,
                                          @NonNull RatioImageView veltaRiaQuestionIv,
                                          @NonNull RecyclerView veltaRiaRosterRv) {
        this.rootView = rootView;
        this.veltaRiaCardLl = veltaRiaCardLl;
        this.veltaRiaContentLl = veltaRiaContentLl;
        this.veltaRiaQuestionIv = veltaRiaQuestionIv;
        this.veltaRiaRosterRv = veltaRiaRosterRv;
    }
}
