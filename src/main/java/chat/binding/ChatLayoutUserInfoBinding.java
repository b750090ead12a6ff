/*
 * Holds typed references to the root ConstraintLayout and nineteen child views of the
 * chat_layout_user_info layout. Both inflate overloads end in bind, which resolves every child by
 * id in a fixed order and returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id. The constructor does no checking, so bind is
 * the path that guarantees the non-null fields. Fields are final and set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class ChatLayoutUserInfoBinding implements ViewBinding {
    /**
     * The layout's top view itself; returned by getRoot and never looked up by id, since bind
     * receives it directly.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetImageView btnOpenBottom;

    @NonNull
    public final NetImageView btnOpenTop;

    @NonNull
    public final TextView chatUserCommonTxt;

    /**
     * A ConstraintLayout found among the root's descendants by id, so it is a different view from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clUserInfoRoot;

    @NonNull
    public final NetImageView ivRight;

    @NonNull
    public final NetImageView ivTrendTitle;

    @NonNull
    public final RoundedImageView ivUserAvatar;

    @NonNull
    public final NetImageView ivUserTag;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ProgressBar progressMatchScore;

    @NonNull
    public final RecyclerView rvUserTrend;

    @NonNull
    public final RecyclerView tagsView;

    @NonNull
    public final ConstraintLayout trendRoot;

    @NonNull
    public final TextView tvMatchScore;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvTrendTitle;

    @NonNull
    public final TextView tvUserAge;

    @NonNull
    public final TextView tvUserConstellation;

    @NonNull
    public final LinearLayout userSignatureRoot;

    /**
     * Stores the references as given; the NonNull annotations add no runtime check, so direct
     * callers must pass views from one inflated tree themselves.
     */
    public ChatLayoutUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView btnOpenBottom, @NonNull NetImageView btnOpenTop, @NonNull TextView chatUserCommonTxt, @NonNull ConstraintLayout clUserInfoRoot, @NonNull NetImageView ivRight, @NonNull NetImageView ivTrendTitle, @NonNull RoundedImageView ivUserAvatar, @NonNull NetImageView ivUserTag, @NonNull ConstraintLayout progressLayout, @NonNull ProgressBar progressMatchScore, @NonNull RecyclerView rvUserTrend, @NonNull RecyclerView tagsView, @NonNull ConstraintLayout trendRoot, @NonNull TextView tvMatchScore, @NonNull TextView tvSignature, @NonNull TextView tvTrendTitle, @NonNull TextView tvUserAge, @NonNull TextView tvUserConstellation, @NonNull LinearLayout userSignatureRoot) {
        this.rootView = rootView;
        this.btnOpenBottom = btnOpenBottom;
        this.btnOpenTop = btnOpenTop;
        this.chatUserCommonTxt = chatUserCommonTxt;
        this.clUserInfoRoot = clUserInfoRoot;
        this.ivRight = ivRight;
        this.ivTrendTitle = ivTrendTitle;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserTag = ivUserTag;
        this.progressLayout = progressLayout;
        this.progressMatchScore = progressMatchScore;
        this.rvUserTrend = rvUserTrend;
        this.tagsView = tagsView;
        this.trendRoot = trendRoot;
        this.tvMatchScore = tvMatchScore;
        this.tvSignature = tvSignature;
        this.tvTrendTitle = tvTrendTitle;
        this.tvUserAge = tvUserAge;
        this.tvUserConstellation = tvUserConstellation;
        this.userSignatureRoot = userSignatureRoot;
    }

    /**
     * Returns the same view bind was given, already cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent: the layout's root gets no LayoutParams from
     * a parent and stays unattached.
     */
    @NonNull
    public static ChatLayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatLayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent; parent is used only to build LayoutParams for that root.
        View root = inflater.inflate(R.layout.chat_layout_user_info, parent, false);
        // Attaching is done by hand after inflation; passing true with a null parent fails here
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in declaration order and stops at the first miss. id is reassigned before
     * each lookup, so when the nested ifs fall through it still holds the failing id: with
     * btn_open_bottom and btn_open_top present but chatUserCommonTxt absent, id ends as
     * chatUserCommonTxt and the sixteen later ids are never looked up.
     */
    @NonNull
    public static ChatLayoutUserInfoBinding bind(@NonNull View rootView) {
        // The first id checked; if btn_open_bottom is missing, no other lookup runs and the error
        // names it.
        int id = R.id.btn_open_bottom;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself; the typed assignment throws ClassCastException if a view with this id has
        // another class.
        NetImageView btnOpenBottom = ViewBindings.findChildViewById(rootView, id);
        if (btnOpenBottom != null) {
            id = R.id.btn_open_top;
            NetImageView btnOpenTop = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenTop != null) {
                id = R.id.chatUserCommonTxt;
                TextView chatUserCommonTxt = ViewBindings.findChildViewById(rootView, id);
                if (chatUserCommonTxt != null) {
                    id = R.id.cl_user_info_root;
                    ConstraintLayout clUserInfoRoot = ViewBindings.findChildViewById(rootView, id);
                    if (clUserInfoRoot != null) {
                        id = R.id.iv_right;
                        NetImageView ivRight = ViewBindings.findChildViewById(rootView, id);
                        if (ivRight != null) {
                            id = R.id.iv_trend_title;
                            NetImageView ivTrendTitle = ViewBindings.findChildViewById(rootView, id);
                            if (ivTrendTitle != null) {
                                // Declared as RoundedImageView, so the view under iv_user_avatar
                                // must be of that class or a subclass.
                                id = R.id.iv_user_avatar;
                                RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (ivUserAvatar != null) {
                                    id = R.id.iv_user_tag;
                                    NetImageView ivUserTag = ViewBindings.findChildViewById(rootView, id);
                                    if (ivUserTag != null) {
                                        id = R.id.progress_layout;
                                        ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (progressLayout != null) {
                                            id = R.id.progress_match_score;
                                            ProgressBar progressMatchScore = ViewBindings.findChildViewById(rootView, id);
                                            if (progressMatchScore != null) {
                                                // Both RecyclerViews, rv_user_trend and tags_view,
                                                // are only located here; no adapter or layout
                                                // manager is set by this binding.
                                                id = R.id.rv_user_trend;
                                                RecyclerView rvUserTrend = ViewBindings.findChildViewById(rootView, id);
                                                if (rvUserTrend != null) {
                                                    id = R.id.tags_view;
                                                    RecyclerView tagsView = ViewBindings.findChildViewById(rootView, id);
                                                    if (tagsView != null) {
                                                        id = R.id.trend_root;
                                                        ConstraintLayout trendRoot = ViewBindings.findChildViewById(rootView, id);
                                                        if (trendRoot != null) {
                                                            // tv_match_score is checked before tv_signature; in
                                                            // a layout missing both, the error names
                                                            // tv_match_score.
                                                            id = R.id.tv_match_score;
                                                            TextView tvMatchScore = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvMatchScore != null) {
                                                                id = R.id.tv_signature;
                                                                TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvSignature != null) {
                                                                    id = R.id.tv_trend_title;
                                                                    TextView tvTrendTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTrendTitle != null) {
                                                                        id = R.id.tv_user_age;
                                                                        TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvUserAge != null) {
                                                                            id = R.id.tv_user_constellation;
                                                                            TextView tvUserConstellation = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvUserConstellation != null) {
                                                                                // Last lookup; a miss here means all eighteen
                                                                                // earlier views were found.
                                                                                id = R.id.user_signature_root;
                                                                                LinearLayout userSignatureRoot = ViewBindings.findChildViewById(rootView, id);
                                                                                if (userSignatureRoot != null) {
                                                                                    // Reached only when all nineteen lookups succeed;
                                                                                    // the cast of rootView throws ClassCastException if
                                                                                    // the layout's root is not a ConstraintLayout.
                                                                                    return new ChatLayoutUserInfoBinding((ConstraintLayout) rootView, btnOpenBottom, btnOpenTop, chatUserCommonTxt, clUserInfoRoot, ivRight, ivTrendTitle, ivUserAvatar, ivUserTag, progressLayout, progressMatchScore, rvUserTrend, tagsView, trendRoot, tvMatchScore, tvSignature, tvTrendTitle, tvUserAge, tvUserConstellation, userSignatureRoot);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the failing id and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message is the fixed prefix followed by that
        // name, for example ending in id/tv_signature when only tv_signature is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
