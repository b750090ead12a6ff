/*
 * Binds the room_pk_3d_dialog_search layout into fourteen final fields: the ConstraintLayout root
 * plus thirteen children found by id. The children include an EditText, several text views, a
 * close icon, a rounded avatar image and a result area with a LinearLayout. inflate builds the
 * tree and hands it to bind, which searches the ids in a fixed order and throws on the first one
 * missing. The binding does not change after construction, and both getters return the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RoomPkSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView invitePkText;

    @NonNull
    public final RoundedImageView roomAvatar;

    @NonNull
    public final TextView roomNameText;

    @NonNull
    public final EditText roomNumInput;

    @NonNull
    public final TextView roomNumTitleText;

    @NonNull
    public final TextView roomNumText;

    /**
     * Declared as TextView although its id is searchIv. The lookup result is cast at assignment in
     * bind, so the view under that id must be a TextView or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView searchText;

    @NonNull
    public final ConstraintLayout searchResultLayout;

    @NonNull
    public final TextView searchResultEmptyText;

    /**
     * Only this container is bound; none of its children is held by this class.
     */
    @NonNull
    public final LinearLayout searchResultList;

    @NonNull
    public final TextView searchResultText;

    @NonNull
    public final TextView searchRoomTitleText;

    public RoomPkSearchBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView closeIcon,
                               @NonNull TextView invitePkText,
                               @NonNull RoundedImageView roomAvatar,
                               @NonNull TextView roomNameText,
                               @NonNull EditText roomNumInput,
                               @NonNull TextView roomNumTitleText,
                               @NonNull TextView roomNumText,
                               @NonNull TextView searchText,
                               @NonNull ConstraintLayout searchResultLayout,
                               @NonNull TextView searchResultEmptyText,
                               @NonNull LinearLayout searchResultList,
                               @NonNull TextView searchResultText,
                               @NonNull TextView searchRoomTitleText) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.invitePkText = invitePkText;
        this.roomAvatar = roomAvatar;
        this.roomNameText = roomNameText;
        this.roomNumInput = roomNumInput;
        this.roomNumTitleText = roomNumTitleText;
        this.roomNumText = roomNumText;
        this.searchText = searchText;
        this.searchResultLayout = searchResultLayout;
        this.searchResultEmptyText = searchResultEmptyText;
        this.searchResultList = searchResultList;
        this.searchResultText = searchResultText;
        this.searchRoomTitleText = searchRoomTitleText;
    }

    @NonNull
    public static RoomPkSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned root stays detached until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPkSearchBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToRoot true the inflater would return the parent instead of the new view, so
        // attach stays false and addView does the attaching. The parent still lets the inflater
        // build layout params for the root.
        View root = inflater.inflate(R.layout.room_pk_3d_dialog_search, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPkSearchBinding bind(@NonNull View rootView) {
        // viewId is set before each search and is left at the failing id when the nested ifs fall
        // through. For example, with closeIv through roomNumTxt found but no searchIv view, the
        // throw names searchIv and the remaining five ids are not searched.
        int viewId = R.id.closeIv;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (closeIcon != null) {
            viewId = R.id.invitePkTxt;
            TextView invitePkText = ViewBindings.findChildViewById(rootView, viewId);
            if (invitePkText != null) {
                viewId = R.id.roomAvatarIv;
                RoundedImageView roomAvatar = ViewBindings.findChildViewById(rootView, viewId);
                if (roomAvatar != null) {
                    viewId = R.id.roomNameTxt;
                    TextView roomNameText = ViewBindings.findChildViewById(rootView, viewId);
                    if (roomNameText != null) {
                        viewId = R.id.roomNumEdt;
                        EditText roomNumInput = ViewBindings.findChildViewById(rootView, viewId);
                        if (roomNumInput != null) {
                            viewId = R.id.roomNumTitleTxt;
                            TextView roomNumTitleText = ViewBindings.findChildViewById(rootView, viewId);
                            if (roomNumTitleText != null) {
                                viewId = R.id.roomNumTxt;
                                TextView roomNumText = ViewBindings.findChildViewById(rootView, viewId);
                                if (roomNumText != null) {
                                    viewId = R.id.searchIv;
                                    TextView searchText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (searchText != null) {
                                        viewId = R.id.searchResultCl;
                                        ConstraintLayout searchResultLayout = ViewBindings.findChildViewById(rootView, viewId);
                                        if (searchResultLayout != null) {
                                            viewId = R.id.searchResultEmptyTxt;
                                            TextView searchResultEmptyText = ViewBindings.findChildViewById(rootView, viewId);
                                            if (searchResultEmptyText != null) {
                                                viewId = R.id.searchResultLl;
                                                LinearLayout searchResultList = ViewBindings.findChildViewById(rootView, viewId);
                                                if (searchResultList != null) {
                                                    viewId = R.id.searchResultTxt;
                                                    TextView searchResultText = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (searchResultText != null) {
                                                        viewId = R.id.searchRoomTitleTxt;
                                                        TextView searchRoomTitleText = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (searchRoomTitleText != null) {
                                                            // The root cast runs only after all thirteen lookups
                                                            // succeed, so a root of another type throws
                                                            // ClassCastException here, not the missing-view
                                                            // error.
                                                            return new RoomPkSearchBinding((ConstraintLayout) rootView, closeIcon, invitePkText,
                                                                    roomAvatar, roomNameText, roomNumInput, roomNumTitleText,
                                                                    roomNumText, searchText, searchResultLayout,
                                                                    searchResultEmptyText, searchResultList, searchResultText,
                                                                    searchRoomTitleText);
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
        }
        // The message uses getResourceName, which gives the id as package:type/name, so the log
        // shows the missing view by name rather than as a number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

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
