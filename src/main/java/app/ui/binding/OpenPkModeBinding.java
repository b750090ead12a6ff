/*
 * Holds the views of the dialog_open_pk_mode layout, whose root is a NestedScrollView, as final
 * fields for code that drives the PK settings dialog. inflate builds the tree and always goes
 * through bind. bind resolves fourteen ids one by one and passes them to the constructor only when
 * every one was found. A lookup that returns null stops the process and becomes a
 * NullPointerException carrying that id's resource name, so a layout that drops or renames any of
 * these ids fails when the binding is created rather than later in the UI code. Each field is set
 * once, and getRoot and getRootView both return the same scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 设置pk模式
 */
public final class OpenPkModeBinding implements ViewBinding {
    /**
     * bind casts the inflated root straight to this type, so the layout's top-level element must
     * be a NestedScrollView or a ClassCastException is thrown.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final SwitchCompat arenaContestSwitcher;

    @NonNull
    public final AppCompatTextView arenaContextIndexTv;

    @NonNull
    public final AppCompatImageView explainImg;

    @NonNull
    public final SwitchCompat openPkPenaltySwitcher;

    @NonNull
    public final TextView openPkTxt;

    /**
     * A ConstraintLayout Group holds no children. It sets the visibility of the views it
     * references, yet bind still treats it as a required view like the others.
     */
    @NonNull
    public final Group pkChooseTimerGroup;

    @NonNull
    public final RecyclerView pkChooseTimerRv;

    @NonNull
    public final TextView pkChooseTimerTxt;

    @NonNull
    public final ConstraintLayout pkPenaltyCl;

    @NonNull
    public final EditText pkPenaltyEdt;

    @NonNull
    public final TextView pkPenaltyTxt;

    @NonNull
    public final TextView pkQuitModeTxt;

    /**
     * Typed as a plain View, so any widget class under pk_space_penalty_view satisfies the lookup,
     * and callers get only View methods.
     */
    @NonNull
    public final View pkSpacePenaltyView;

    @NonNull
    public final FrameLayout seatAreaFl;

    /**
     * The constructor takes its arguments in the same order bind collects them and stores them
     * without checks. It relies on its caller to pass views that belong to one inflated tree.
     */
    public OpenPkModeBinding(@NonNull NestedScrollView rootView,
            @NonNull SwitchCompat arenaContestSwitcher,
            @NonNull AppCompatTextView arenaContextIndexTv,
            @NonNull AppCompatImageView explainImg, @NonNull SwitchCompat openPkPenaltySwitcher,
            @NonNull TextView openPkTxt, @NonNull Group pkChooseTimerGroup,
            @NonNull RecyclerView pkChooseTimerRv, @NonNull TextView pkChooseTimerTxt,
            @NonNull ConstraintLayout pkPenaltyCl, @NonNull EditText pkPenaltyEdt,
            @NonNull TextView pkPenaltyTxt, @NonNull TextView pkQuitModeTxt,
            @NonNull View pkSpacePenaltyView, @NonNull FrameLayout seatAreaFl) {
        this.rootView = rootView;
        this.arenaContestSwitcher = arenaContestSwitcher;
        this.arenaContextIndexTv = arenaContextIndexTv;
        this.explainImg = explainImg;
        this.openPkPenaltySwitcher = openPkPenaltySwitcher;
        this.openPkTxt = openPkTxt;
        this.pkChooseTimerGroup = pkChooseTimerGroup;
        this.pkChooseTimerRv = pkChooseTimerRv;
        this.pkChooseTimerTxt = pkChooseTimerTxt;
        this.pkPenaltyCl = pkPenaltyCl;
        this.pkPenaltyEdt = pkPenaltyEdt;
        this.pkPenaltyTxt = pkPenaltyTxt;
        this.pkQuitModeTxt = pkQuitModeTxt;
        this.pkSpacePenaltyView = pkSpacePenaltyView;
        this.seatAreaFl = seatAreaFl;
    }

    @NonNull
    public NestedScrollView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenPkModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot resolve the root's layout_ attributes against a
        // container, so the caller is left to set the layout params it needs when it shows the
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenPkModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only to create layout params. The
        // explicit addView then attaches the view when asked. Passing attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_open_pk_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenPkModeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // The ids are checked in the order the fields are declared. Reordering these steps changes
        // which id is reported when several views are missing at once.
        missingId: {
            id = R.id.arenaContestSwitcher;
            SwitchCompat arenaContestSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (arenaContestSwitcher == null) {
                break missingId;
            }

            id = R.id.arenaContextIndexTv;
            AppCompatTextView arenaContextIndexTv = ViewBindings.findChildViewById(rootView, id);
            if (arenaContextIndexTv == null) {
                break missingId;
            }

            id = R.id.explainImg;
            AppCompatImageView explainImg = ViewBindings.findChildViewById(rootView, id);
            if (explainImg == null) {
                break missingId;
            }

            id = R.id.open_pk_penalty_switcher;
            SwitchCompat openPkPenaltySwitcher = ViewBindings.findChildViewById(rootView, id);
            if (openPkPenaltySwitcher == null) {
                break missingId;
            }

            id = R.id.open_pk_txt;
            TextView openPkTxt = ViewBindings.findChildViewById(rootView, id);
            if (openPkTxt == null) {
                break missingId;
            }

            id = R.id.pkChooseTimerGroup;
            Group pkChooseTimerGroup = ViewBindings.findChildViewById(rootView, id);
            if (pkChooseTimerGroup == null) {
                break missingId;
            }

            id = R.id.pkChooseTimerRv;
            RecyclerView pkChooseTimerRv = ViewBindings.findChildViewById(rootView, id);
            if (pkChooseTimerRv == null) {
                break missingId;
            }

            id = R.id.pkChooseTimerTxt;
            TextView pkChooseTimerTxt = ViewBindings.findChildViewById(rootView, id);
            if (pkChooseTimerTxt == null) {
                break missingId;
            }

            id = R.id.pk_penalty_cl;
            ConstraintLayout pkPenaltyCl = ViewBindings.findChildViewById(rootView, id);
            if (pkPenaltyCl == null) {
                break missingId;
            }

            id = R.id.pk_penalty_edt;
            EditText pkPenaltyEdt = ViewBindings.findChildViewById(rootView, id);
            if (pkPenaltyEdt == null) {
                break missingId;
            }

            id = R.id.pk_penalty_txt;
            TextView pkPenaltyTxt = ViewBindings.findChildViewById(rootView, id);
            if (pkPenaltyTxt == null) {
                break missingId;
            }

            id = R.id.pk_quit_mode_txt;
            TextView pkQuitModeTxt = ViewBindings.findChildViewById(rootView, id);
            if (pkQuitModeTxt == null) {
                break missingId;
            }

            id = R.id.pk_space_penalty_view;
            View pkSpacePenaltyView = ViewBindings.findChildViewById(rootView, id);
            if (pkSpacePenaltyView == null) {
                break missingId;
            }

            id = R.id.seat_area_fl;
            FrameLayout seatAreaFl = ViewBindings.findChildViewById(rootView, id);
            if (seatAreaFl == null) {
                break missingId;
            }

            // This cast is the only check on the root's type. A layout whose root is not a
            // NestedScrollView passes every lookup above and then fails here.
            return new OpenPkModeBinding((NestedScrollView) rootView, arenaContestSwitcher,
                    arenaContextIndexTv, explainImg, openPkPenaltySwitcher, openPkTxt,
                    pkChooseTimerGroup, pkChooseTimerRv, pkChooseTimerTxt, pkPenaltyCl,
                    pkPenaltyEdt, pkPenaltyTxt, pkQuitModeTxt, pkSpacePenaltyView, seatAreaFl);
        }
        // id is the id of the first lookup that returned null. For example, if pkChooseTimerRv
        // were absent, the message would name pkChooseTimerRv, and pkChooseTimerTxt and every id
        // after it would never be tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
