/*
 * Binds the layout_game_hgt_home layout: a ConstraintLayout root with eleven required children,
 * namely five images, three Space views, a FrameLayout for game content and two text views.
 * Callers inflate through either overload, both of which end in bind, or bind a root they inflated
 * themselves. bind nests one null check per child, in field order from back_iv to top_guide. So
 * construction happens only when all eleven children are present; otherwise bind throws naming the
 * first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GameHgtHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView bgCardImage;

    @NonNull
    public final ImageView largeButtonImage;

    @NonNull
    public final ImageView littleButtonImage;

    /**
     * Space views are bound like any other child, so a Space whose ID is missing still blocks the
     * whole binding.
     */
    @NonNull
    public final Space endSpace;

    @NonNull
    public final FrameLayout gameContentLayout;

    @NonNull
    public final TextView peopleCountText;

    @NonNull
    public final TextView tipEditText;

    @NonNull
    public final ImageView helpImage;

    @NonNull
    public final Space startSpace;

    @NonNull
    public final Space topGuide;

    /**
     * Stores references only. Argument order must match the field list, because swapping two
     * arguments of the same type, such as two ImageViews or two Spaces, would compile and bind the
     * wrong views.
     */
    public GameHgtHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backImage,
            @NonNull ImageView bgCardImage, @NonNull ImageView largeButtonImage,
            @NonNull ImageView littleButtonImage, @NonNull Space endSpace,
            @NonNull FrameLayout gameContentLayout, @NonNull TextView peopleCountText,
            @NonNull TextView tipEditText, @NonNull ImageView helpImage,
            @NonNull Space startSpace, @NonNull Space topGuide) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.bgCardImage = bgCardImage;
        this.largeButtonImage = largeButtonImage;
        this.littleButtonImage = littleButtonImage;
        this.endSpace = endSpace;
        this.gameContentLayout = gameContentLayout;
        this.peopleCountText = peopleCountText;
        this.tipEditText = tipEditText;
        this.helpImage = helpImage;
        this.startSpace = startSpace;
        this.topGuide = topGuide;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static GameHgtHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static GameHgtHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attaching is never left to the inflater, so the root passed to bind is the inflated
        // layout root rather than the parent.
        View root = layoutInflater.inflate(R.layout.layout_game_hgt_home, viewGroup, false);
        // A true attachToRoot needs a non-null viewGroup, since addView is called on it directly.
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameHgtHomeBinding bind(@NonNull View rootView) {
        // Each step sets i before its lookup. If, say, the first four images are found but
        // end_space is absent, the chain stops with i equal to end_space and the exception names
        // it.
        int i = R.id.back_iv;
        ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.back_iv);
        if (backImage != null) {
            i = R.id.bg_card_iv;
            ImageView bgCardImage = ViewBindings.findChildViewById(rootView, R.id.bg_card_iv);
            if (bgCardImage != null) {
                i = R.id.button_large;
                ImageView largeButtonImage = ViewBindings.findChildViewById(rootView, R.id.button_large);
                if (largeButtonImage != null) {
                    i = R.id.button_little;
                    ImageView littleButtonImage = ViewBindings.findChildViewById(rootView, R.id.button_little);
                    if (littleButtonImage != null) {
                        i = R.id.end_space;
                        Space endSpace = ViewBindings.findChildViewById(rootView, R.id.end_space);
                        if (endSpace != null) {
                            i = R.id.game_content_fl;
                            FrameLayout gameContentLayout = ViewBindings.findChildViewById(rootView,
                                    R.id.game_content_fl);
                            if (gameContentLayout != null) {
                                i = R.id.game_people_count_tv;
                                TextView peopleCountText = ViewBindings.findChildViewById(rootView,
                                        R.id.game_people_count_tv);
                                if (peopleCountText != null) {
                                    i = R.id.game_tip_edit_tv;
                                    TextView tipEditText = ViewBindings.findChildViewById(rootView,
                                            R.id.game_tip_edit_tv);
                                    if (tipEditText != null) {
                                        i = R.id.help_iv;
                                        ImageView helpImage = ViewBindings.findChildViewById(rootView,
                                                R.id.help_iv);
                                        if (helpImage != null) {
                                            i = R.id.start_space;
                                            Space startSpace = ViewBindings.findChildViewById(rootView,
                                                    R.id.start_space);
                                            if (startSpace != null) {
                                                i = R.id.top_guide;
                                                Space topGuide = ViewBindings.findChildViewById(rootView,
                                                        R.id.top_guide);
                                                if (topGuide != null) {
                                                    // The root must be a ConstraintLayout, or the cast
                                                    // throws ClassCastException even after all eleven
                                                    // lookups succeeded.
                                                    return new GameHgtHomeBinding(
                                                            (ConstraintLayout) rootView, backImage,
                                                            bgCardImage, largeButtonImage, littleButtonImage,
                                                            endSpace, gameContentLayout, peopleCountText,
                                                            tipEditText, helpImage, startSpace, topGuide);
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
        // Reached only through a failed lookup, since every successful path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i)));
    }
}
