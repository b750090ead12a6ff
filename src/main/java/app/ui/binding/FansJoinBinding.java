/*
 * Holds typed references to the views of the fragment_fans_join layout. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up five required children by id and
 * constructs the binding, or throws with the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FansJoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView funcRecyclerView;

    @NonNull
    public final ImageView giftView;

    @NonNull
    public final TextView joinDiamondText;

    @NonNull
    public final FrameLayout joinButton;

    @NonNull
    public final LinearLayoutCompat titleView;

    @NonNull
    public static FansJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root keeps no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached. A true attachToParent instead triggers a manual addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fans_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FansJoinBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView funcRecyclerView,
            @NonNull ImageView giftView, @NonNull TextView joinDiamondText, @NonNull FrameLayout joinButton,
            @NonNull LinearLayoutCompat titleView) {
        this.root = rootView;
        this.funcRecyclerView = funcRecyclerView;
        this.giftView = giftView;
        this.joinDiamondText = joinDiamondText;
        this.joinButton = joinButton;
        this.titleView = titleView;
    }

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
    public static FansJoinBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labelled block with id still holding the failed id, so
        // every later lookup is skipped.
        missingId: {
            id = R.id.fans_func_rv;
            RecyclerView funcRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (funcRecyclerView == null) {
                break missingId;
            }

            id = R.id.fans_gift_view;
            ImageView giftView = ViewBindings.findChildViewById(rootView, id);
            if (giftView == null) {
                break missingId;
            }

            id = R.id.fans_join_diamond_tv;
            TextView joinDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (joinDiamondText == null) {
                break missingId;
            }

            id = R.id.join_bt;
            FrameLayout joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }

            id = R.id.title_view;
            LinearLayoutCompat titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new FansJoinBinding((ConstraintLayout) rootView, funcRecyclerView, giftView, joinDiamondText,
                    joinButton, titleView);
        }
        // If the join_bt lookup failed, for example, getResourceName yields a string ending in
        // id/join_bt, and that string ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
