/*
 * Wraps the inflated topic publish page layout: a ConstraintLayout root holding a close icon, a
 * text input with count and limit labels, a publish button with its label, a LoadingView, a photo
 * image, an image RecyclerView and a status bar view. The inflate methods build the tree and pass
 * it to bind. bind resolves all ten children in a fixed order and throws a NullPointerException
 * that names the first one it cannot find. All fields are final, so a binding always refers to the
 * views found at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * @Title: 游戏话题发布页
 */
public final class RalviVioPublishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView maxCountText;

    /**
     * A FrameLayout under a "publish" id that holds no text field of its own; the label is found
     * separately as publishText.
     */
    @NonNull
    public final FrameLayout publishButton;

    @NonNull
    public final TextView publishText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final RecyclerView imageList;

    /**
     * Kept as a plain View, so any view type may carry this id in the layout.
     */
    @NonNull
    public final View statusBarView;

    /**
     * The constructor only stores references and checks nothing; bind is the path that ensures
     * every argument came from the layout.
     */
    public RalviVioPublishBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView closeIcon,
                                   @NonNull EditText contentInput,
                                   @NonNull TextView countText,
                                   @NonNull TextView maxCountText,
                                   @NonNull FrameLayout publishButton,
                                   @NonNull TextView publishText,
                                   @NonNull LoadingView loadingView,
                                   @NonNull ImageView photoImage,
                                   @NonNull RecyclerView imageList,
                                   @NonNull View statusBarView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.contentInput = contentInput;
        this.countText = countText;
        this.maxCountText = maxCountText;
        this.publishButton = publishButton;
        this.publishText = publishText;
        this.loadingView = loadingView;
        this.photoImage = photoImage;
        this.imageList = imageList;
        this.statusBarView = statusBarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RalviVioPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RalviVioPublishBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root; the attach step below runs only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.v3_fragment_game_topic_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RalviVioPublishBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so breaking out leaves id naming the first missing
        // view. For example, if ralviVioMaxCountTxt is absent, the close icon, input and count
        // text have been found, the search stops, and that id is reported.
        missingId: {
            id = R.id.gamePublishCloseIv;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.gamePublishCloseIv);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ralviVioContentEdt;
            // The view under this id must be an EditText or a subclass, because the generic lookup
            // is cast on assignment.
            EditText contentInput = ViewBindings.findChildViewById(rootView, R.id.ralviVioContentEdt);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.ralviVioCountTxt;
            TextView countText = ViewBindings.findChildViewById(rootView, R.id.ralviVioCountTxt);
            if (countText == null) {
                break missingId;
            }

            id = R.id.ralviVioMaxCountTxt;
            TextView maxCountText = ViewBindings.findChildViewById(rootView, R.id.ralviVioMaxCountTxt);
            if (maxCountText == null) {
                break missingId;
            }

            id = R.id.ralviVioPublishFl;
            FrameLayout publishButton = ViewBindings.findChildViewById(rootView, R.id.ralviVioPublishFl);
            if (publishButton == null) {
                break missingId;
            }

            id = R.id.ralviVioPublishTxt;
            TextView publishText = ViewBindings.findChildViewById(rootView, R.id.ralviVioPublishTxt);
            if (publishText == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.photo_iv;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.photo_iv);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.trendImageRecyclerView;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, R.id.trendImageRecyclerView);
            if (imageList == null) {
                break missingId;
            }

            // This id comes from cn.lannenia.im.R, not from this package's R. The layout must declare
            // the status bar with that same id, or the lookup returns null.
            id = cn.lannenia.im.R.id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.view_status_bar);
            if (statusBarView == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new RalviVioPublishBinding((ConstraintLayout) rootView, closeIcon, contentInput, countText, maxCountText, publishButton, publishText, loadingView, photoImage, imageList, statusBarView);
        }

        // Builds the exception message from the resource name of the id that failed, which may
        // come from the other module's R class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
