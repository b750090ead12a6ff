/*
 * Wraps one inflated card layout as a ViewBinding that holds nine views: the root ConstraintLayout
 * and eight required descendants. Callers either use inflate, which creates the layout from
 * R.layout.include_tree_hole_card and passes it to bind, or call bind directly on a view they
 * inflated themselves. bind looks up every child by id and builds the binding only once all eight
 * are found, so each public field is non-null from construction on. The fields are final and set
 * once, so a binding stays tied to the same view tree for its whole life.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.view.DraveNoVoiceView;

/**
 * 树洞
 */
public final class IncludeDraveNoCard implements ViewBinding {
    /**
     * Top-level view of the card and the same object that getRootLayout and getRoot return; it is
     * typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ConstraintLayout draveNo;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView nick;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final DraveNoVoiceView voiceView;

    public IncludeDraveNoCard(@NonNull ConstraintLayout root, @NonNull ImageView bgView,
                                @NonNull RoundedImageView avatar, @NonNull ConstraintLayout draveNo,
                                @NonNull TextView age, @NonNull TextView content, @NonNull TextView nick,
                                @NonNull LinearLayout textContainer, @NonNull DraveNoVoiceView voiceView) {
        this.root = root;
        this.bgView = bgView;
        this.avatar = avatar;
        this.draveNo = draveNo;
        this.age = age;
        this.content = content;
        this.nick = nick;
        this.textContainer = textContainer;
        this.voiceView = voiceView;
    }

    /**
     * Returns the same object as getRoot but keeps the ConstraintLayout type, for callers that
     * need layout-specific calls.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludeDraveNoCard inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means LayoutInflater builds no layout params for the root, so any
        // size set on the root in XML is ignored until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDraveNoCard inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, because LayoutInflater.inflate
        // with attach true returns the parent instead of the new card, and bind would then search
        // the wrong tree. Passing parent still lets the root's layout params be resolved. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.include_tree_hole_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDraveNoCard bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id of
        // the lookup that failed.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first absent view. For example, if
            // bgView is found but R.id.iv_avatar is not, id is left at R.id.iv_avatar and the
            // exception names that view.
            id = R.id.bgView;
            ImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.draveNoView;
            // draveNo is a ConstraintLayout found as a child, separate from the root
            // ConstraintLayout.
            ConstraintLayout draveNo = ViewBindings.findChildViewById(rootView, id);
            if (draveNo == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView nick = ViewBindings.findChildViewById(rootView, id);
            if (nick == null) {
                break missingId;
            }

            id = R.id.vg_text_content;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.voice_view;
            DraveNoVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
            if (voiceView == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById searches only the
            // descendants of rootView. A root that is not a ConstraintLayout fails here with
            // ClassCastException, after all children have been found.
            return new IncludeDraveNoCard((ConstraintLayout) rootView, bgView, avatar, draveNo, age,
                    content, nick, textContainer, voiceView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
