/*
 * Wraps the game-seat "playing" layout, whose ConstraintLayout root contains one
 * AppCompatTextView. bind casts the root, looks up that one text view, and throws a
 * NullPointerException naming its id if it is absent. The inflate methods only create the tree and
 * pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GameSeatPlayingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes both from the root view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView playingText;

    public GameSeatPlayingBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull AppCompatTextView playingText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.playingText = playingText;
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
    public static GameSeatPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameSeatPlayingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.sud_game_view_seat_playing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameSeatPlayingBinding bind(@NonNull View rootView) {
        // Taken from the root itself rather than looked up, so it needs no null check; a root that
        // is not a ConstraintLayout throws ClassCastException here.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        AppCompatTextView playingText = ViewBindings.findChildViewById(rootView, R.id.sudSeatPlayingTxt);
        // With one required child there is no labeled block: the id for the message is known
        // directly.
        if (playingText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.sudSeatPlayingTxt);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GameSeatPlayingBinding((ConstraintLayout) rootView, contentLayout, playingText);
    }
}
