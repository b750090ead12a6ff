/*
 * Binds the activity_select_text_template_image layout to typed fields. inflate creates the tree,
 * optionally attaches it, and passes the root to bind. bind finds nine required children by id in
 * a fixed order and builds the instance from them and the ConstraintLayout root. Any missing child
 * stops bind at that point with a NullPointerException naming the id, so every field of a returned
 * instance is set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class SelectTextTemplateImageBinding implements ViewBinding {
    /**
     * Root of the tree, returned by both getRoot and getRootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView bgImage;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final RoundedImageView previewImage;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView templateRecycler;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View statusBarView;

    /**
     * Fields are assigned as passed; bind is what makes sure none of them is a missing view.
     */
    public SelectTextTemplateImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView bgImage, @NonNull ImageView backButton,
            @NonNull TextView nextButton, @NonNull RoundedImageView previewImage,
            @NonNull LoadingView loadingView, @NonNull RecyclerView templateRecycler,
            @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
            @NonNull View statusBarView) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.previewImage = previewImage;
        this.loadingView = loadingView;
        this.templateRecycler = templateRecycler;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.statusBarView = statusBarView;
    }

    /**
     * Typed view of the same root that getRoot returns.
     */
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
    public static SelectTextTemplateImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: nothing is attached, and the root's layout params are not built from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectTextTemplateImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root, not the parent, so bind can be given
        // it directly. The manual attach after it requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_text_template_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectTextTemplateImageBinding bind(@NonNull View rootView) {
        int id;
        // id is set ahead of every lookup, so a break leaves it naming the failed view for the
        // message built below.
        missingId: {
            id = R.id.bgView;
            // The result is cast to RoundedImageView on assignment; a view of another class under
            // this id throws ClassCastException instead of taking the break.
            RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            RoundedImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rvTemplates;
            RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
            if (templateRecycler == null) {
                break missingId;
            }

            // This id and tvTitle's come from cn.lannenia.im.R, not the app's R. They bind only if the
            // layout's views carry those id values.
            id = cn.lannenia.im.R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewStatusBar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout
            // fails this cast.
            return new SelectTextTemplateImageBinding((ConstraintLayout) rootView, bgImage,
                backButton, nextButton, previewImage, loadingView, templateRecycler, scrollView,
                titleText, statusBarView);
        }
        // getResourceName turns the id into package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
