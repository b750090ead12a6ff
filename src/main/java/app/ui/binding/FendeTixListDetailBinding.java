/*
 * Gives typed access to the root and twelve child views of the fan_group_list_v2_dialog_detail
 * layout. Both inflate overloads end in bind, which checks the children in a fixed order and
 * builds the binding from all of them. A single missing child stops the process with an exception
 * that names it. The days, intimacy and level rows each expose their LinearLayout and their
 * TextView as separate fields, so the container and its text are separate references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class FendeTixListDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout daysLayout;

    @NonNull
    public final TextView daysText;

    @NonNull
    public final TextView exitText;

    @NonNull
    public final LinearLayout intimacyLayout;

    @NonNull
    public final TextView intimacyText;

    @NonNull
    public final LinearLayout levelLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView warningText;

    @NonNull
    public static FendeTixListDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is neither attached
        // nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FendeTixListDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true, the root is added by
        // hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fan_group_list_v2_dialog_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes the twelve children in the same order in which bind finds them, which matches the
     * field order; rootView becomes root.
     */
    public FendeTixListDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
            @NonNull LinearLayout daysLayout, @NonNull TextView daysText, @NonNull TextView exitText,
            @NonNull LinearLayout intimacyLayout, @NonNull TextView intimacyText, @NonNull LinearLayout levelLayout,
            @NonNull TextView levelText, @NonNull LoadingView loadingView, @NonNull TextView nameText,
            @NonNull LinearLayout summaryLayout, @NonNull TextView warningText) {
        this.root = rootView;
        this.closeImage = closeImage;
        this.daysLayout = daysLayout;
        this.daysText = daysText;
        this.exitText = exitText;
        this.intimacyLayout = intimacyLayout;
        this.intimacyText = intimacyText;
        this.levelLayout = levelLayout;
        this.levelText = levelText;
        this.loadingView = loadingView;
        this.nameText = nameText;
        this.summaryLayout = summaryLayout;
        this.warningText = warningText;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FendeTixListDetailBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup. A failed lookup leaves it on the failing view's
        // id when control breaks out of the labelled block, and no later lookup runs.
        int id;
        missingId: {
            id = R.id.fendeTixListDetailCloseIv;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailDaysLl;
            LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
            if (daysLayout == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailDaysTv;
            TextView daysText = ViewBindings.findChildViewById(rootView, id);
            if (daysText == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailExitTv;
            TextView exitText = ViewBindings.findChildViewById(rootView, id);
            if (exitText == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailIntimacyLl;
            LinearLayout intimacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (intimacyLayout == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailIntimacyTv;
            TextView intimacyText = ViewBindings.findChildViewById(rootView, id);
            if (intimacyText == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailLevelLl;
            LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailLevelTv;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            // findChildViewById is generic, so the result is cast to LoadingView on assignment. If
            // the layout element is not that class or a subclass, a ClassCastException follows
            // instead of the missing-id error.
            id = R.id.fendeTixListDetailLoadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailNameTv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailSummaryLl;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.fendeTixListDetailWarningTv;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The root must be a ConstraintLayout or
            // this cast throws.
            return new FendeTixListDetailBinding((ConstraintLayout) rootView, closeImage, daysLayout, daysText,
                    exitText, intimacyLayout, intimacyText, levelLayout, levelText, loadingView, nameText, summaryLayout,
                    warningText);
        }
        // For example, a missing fendeTixListDetailWarningTv yields a resource name ending in
        // id/fendeTixListDetailWarningTv, which becomes the end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
