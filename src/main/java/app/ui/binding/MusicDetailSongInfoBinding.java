/*
 * Gives typed handles to the seven child views of item_music_detail_song_info, each found by ID
 * under a ConstraintLayout root. inflate builds the tree without letting LayoutInflater attach it,
 * adds it to the parent only on request, then hands the root to bind. bind checks the IDs in a
 * fixed order and throws at the first one missing, naming it; the root itself is cast only after
 * all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.LiveAvatarView;
import cn.lannenia.sweet.R;

public final class MusicDetailSongInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addUserIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView countTv;

    /**
     * Found by its own ID inside the root, so it is a separate view from rootView even though both
     * share the type ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final LiveAvatarView liveAvatar;

    @NonNull
    public final ViewFlipper noticeViewFlipper;

    @NonNull
    public final NetImageView tagIv;

    /**
     * Stores the views with no checks; bind is the path that ensures each one was actually found.
     */
    public MusicDetailSongInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addUserIv,
            @NonNull TextView contentTv, @NonNull TextView countTv, @NonNull ConstraintLayout infoLayout,
            @NonNull LiveAvatarView liveAvatar, @NonNull ViewFlipper noticeViewFlipper, @NonNull NetImageView tagIv) {
        this.rootView = rootView;
        this.addUserIv = addUserIv;
        this.contentTv = contentTv;
        this.countTv = countTv;
        this.infoLayout = infoLayout;
        this.liveAvatar = liveAvatar;
        this.noticeViewFlipper = noticeViewFlipper;
        this.tagIv = tagIv;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout for callers that need that type.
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
    public static MusicDetailSongInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, so LayoutInflater returns the layout's own root
     * for bind, while a non-null parent still supplies layout params. A true attachToParent
     * requires a non-null parent.
     */
    @NonNull
    public static MusicDetailSongInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_music_detail_song_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicDetailSongInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so at a break it holds the missing view's ID. For
        // example, with addUserIv present and contentTv absent, the message names contentTv and
        // the checks from countTv onward are skipped.
        missingId: {
            id = R.id.addUserIv;
            ImageView addUserIv = ViewBindings.findChildViewById(rootView, id);
            if (addUserIv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.liveAvatar;
            LiveAvatarView liveAvatar = ViewBindings.findChildViewById(rootView, id);
            if (liveAvatar == null) {
                break missingId;
            }

            id = R.id.notice_view_flipper;
            ViewFlipper noticeViewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (noticeViewFlipper == null) {
                break missingId;
            }

            id = R.id.tagIv;
            // NetImageView and LiveAvatarView come back cast to these declared types, so a view
            // with a matching ID but another class throws ClassCastException instead of the
            // missing-ID message.
            NetImageView tagIv = ViewBindings.findChildViewById(rootView, id);
            if (tagIv == null) {
                break missingId;
            }

            return new MusicDetailSongInfoBinding((ConstraintLayout) rootView, addUserIv, contentTv, countTv,
                    infoLayout, liveAvatar, noticeViewFlipper, tagIv);
        }
        // Resolves the numeric ID to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
