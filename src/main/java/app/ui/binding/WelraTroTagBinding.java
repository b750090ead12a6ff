/*
 * Holds typed references to the twelve child views of the activity_ai_avatar_tag layout and to its
 * ConstraintLayout root. These include a RecyclerView, a VideoView, two GradientBbView instances
 * and an included title bar, which is wrapped in its own TitleBarBinding. inflate creates the
 * layout and passes it to bind. bind resolves the ids one after another, throws on the first one
 * it cannot find, and passes everything it found to the constructor. Both root getters return the
 * same object.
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

public final class WelraTroTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View blurBottom;

    @NonNull
    public final View blurTop;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final GradientBbView gradientBackgroundView;

    @NonNull
    public final GradientBbView gradientBackgroundBottomView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RecyclerView tagsList;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView genderAgeText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final VideoView backgroundVideo;

    @NonNull
    public final View dividerLine;

    /**
     * Delegates with no parent and no attach, so the root gets no layout params from a container.
     */
    @NonNull
    public static WelraTroTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WelraTroTagBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater is told not to attach in every case. If z is true the view is added to
        // viewGroup manually, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_ai_avatar_tag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WelraTroTagBinding bind(@NonNull View view) {
        // i always holds the id being resolved. When a lookup fails, the exception reports that id
        // and not a later or earlier one.
        int i = R.id.blur_bottom;
        // blur_bottom, blur_top and view_line are kept as untyped Views, so no cast can fail for
        // them. They only have to exist.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.blur_bottom);
        if (findChildViewById != null) {
            i = R.id.blur_top;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.blur_top);
            if (findChildViewById2 != null) {
                i = R.id.bottom_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_container);
                if (constraintLayout != null) {
                    i = R.id.gradient_background_view;
                    GradientBbView gradientBbView = (GradientBbView) ViewBindings.findChildViewById(view, R.id.gradient_background_view);
                    if (gradientBbView != null) {
                        i = R.id.gradient_background_view_bottom;
                        GradientBbView gradientBbView2 = (GradientBbView) ViewBindings.findChildViewById(view, R.id.gradient_background_view_bottom);
                        if (gradientBbView2 != null) {
                            i = R.id.iv_background;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_background);
                            if (imageView != null) {
                                i = R.id.rv_tags;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_tags);
                                if (recyclerView != null) {
                                    i = R.id.title_bar;
                                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.title_bar);
                                    if (findChildViewById3 != null) {
                                        // The found title_bar view becomes the root of a nested
                                        // TitleBarBinding. Any exception thrown inside
                                        // TitleBarBinding.bind propagates out of this method
                                        // before the remaining lookups run, and it carries that
                                        // method's message rather than this one.
                                        TitleBarBinding bind = TitleBarBinding.bind(findChildViewById3);
                                        // i moves on only after the nested binding is built, so a
                                        // title bar failure never reports tv_gender_age.
                                        i = R.id.tv_gender_age;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_gender_age);
                                        if (textView != null) {
                                            i = R.id.tv_user_name;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
                                            if (textView2 != null) {
                                                i = R.id.video_bg;
                                                // video_bg must be the VideoView class imported
                                                // here. A platform VideoView or any other type under
                                                // this id would fail the cast.
                                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, R.id.video_bg);
                                                if (videoView != null) {
                                                    i = R.id.view_line;
                                                    View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.view_line);
                                                    if (findChildViewById4 != null) {
                                                        // Reached only when all twelve lookups and the title
                                                        // bar binding succeed. The root is cast to
                                                        // ConstraintLayout unchecked.
                                                        return new WelraTroTagBinding((ConstraintLayout) view, findChildViewById, findChildViewById2, constraintLayout, gradientBbView, gradientBbView2, imageView, recyclerView, bind, textView, textView2, videoView, findChildViewById4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only null lookups lead here. For example, if rv_tags is absent, the six views before it
        // were found and the message ends in id/rv_tags.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Arguments are assigned by position. The three plain View parameters, both GradientBbView
     * parameters and both TextView parameters can each be swapped without a compile error, so any
     * caller must follow bind's order.
     */
    public WelraTroTagBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull View view2, @NonNull ConstraintLayout constraintLayout2, @NonNull GradientBbView gradientBbView, @NonNull GradientBbView gradientBbView2, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TitleBarBinding titleBarBinding, @NonNull TextView textView, @NonNull TextView textView2, @NonNull VideoView videoView, @NonNull View view3) {
        this.root = constraintLayout;
        this.blurBottom = view;
        this.blurTop = view2;
        this.bottomContainer = constraintLayout2;
        this.gradientBackgroundView = gradientBbView;
        this.gradientBackgroundBottomView = gradientBbView2;
        this.backgroundImage = imageView;
        this.tagsList = recyclerView;
        this.titleBar = titleBarBinding;
        this.genderAgeText = textView;
        this.userNameText = textView2;
        this.backgroundVideo = videoView;
        this.dividerLine = view3;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
