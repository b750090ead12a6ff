/*
 * Binds the dialog_game_invite layout: a root ConstraintLayout holding a background view, a close
 * image, two TextViews and a RecyclerView. The inflate overloads create the view tree and pass it
 * to bind. bind resolves five child ids one after another and builds the binding only if all of
 * them resolve. On the first miss it throws an exception naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

// Viewbinding实现的dialog_game_invite布局ViewBinding类
public final class DialogGameInviteBinding implements ViewBinding {

    /**
     * The root view passed to bind, cast to ConstraintLayout. getRoot and getRootLayout both
     * return it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Typed as plain View, so any view class under bgIv satisfies the lookup.
     */
    @NonNull
    public final View bgView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView descText;
    /**
     * The list view under gameRv. Its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView gameList;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the six views without checking them. Parameter order follows the field order.
     */
    public DialogGameInviteBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bgView,
            @NonNull ImageView closeImage, @NonNull TextView descText, @NonNull RecyclerView gameList,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.closeImage = closeImage;
        this.descText = descText;
        this.gameList = gameList;
        this.titleText = titleText;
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

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static DialogGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added to it after
     * inflation.
     */
    @NonNull
    public static DialogGameInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_game_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the order bgIv, closeIv, descTv, gameRv, titleTv. Only the first missing
     * one is ever reported.
     */
    @NonNull
    public static DialogGameInviteBinding bind(@NonNull View rootView) {
        // scannedById is overwritten before each lookup, so it always holds the id being checked.
        int scannedById = R.id.bgIv;
        View bgView = ViewBindings.findChildViewById(rootView, scannedById);
        if (bgView != null) {
            scannedById = R.id.closeIv;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, scannedById);
            if (closeImage != null) {
                scannedById = R.id.descTv;
                TextView descText = ViewBindings.findChildViewById(rootView, scannedById);
                if (descText != null) {
                    scannedById = R.id.gameRv;
                    RecyclerView gameList = ViewBindings.findChildViewById(rootView, scannedById);
                    if (gameList != null) {
                        scannedById = R.id.titleTv;
                        TextView titleText = ViewBindings.findChildViewById(rootView, scannedById);
                        if (titleText != null) {
                            // The cast requires the layout's root to be a ConstraintLayout, or
                            // ClassCastException is thrown.
                            return new DialogGameInviteBinding((ConstraintLayout) rootView, bgView,
                                    closeImage, descText, gameList, titleText);
                        }
                    }
                }
            }
        }
        // For example, if descTv is absent, scannedById still holds the descTv id when control
        // falls through to here, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(scannedById);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
