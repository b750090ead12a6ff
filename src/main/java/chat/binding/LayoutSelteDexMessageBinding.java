/*
 * Gives typed access to the views of the layout_dispatch_hall_message layout: a ConstraintLayout
 * root with two AppCompatImageViews and two AppCompatTextViews. Both inflate overloads end in
 * bind. bind casts the root first and then looks up the four children in a fixed order. It either
 * builds the binding or throws naming the first id that was absent. The root is stored twice, as
 * rootView and as messageLayout, so both fields name one object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * ViewBinding for R.layout.layout_dispatch_hall_message
 *
 * Layout: layout_dispatch_hall_message.xml
 */
public final class LayoutSelteDexMessageBinding implements ViewBinding {
    /**
     * The same instance as messageLayout, since bind passes the cast root for both; setting a
     * property on one changes the other.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /** 消息卡片（即根布局） */
    @NonNull
    public final ConstraintLayout messageLayout;

    /** 标签图标（selteDexMessageTagIv） */
    @NonNull
    public final AppCompatImageView selteDexMessageTagIv;

    /** 标题（selteDexMessageTitleIv） */
    @NonNull
    public final AppCompatImageView selteDexMessageTitleIv;

    /** 订单内容（selteDexOrderContentTv） */
    @NonNull
    public final AppCompatTextView selteDexOrderContentTv;

    /** 回复内容（selteDexReplyContentTv） */
    @NonNull
    public final AppCompatTextView selteDexReplyContentTv;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutSelteDexMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelteDexMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The layout inflated is layout_dispatch_hall_message, so the ids looked up in bind must
        // exist in that file, whatever this class is called.
        View view = inflater.inflate(R.layout.layout_dispatch_hall_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSelteDexMessageBinding bind(@NonNull View view) {
        // Casting before any lookup means a root of another type fails with ClassCastException
        // even when every child exists.
        ConstraintLayout rootView = (ConstraintLayout) view;
        int id;

        // id is set before each search, so breaking out leaves it holding the first missing id;
        // for example, a missing title image stops the search before the two text views are
        // checked.
        missingId: {
            id = R.id.selteDexMessageTagIv;
            AppCompatImageView tagIv = ViewBindings.findChildViewById(view, id);
            if (tagIv == null) {
                break missingId;
            }

            id = R.id.selteDexMessageTitleIv;
            AppCompatImageView titleIv = ViewBindings.findChildViewById(view, id);
            if (titleIv == null) {
                break missingId;
            }

            id = R.id.selteDexOrderContentTv;
            AppCompatTextView orderTv = ViewBindings.findChildViewById(view, id);
            if (orderTv == null) {
                break missingId;
            }

            id = R.id.selteDexReplyContentTv;
            AppCompatTextView replyTv = ViewBindings.findChildViewById(view, id);
            if (replyTv == null) {
                break missingId;
            }

            // rootView is passed in both the root and message-layout positions, which is what
            // makes the two fields identical.
            return new LayoutSelteDexMessageBinding(rootView,
                    rootView,
                    tagIv,
                    titleIv,
                    orderTv,
                    replyTv);
        }

        // getResourceName yields the package:type/entry form for the id that ended the search.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Accepts any two layouts for the first two parameters; only bind guarantees they are the same
     * root.
     */
    public LayoutSelteDexMessageBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout messageLayout,
                                            @NonNull AppCompatImageView selteDexMessageTagIv,
                                            @NonNull AppCompatImageView selteDexMessageTitleIv,
                                            @NonNull AppCompatTextView selteDexOrderContentTv,
                                            @NonNull AppCompatTextView selteDexReplyContentTv) {
        this.rootView = rootView;
        this.messageLayout = messageLayout;
        this.selteDexMessageTagIv = selteDexMessageTagIv;
        this.selteDexMessageTitleIv = selteDexMessageTitleIv;
        this.selteDexOrderContentTv = selteDexOrderContentTv;
        this.selteDexReplyContentTv = selteDexReplyContentTv;
    }
}
