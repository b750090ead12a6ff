/*
 * Holds typed references to the tag-edit screen's child views so callers can reach them without
 * repeated lookups. An inflate overload builds the view tree from the activity_ai_avatar_tag_edit
 * layout and passes it to bind; a caller that already has the tree can call bind directly. bind
 * looks up thirteen ids under the root in a fixed order and wraps the title bar in its own
 * TitleBarBinding. It returns an instance only when every id is found, and otherwise throws an
 * exception that names the first id that was absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.peanut.view.GradientBbView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class ActivityWelraTroTagEditBinding implements ViewBinding {
    /**
     * The root of the bound tree, typed as the layout's top-level ConstraintLayout; getRoot and
     * getRootLayout both return this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View blurBottom;
    @NonNull
    public final View blurTop;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final TextView btnSaveTags;
    @NonNull
    public final GradientBbView gradientBackgroundView;
    @NonNull
    public final GradientBbView gradientBackgroundViewBottom;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final RecyclerView rvTags;
    /**
     * Unlike the other fields, this holds a nested binding for the title bar subtree rather than a
     * View, so its children are reached through titleBar's own fields.
     */
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final TextView tvGenderAge;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final VideoView videoBg;
    @NonNull
    public final View viewLine;
    /**
     * Stores the references as given without checking them; bind is the path that guarantees each
     * argument was found in the tree.
     */
    public ActivityWelraTroTagEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull View blurBottom, @NonNull View blurTop,
            @NonNull ConstraintLayout bottomContainer, @NonNull TextView btnSaveTags,
            @NonNull GradientBbView gradientBackgroundView,
            @NonNull GradientBbView gradientBackgroundViewBottom, @NonNull ImageView ivBackground,
            @NonNull RecyclerView rvTags, @NonNull TitleBarBinding titleBar,
            @NonNull TextView tvGenderAge, @NonNull TextView tvUserName,
            @NonNull VideoView videoBg, @NonNull View viewLine) {
        this.rootView = rootView;
        this.blurBottom = blurBottom;
        this.blurTop = blurTop;
        this.bottomContainer = bottomContainer;
        this.btnSaveTags = btnSaveTags;
        this.gradientBackgroundView = gradientBackgroundView;
        this.gradientBackgroundViewBottom = gradientBackgroundViewBottom;
        this.ivBackground = ivBackground;
        this.rvTags = rvTags;
        this.titleBar = titleBar;
        this.tvGenderAge = tvGenderAge;
        this.tvUserName = tvUserName;
        this.videoBg = videoBg;
        this.viewLine = viewLine;
    }
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ActivityWelraTroTagEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout_ attributes
        // against, so the caller must supply layout params when it adds the root somewhere.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActivityWelraTroTagEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than the parent, which bind needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_ai_avatar_tag_edit, parent, false);
        // attachToParent true requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelraTroTagEditBinding bind(@NonNull View rootView) {
        // Records the id being looked up at each step, so after a break the exception can name the
        // id that failed.
        int id;
        // Each break jumps past the return to the throw below, so only a fully found set of views
        // produces an instance. Example: if blur_bottom is found but blur_top is not, id holds
        // blur_top when the break happens, and no later id is checked.
        missingId: {
            id = R.id.blur_bottom;
            // findChildViewById searches the root's descendants, not the root itself; a view that
            // has the id but a different class fails at the assignment with a ClassCastException.
            View blurBottom = ViewBindings.findChildViewById(rootView, id);
            if (blurBottom == null) {
                break missingId;
            }
            id = R.id.blur_top;
            View blurTop = ViewBindings.findChildViewById(rootView, id);
            if (blurTop == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.btn_save_tags;
            TextView btnSaveTags = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveTags == null) {
                break missingId;
            }
            id = R.id.gradient_background_view;
            GradientBbView gradientBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (gradientBackgroundView == null) {
                break missingId;
            }
            id = R.id.gradient_background_view_bottom;
            GradientBbView gradientBackgroundViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (gradientBackgroundViewBottom == null) {
                break missingId;
            }
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }
            id = R.id.title_bar;
            // Looked up as a plain View because the title bar is bound separately in the next
            // step.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested binding is built as soon as title_bar is found, before the remaining ids
            // are checked.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);
            id = R.id.tv_gender_age;
            TextView tvGenderAge = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderAge == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.video_bg;
            VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
            if (videoBg == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            // The cast assumes the root passed in is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ActivityWelraTroTagEditBinding((ConstraintLayout) rootView, blurBottom,
                    blurTop, bottomContainer, btnSaveTags, gradientBackgroundView,
                    gradientBackgroundViewBottom, ivBackground, rvTags, binding_titleBar,
                    tvGenderAge, tvUserName, videoBg, viewLine);
        }
        // Converts the numeric id into its full resource name, so the message shows a readable
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
