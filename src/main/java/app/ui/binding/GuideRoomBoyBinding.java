/*
 * Holds typed references to the twelve child views of layout_guide_room_boy and to its
 * ConstraintLayout root. These include a Lottie animation view, two guidelines and two nested
 * ConstraintLayouts. The inflate overloads inflate the layout and pass it to bind. bind resolves
 * every id in a fixed chain and fails fast, naming the first id that is not found. Ten ids come
 * from this app's R class and one comes from another module's R class. The constructor stores the
 * views in final fields, and both root getters return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class GuideRoomBoyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView audioWaveView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ConstraintLayout avatarView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView enterRoomText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final Guideline topGuide;

    /**
     * Same as the three-argument overload with no parent and no attach, so the root keeps no
     * parent-derived layout params.
     */
    @NonNull
    public static GuideRoomBoyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GuideRoomBoyBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is never attached by the inflater itself. If z is true it is added to
        // viewGroup afterwards, and a null viewGroup then throws NullPointerException before bind
        // runs.
        View inflate = layoutInflater.inflate(R.layout.layout_guide_room_boy, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static GuideRoomBoyBinding bind(@NonNull View view) {
        // ViewBindings.findChildViewById searches below the given view, not the view itself, so
        // each id must belong to a descendant. Nesting depth does not matter: avatar_iv is found
        // the same way whether or not it sits inside avatar_view.
        int i = R.id.audio_wave_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.audio_wave_view);
        if (lottieAnimationView != null) {
            i = R.id.avatar_iv;
            RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.avatar_iv);
            if (roundedImageView != null) {
                i = R.id.avatar_view;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.avatar_view);
                if (constraintLayout != null) {
                    i = R.id.bg_iv;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.bg_iv);
                    if (imageView != null) {
                        i = R.id.bottom_guide;
                        // Guidelines are looked up and required like any other view, so a layout
                        // that drops bottom_guide or top_guide fails here even though nothing else
                        // in this class reads them.
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.bottom_guide);
                        if (guideline != null) {
                            i = R.id.close_iv;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.close_iv);
                            if (imageView2 != null) {
                                // This ID resolves through cn.lannenia.im.R rather than this app's R
                                // class, so it must stay defined there for the lookup to compile
                                // and match.
                                i = cn.lannenia.im.R.id.content;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, cn.lannenia.im.R.id.content);
                                if (constraintLayout2 != null) {
                                    i = R.id.desc_tv;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.desc_tv);
                                    if (textView != null) {
                                        i = R.id.enter_room_tv;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.enter_room_tv);
                                        if (textView2 != null) {
                                            i = R.id.name_tv;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.name_tv);
                                            if (textView3 != null) {
                                                i = R.id.sex_tv;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.sex_tv);
                                                if (textView4 != null) {
                                                    i = R.id.top_guide;
                                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.top_guide);
                                                    if (guideline2 != null) {
                                                        // Reached only when all eleven lookups succeed. The
                                                        // root is cast without a check, so a
                                                        // non-ConstraintLayout root throws
                                                        // ClassCastException rather than the missing-view
                                                        // error.
                                                        return new GuideRoomBoyBinding((ConstraintLayout) view, lottieAnimationView, roundedImageView, constraintLayout, imageView, guideline, imageView2, constraintLayout2, textView, textView2, textView3, textView4, guideline2);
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
        // i still holds the id that failed. For example, if name_tv is absent after desc_tv and
        // enter_room_tv were found, the message ends in id/name_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Arguments are stored purely by position, and the list has three ConstraintLayouts, two
     * ImageViews, four TextViews and two Guidelines. Swapping two arguments of the same type still
     * compiles but binds the wrong field, so any new caller must follow bind's order.
     */
    public GuideRoomBoyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull RoundedImageView roundedImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull Guideline guideline, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Guideline guideline2) {
        this.root = constraintLayout;
        this.audioWaveView = lottieAnimationView;
        this.avatarImage = roundedImageView;
        this.avatarView = constraintLayout2;
        this.backgroundImage = imageView;
        this.bottomGuide = guideline;
        this.closeButton = imageView2;
        this.contentLayout = constraintLayout3;
        this.descText = textView;
        this.enterRoomText = textView2;
        this.nameText = textView3;
        this.sexText = textView4;
        this.topGuide = guideline2;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can use it without
     * a cast.
     */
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
