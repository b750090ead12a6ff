/*
 * Exposes the views of one question-PK feed item as typed final fields. Either inflate overload
 * inflates the item layout and passes the root to bind. bind resolves each child by ID in a fixed
 * order, throws a NullPointerException naming the first ID it cannot find, and passes the results
 * to the constructor. containerLayout is taken from the root itself rather than by lookup, so it
 * and rootLayout hold the same view. All fields are final and set once, and the getters only read
 * them.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding bridge for item_trend_qa_pk.xml.
 */
public final class TrendQaPkItemBinding implements ViewBinding {
    /**
     * The inflated item root; when built through bind, containerLayout holds this same instance.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The five avatar fields each come from their own lookup, and each is required. A layout that
     * shows fewer avatars must still declare all five IDs.
     */
    @NonNull
    public final RoundedImageView avatar1Image;

    @NonNull
    public final RoundedImageView avatar2Image;

    @NonNull
    public final RoundedImageView avatar3Image;

    @NonNull
    public final RoundedImageView avatar4Image;

    @NonNull
    public final RoundedImageView avatar5Image;

    @NonNull
    public final ConstraintLayout pkPicLayout;

    /**
     * pk1Image and pk2Image are found independently of pkPicLayout. bind does not check that they
     * sit inside it, only that they exist somewhere below the root.
     */
    @NonNull
    public final NetImageView pk1Image;

    @NonNull
    public final NetImageView pk2Image;

    @NonNull
    public final RoundedImageView topIconImage;

    @NonNull
    public final LinearLayout avatarRootLayout;

    /**
     * Filled from the root view by a cast, not by an ID lookup, so through bind it is always the
     * same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * The two self-select images are required like the others, so the layout must declare both IDs
     * even if only one is ever shown.
     */
    @NonNull
    public final NetImageView selfSelectPk1Image;

    @NonNull
    public final NetImageView selfSelectPk2Image;

    @NonNull
    public final TextView endDescText;

    @NonNull
    public final TextView pk1Text;

    @NonNull
    public final TextView pk1ResultText;

    @NonNull
    public final TextView pk1ResultPercentText;

    @NonNull
    public final TextView pk2Text;

    @NonNull
    public final TextView pk2ResultText;

    @NonNull
    public final TextView pk2ResultPercentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userCountText;

    /**
     * With no parent, the inflater builds no container layout params for the root, and the view is
     * returned detached.
     */
    @NonNull
    public static TrendQaPkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendQaPkItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the item view itself. When given,
        // parent only provides layout params.
        View root = inflater.inflate(R.layout.item_trend_qa_pk, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here. For list
            // items the parent is usually passed with attachToParent false, and the list attaches
            // the view later.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendQaPkItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stops the method as soon as it fails. If both avatar_2 and tv_pk_1 are
        // absent, the exception names avatar_2, because its lookup runs first.
        id = R.id.avatar_1;
        RoundedImageView avatar1Image = ViewBindings.findChildViewById(rootView, id);
        if (avatar1Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.avatar_2;
        RoundedImageView avatar2Image = ViewBindings.findChildViewById(rootView, id);
        if (avatar2Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.avatar_3;
        RoundedImageView avatar3Image = ViewBindings.findChildViewById(rootView, id);
        if (avatar3Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.avatar_4;
        RoundedImageView avatar4Image = ViewBindings.findChildViewById(rootView, id);
        if (avatar4Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.avatar_5;
        RoundedImageView avatar5Image = ViewBindings.findChildViewById(rootView, id);
        if (avatar5Image == null) {
            throw missing(rootView, id);
        }

        // findChildViewById searches the views below rootView, not rootView itself. A nested
        // layout and its own children are therefore all reachable from the root directly.
        id = R.id.cl_pk_pic_root;
        ConstraintLayout pkPicLayout = ViewBindings.findChildViewById(rootView, id);
        if (pkPicLayout == null) {
            throw missing(rootView, id);
        }

        id = R.id.iv_pk_1;
        NetImageView pk1Image = ViewBindings.findChildViewById(rootView, id);
        if (pk1Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.iv_pk_2;
        NetImageView pk2Image = ViewBindings.findChildViewById(rootView, id);
        if (pk2Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.iv_top_icon;
        RoundedImageView topIconImage = ViewBindings.findChildViewById(rootView, id);
        if (topIconImage == null) {
            throw missing(rootView, id);
        }

        // The avatar row layout is looked up like any leaf view. The five avatar images are not
        // checked to be its children.
        id = R.id.ll_avatar_root;
        LinearLayout avatarRootLayout = ViewBindings.findChildViewById(rootView, id);
        if (avatarRootLayout == null) {
            throw missing(rootView, id);
        }

        // No lookup and no null check here. The root is cast directly, so a root of another type
        // throws ClassCastException at this point, before the remaining lookups run, and no
        // missing-view message is produced.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;

        id = R.id.self_select_pk_1;
        NetImageView selfSelectPk1Image = ViewBindings.findChildViewById(rootView, id);
        if (selfSelectPk1Image == null) {
            throw missing(rootView, id);
        }

        id = R.id.self_select_pk_2;
        NetImageView selfSelectPk2Image = ViewBindings.findChildViewById(rootView, id);
        if (selfSelectPk2Image == null) {
            throw missing(rootView, id);
        }

        // The text views below follow the same pattern: the declared TextView type is enforced
        // when the generic result is assigned. A view of another type at one of these IDs throws
        // ClassCastException rather than the missing-view exception.
        id = R.id.tv_end_desc;
        TextView endDescText = ViewBindings.findChildViewById(rootView, id);
        if (endDescText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_pk_1;
        TextView pk1Text = ViewBindings.findChildViewById(rootView, id);
        if (pk1Text == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_pk_1_result;
        TextView pk1ResultText = ViewBindings.findChildViewById(rootView, id);
        if (pk1ResultText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_pk_1_result_percent;
        TextView pk1ResultPercentText = ViewBindings.findChildViewById(rootView, id);
        if (pk1ResultPercentText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_pk_2;
        TextView pk2Text = ViewBindings.findChildViewById(rootView, id);
        if (pk2Text == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_pk_2_result;
        TextView pk2ResultText = ViewBindings.findChildViewById(rootView, id);
        if (pk2ResultText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_pk_2_result_percent;
        TextView pk2ResultPercentText = ViewBindings.findChildViewById(rootView, id);
        if (pk2ResultPercentText == null) {
            throw missing(rootView, id);
        }

        // The title ID is taken from the cn.dorlalin.rtc R class. The item layout must use that same
        // constant.
        id = cn.dorlalin.rtc.R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        // The last lookup; reaching the constructor means all 22 child IDs resolved.
        id = R.id.tv_user_count;
        TextView userCountText = ViewBindings.findChildViewById(rootView, id);
        if (userCountText == null) {
            throw missing(rootView, id);
        }

        // rootView is cast again for rootLayout. It already passed the same cast above, so this
        // one cannot fail.
        return new TrendQaPkItemBinding(
                (ConstraintLayout) rootView,
                avatar1Image,
                avatar2Image,
                avatar3Image,
                avatar4Image,
                avatar5Image,
                pkPicLayout,
                pk1Image,
                pk2Image,
                topIconImage,
                avatarRootLayout,
                containerLayout,
                selfSelectPk1Image,
                selfSelectPk2Image,
                endDescText,
                pk1Text,
                pk1ResultText,
                pk1ResultPercentText,
                pk2Text,
                pk2ResultText,
                pk2ResultPercentText,
                titleText,
                userCountText);
    }

    /**
     * Builds the exception from the ID's full resource name. getResourceName throws
     * Resources.NotFoundException instead if the ID is unknown to the root's resources.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int missingId) {
        // Callers pass in the ID that just failed, and this turns it into text for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes 23 views, nine of them TextViews, six RoundedImageViews, four NetImageViews and three
     * ConstraintLayouts. Passing two same-typed arguments in swapped positions compiles but binds
     * the wrong views.
     */
    public TrendQaPkItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView avatar1Image,
            @NonNull RoundedImageView avatar2Image,
            @NonNull RoundedImageView avatar3Image,
            @NonNull RoundedImageView avatar4Image,
            @NonNull RoundedImageView avatar5Image,
            @NonNull ConstraintLayout pkPicLayout,
            @NonNull NetImageView pk1Image,
            @NonNull NetImageView pk2Image,
            @NonNull RoundedImageView topIconImage,
            @NonNull LinearLayout avatarRootLayout,
            @NonNull ConstraintLayout containerLayout,
            @NonNull NetImageView selfSelectPk1Image,
            @NonNull NetImageView selfSelectPk2Image,
            @NonNull TextView endDescText,
            @NonNull TextView pk1Text,
            @NonNull TextView pk1ResultText,
            @NonNull TextView pk1ResultPercentText,
            @NonNull TextView pk2Text,
            @NonNull TextView pk2ResultText,
            @NonNull TextView pk2ResultPercentText,
            @NonNull TextView titleText,
            @NonNull TextView userCountText) {
        this.rootLayout = rootLayout;
        this.avatar1Image = avatar1Image;
        this.avatar2Image = avatar2Image;
        this.avatar3Image = avatar3Image;
        this.avatar4Image = avatar4Image;
        this.avatar5Image = avatar5Image;
        this.pkPicLayout = pkPicLayout;
        this.pk1Image = pk1Image;
        this.pk2Image = pk2Image;
        this.topIconImage = topIconImage;
        this.avatarRootLayout = avatarRootLayout;
        // Through bind this is the root again. A direct constructor call may pass a different
        // layout, and then containerLayout and rootLayout no longer match.
        this.containerLayout = containerLayout;
        this.selfSelectPk1Image = selfSelectPk1Image;
        this.selfSelectPk2Image = selfSelectPk2Image;
        this.endDescText = endDescText;
        this.pk1Text = pk1Text;
        this.pk1ResultText = pk1ResultText;
        this.pk1ResultPercentText = pk1ResultPercentText;
        this.pk2Text = pk2Text;
        this.pk2ResultText = pk2ResultText;
        this.pk2ResultPercentText = pk2ResultPercentText;
        this.titleText = titleText;
        this.userCountText = userCountText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Typed access to the root for callers that need ConstraintLayout methods.
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Same object as getRootLayout, typed as View for the ViewBinding interface.
        return rootLayout;
    }
}
