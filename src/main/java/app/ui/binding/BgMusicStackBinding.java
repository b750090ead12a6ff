/*
 * Wraps the views of the item_bgmusic_stack layout in one object, so callers reach each child
 * through a typed field instead of repeated lookups. Either inflate overload builds the layout and
 * hands the root to bind. bind finds six children by id in a fixed order and passes them, with the
 * root, to the constructor. Any id that is not found stops bind at once with a
 * NullPointerException naming that id, so a binding either holds every view or is never created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding for item_bgmusic_stack.
 */
public final class BgMusicStackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final TextView auditionText;

    /**
     * This is not a child lookup: bind fills it with the root view itself, so it is the same
     * object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View playView;

    @NonNull
    public final ImageView reportIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView uploadPeopleText;

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static BgMusicStackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BgMusicStackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for
        // that parent, while attaching is left to the explicit addView below. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_bgmusic_stack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BgMusicStackBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the first child that was not found.
        // For example, a missing title view leaves mine_song_title_txt here, and the upload lookup
        // never runs.
        int id;
        missingId: {
            id = R.id.mine_song_add_txt;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.mine_song_audition_txt;
            TextView auditionText = ViewBindings.findChildViewById(rootView, id);
            if (auditionText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // before the play, report, title and upload lookups run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.mine_song_play_view;
            View playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.mine_song_report_txt;
            ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
            if (reportIcon == null) {
                break missingId;
            }

            id = R.id.mine_song_title_txt;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.mine_song_upload_people_txt;
            TextView uploadPeopleText = ViewBindings.findChildViewById(rootView, id);
            if (uploadPeopleText == null) {
                break missingId;
            }

            return new BgMusicStackBinding((ConstraintLayout) rootView, addIcon, auditionText, contentLayout,
                    playView, reportIcon, titleText, uploadPeopleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public BgMusicStackBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView addIcon,
            @NonNull TextView auditionText, @NonNull ConstraintLayout contentLayout, @NonNull View playView,
            @NonNull ImageView reportIcon, @NonNull TextView titleText, @NonNull TextView uploadPeopleText) {
        this.rootLayout = rootLayout;
        this.addIcon = addIcon;
        this.auditionText = auditionText;
        this.contentLayout = contentLayout;
        this.playView = playView;
        this.reportIcon = reportIcon;
        this.titleText = titleText;
        this.uploadPeopleText = uploadPeopleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same root as getRootLayout, typed as plain View to meet the ViewBinding
     * contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
