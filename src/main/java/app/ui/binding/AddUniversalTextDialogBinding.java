/*
 * Holds typed references to the views of the add_universal_text_dialog layout so callers can reach
 * them without repeated ID lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up six child views by ID and builds the instance, and it can also be called
 * on a view inflated elsewhere. Every field is final and set once in the constructor. The root is
 * exposed both as a ConstraintLayout and, through ViewBinding, as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AddUniversalTextDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout editView;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView hintTitleTv;

    @NonNull
    public final TextView letterCountTv;

    @NonNull
    public final TextView saveTv;

    @NonNull
    public static AddUniversalTextDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached; the caller must add it to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddUniversalTextDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params suited to it.
        // Attaching is done separately below, so when attachToParent is true the parent must not
        // be null.
        View root = layoutInflater.inflate(R.layout.add_universal_text_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public AddUniversalTextDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout editView, @NonNull EditText contentEt, @NonNull ImageView closeIv,
            @NonNull TextView hintTitleTv, @NonNull TextView letterCountTv,
            @NonNull TextView saveTv) {
        this.rootLayout = rootLayout;
        this.editView = editView;
        this.contentEt = contentEt;
        this.closeIv = closeIv;
        this.hintTitleTv = hintTitleTv;
        this.letterCountTv = letterCountTv;
        this.saveTv = saveTv;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AddUniversalTextDialogBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup just tried, so after a break it names the first
        // view that was not found. Lookups run in the fixed order below and stop at the first
        // miss.
        int id;
        missingId: {
            id = R.id.edit_view;
            FrameLayout editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText contentEt = ViewBindings.findChildViewById(rootView, id);
            if (contentEt == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.tv_hint_title;
            TextView hintTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTitleTv == null) {
                break missingId;
            }

            id = R.id.tv_letter_count;
            TextView letterCountTv = ViewBindings.findChildViewById(rootView, id);
            if (letterCountTv == null) {
                break missingId;
            }

            id = R.id.tv_text_save;
            TextView saveTv = ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a root of another type throws
            // ClassCastException even when every child was found.
            return new AddUniversalTextDialogBinding((ConstraintLayout) rootView, editView,
                    contentEt, closeIv, hintTitleTv, letterCountTv, saveTv);
        }
        // Reached only by a break. The numeric ID is turned into its resource name, for example
        // one ending in et_content, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
