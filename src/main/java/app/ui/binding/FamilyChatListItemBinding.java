/*
 * Inflates item_family_chat_list and binds its root ConstraintLayout plus six required descendant
 * views: a cover image, two text views, two LinearLayouts and a number text. bind searches for
 * them in a fixed order and throws on the first ID it cannot find. On success it passes the root
 * twice to the constructor, so rootLayout and containerLayout reference one object whenever the
 * binding comes from bind. The inflate overloads only create the view and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FamilyChatListItemBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * 根布局本身
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RoundedImageView familyRoomCoverIv;

    /**
     * 房间名
     */
    @NonNull
    public final TextView familyRoomNameTv;

    /**
     * hint
     */
    @NonNull
    public final TextView hintBt;

    /**
     * 加入房间
     */
    @NonNull
    public final LinearLayout joinRoomLl;

    /**
     * Filled from ID room_num_ll; the constructor receives it under the parameter name
     * roomNumTvLl.
     */
    @NonNull
    public final LinearLayout roomNumLl;

    /**
     * Bound from ID room_num_tv, the last lookup in bind.
     */
    @NonNull
    public final TextView roomNumTv;

    @NonNull
    public static FamilyChatListItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, no LayoutParams are created for the root, so layout_ attributes on
        // it take effect only once a parent supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyChatListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached so that bind gets the item itself; inflating with
        // attachment would return the parent.
        View view = inflater.inflate(R.layout.item_family_chat_list, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FamilyChatListItemBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull RoundedImageView familyRoomCoverIv,
                                     @NonNull TextView familyRoomNameTv,
                                     @NonNull TextView hintBt,
                                     @NonNull LinearLayout joinRoomLl,
                                     @NonNull LinearLayout roomNumTvLl,
                                     @NonNull TextView roomNumTv,
                                     @NonNull ConstraintLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.familyRoomCoverIv = familyRoomCoverIv;
        this.familyRoomNameTv = familyRoomNameTv;
        this.hintBt = hintBt;
        this.joinRoomLl = joinRoomLl;
        this.roomNumLl = roomNumTvLl;
        this.roomNumTv = roomNumTv;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static FamilyChatListItemBinding bind(@NonNull View view) {
        // Lookup order is family_room_cover_iv, family_room_name_tv, hintBt, joinRoomLl,
        // room_num_ll, room_num_tv. For example, if joinRoomLl is absent, the exception names
        // joinRoomLl and the two room_num IDs are never searched.
        int nullIfViewOrIdFound = R.id.family_room_cover_iv;
        RoundedImageView familyRoomCoverIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
        if (familyRoomCoverIv != null) {
            nullIfViewOrIdFound = R.id.family_room_name_tv;
            TextView familyRoomNameTv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
            if (familyRoomNameTv != null) {
                nullIfViewOrIdFound = R.id.hintBt;
                TextView hintBt = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                if (hintBt != null) {
                    nullIfViewOrIdFound = R.id.joinRoomLl;
                    LinearLayout joinRoomLl = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                    if (joinRoomLl != null) {
                        nullIfViewOrIdFound = R.id.room_num_ll;
                        LinearLayout roomNumLl = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                        if (roomNumLl != null) {
                            nullIfViewOrIdFound = R.id.room_num_tv;
                            TextView roomNumTv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                            if (roomNumTv != null) {
                                // The same root object fills both rootLayout and containerLayout.
                                // The cast throws ClassCastException if the root is not a
                                // ConstraintLayout.
                                return new FamilyChatListItemBinding((ConstraintLayout) view, familyRoomCoverIv, familyRoomNameTv, hintBt, joinRoomLl, roomNumLl, roomNumTv, (ConstraintLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; nullIfViewOrIdFound still holds that failed ID.
        String resourceName = view.getResources().getResourceName(nullIfViewOrIdFound);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same object as getRoot; it equals containerLayout only when the binding was
     * built by bind.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
