/*
 * Binds the layout_game_hgt_process layout to typed fields: a game name text, three radio buttons,
 * a RadioGroup, a plain view and a ViewFlipper. bind checks seven child views in order and stops
 * at the first missing one with a NullPointerException that names its resource. contentLayout is
 * never looked up; bind fills it with the root, so it and rootLayout are one object. The root must
 * be a ConstraintLayout, and that cast happens after the first lookup, so a missing game_name_tv
 * is reported before a wrong root type. The inflate overloads only build the tree and forward its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 游戏进度布局
 */
public final class GameHgtProcessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView gameNameTv;

    /**
     * bind sets this to the root view itself, the same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RadioButton answerRadio;

    @NonNull
    public final RadioButton cluesRadio;

    @NonNull
    public final RadioButton conundrumRadio;

    @NonNull
    public final View redView;

    @NonNull
    public final RadioGroup titleRadioGroup;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Keeps the arguments as given, with no checks; bind is the caller that guarantees all of them
     * were found.
     */
    public GameHgtProcessBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull TextView gameNameTv,
                         @NonNull ConstraintLayout contentLayout,
                         @NonNull RadioButton answerRadio,
                         @NonNull RadioButton cluesRadio,
                         @NonNull RadioButton conundrumRadio,
                         @NonNull View redView,
                         @NonNull RadioGroup titleRadioGroup,
                         @NonNull ViewFlipper viewFlipper
                         ) {
        this.rootLayout = rootLayout;
        this.gameNameTv = gameNameTv;
        this.contentLayout = contentLayout;
        this.answerRadio = answerRadio;
        this.cluesRadio = cluesRadio;
        this.conundrumRadio = conundrumRadio;
        this.redView = redView;
        this.titleRadioGroup = titleRadioGroup;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static GameHgtProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameHgtProcessBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's root while parent still supplies
        // layout parameters; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_game_hgt_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameHgtProcessBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so a break carries that id to the error
        // message.
        int id;

        // Each break leaves with the id of the first missing view
        do {
        id = R.id.game_name_tv;
        TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
        if (gameNameTv == null) {
            break;
        }

        // This cast comes after game_name_tv has been found, so a root of another type with that
        // child missing still ends in the NullPointerException, not a ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // Each generic lookup infers its type from the variable, so a view of another class under
        // this id fails with ClassCastException at the assignment.
        id = R.id.hgt_answer_rb;
        RadioButton answerRadio = ViewBindings.findChildViewById(rootView, id);
        if (answerRadio == null) {
            break;
        }

        id = R.id.hgt_clues_rb;
        RadioButton cluesRadio = ViewBindings.findChildViewById(rootView, id);
        if (cluesRadio == null) {
            break;
        }

        id = R.id.hgt_conundrum_rb;
        RadioButton conundrumRadio = ViewBindings.findChildViewById(rootView, id);
        if (conundrumRadio == null) {
            break;
        }

        id = R.id.red_view;
        View redView = ViewBindings.findChildViewById(rootView, id);
        if (redView == null) {
            break;
        }

        id = R.id.title_rg;
        RadioGroup titleRadioGroup = ViewBindings.findChildViewById(rootView, id);
        if (titleRadioGroup == null) {
            break;
        }

        id = R.id.view_flipper;
        ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
        if (viewFlipper == null) {
            break;
        }

        // rootLayout fills both the rootLayout and the contentLayout parameters.
        return new GameHgtProcessBinding(rootLayout, gameNameTv, rootLayout, answerRadio, cluesRadio,
                conundrumRadio, redView, titleRadioGroup, viewFlipper);
        } while (false);
        // For example, if view_flipper is missing, id still holds R.id.view_flipper and the
        // message ends in id/view_flipper.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
