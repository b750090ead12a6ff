/*
 * Gives typed access to the eleven views of item_union_task under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which looks up each id in order and stops at the first
 * absent one. The holder is built only when all eleven exist; otherwise bind throws a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UnionTaskBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * currentProgressView and progressDefaultView are bare Views, so any widget class defined with
     * these ids satisfies their lookups.
     */
    @NonNull
    public final View currentProgressView;

    @NonNull
    public final View progressDefaultView;

    /**
     * progressGroup is a ConstraintLayout Group. Changing its visibility changes that of every
     * view it references, without holding those views itself.
     */
    @NonNull
    public final Group progressGroup;

    @NonNull
    public final AppCompatTextView progressTv;

    @NonNull
    public final AppCompatTextView scoreHintTv;

    /**
     * scoreTv is a TypeFontTextView while the other text fields are AppCompatTextView. The layout
     * must declare each view with the matching class.
     */
    @NonNull
    public final TypeFontTextView scoreTv;

    @NonNull
    public final AppCompatTextView taskDescTv;

    @NonNull
    public final AppCompatImageView taskIconIv;

    @NonNull
    public final AppCompatTextView taskNameTv;

    @NonNull
    public final AppCompatTextView taskStatusTv;

    @NonNull
    public final LinearLayout unionTaskLayout;

    @NonNull
    public static UnionTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so the returned root is detached and the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent then adds the root, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_union_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public UnionTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View currentProgressView,
            @NonNull View progressDefaultView, @NonNull Group progressGroup,
            @NonNull AppCompatTextView progressTv, @NonNull AppCompatTextView scoreHintTv,
            @NonNull TypeFontTextView scoreTv, @NonNull AppCompatTextView taskDescTv,
            @NonNull AppCompatImageView taskIconIv, @NonNull AppCompatTextView taskNameTv,
            @NonNull AppCompatTextView taskStatusTv, @NonNull LinearLayout unionTaskLayout) {
        this.rootView = rootView;
        this.currentProgressView = currentProgressView;
        this.progressDefaultView = progressDefaultView;
        this.progressGroup = progressGroup;
        this.progressTv = progressTv;
        this.scoreHintTv = scoreHintTv;
        this.scoreTv = scoreTv;
        this.taskDescTv = taskDescTv;
        this.taskIconIv = taskIconIv;
        this.taskNameTv = taskNameTv;
        this.taskStatusTv = taskStatusTv;
        this.unionTaskLayout = unionTaskLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the getRoot instance typed as ConstraintLayout.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UnionTaskBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so a break leaves the failing id in it. With
            // the first five ids present and scoreTv missing, the message names scoreTv and the
            // five remaining ids go unchecked.
            id = R.id.currentProgressView;
            View currentProgressView = ViewBindings.findChildViewById(rootView, id);
            if (currentProgressView == null) {
                break missingId;
            }

            id = R.id.progressDefaultView;
            View progressDefaultView = ViewBindings.findChildViewById(rootView, id);
            if (progressDefaultView == null) {
                break missingId;
            }

            id = R.id.progressGroup;
            // findChildViewById returns an unchecked generic result, so a wrong widget type shows
            // up as ClassCastException on assignment rather than as a missing-view error.
            Group progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.progressTv;
            AppCompatTextView progressTv = ViewBindings.findChildViewById(rootView, id);
            if (progressTv == null) {
                break missingId;
            }

            id = R.id.scoreHintTv;
            AppCompatTextView scoreHintTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreHintTv == null) {
                break missingId;
            }

            id = R.id.scoreTv;
            TypeFontTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.taskDescTv;
            AppCompatTextView taskDescTv = ViewBindings.findChildViewById(rootView, id);
            if (taskDescTv == null) {
                break missingId;
            }

            id = R.id.taskIconIv;
            AppCompatImageView taskIconIv = ViewBindings.findChildViewById(rootView, id);
            if (taskIconIv == null) {
                break missingId;
            }

            id = R.id.taskNameTv;
            AppCompatTextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
            if (taskNameTv == null) {
                break missingId;
            }

            id = R.id.taskStatusTv;
            AppCompatTextView taskStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (taskStatusTv == null) {
                break missingId;
            }

            // unionTaskLayout is looked up last, so it appears in the message only when all ten
            // earlier lookups succeeded.
            id = R.id.unionTaskLayout;
            LinearLayout unionTaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (unionTaskLayout == null) {
                break missingId;
            }

            // Every lookup has passed. The root cast assumes a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new UnionTaskBinding((ConstraintLayout) rootView, currentProgressView,
                    progressDefaultView, progressGroup, progressTv, scoreHintTv, scoreTv, taskDescTv,
                    taskIconIv, taskNameTv, taskStatusTv, unionTaskLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and not caught here, so a layout missing any id fails at bind
        // time, not later when a field is read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
