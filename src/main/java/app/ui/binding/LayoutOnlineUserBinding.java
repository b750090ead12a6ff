/*
 * Binds the layout_online_user layout, whose root is a LinearLayoutCompat. The root holds three
 * user slots, each with an avatar and crown icon, plus name texts, a diamond count, an online
 * count, a "more" text and a VIP avatar group. The inflate overloads build the view tree and pass
 * it to bind. bind casts the root, then resolves seventeen child ids in one fixed nested chain and
 * returns a binding only if every one is found. The first id that fails is reported in an
 * exception, and the views found before it are discarded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Holds nineteen final view references. rootLayout and compatLayout point to the same root object
 * when built by bind.
 */
public final class LayoutOnlineUserBinding implements ViewBinding {

    /**
     * Returned by getRoot and getRootLayout. bind passes the cast root here.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;
    /**
     * bind passes the same object as rootLayout here, so the two fields are interchangeable when
     * built that way.
     */
    @NonNull
    public final LinearLayoutCompat compatLayout;
    /**
     * Looked up under diamond_count_user1.
     */
    @NonNull
    public final AppCompatTextView diamondCountText;
    /**
     * The three crown icons map to icon_crown_1 through icon_crown_3 in that order.
     */
    @NonNull
    public final AppCompatImageView crownIcon1;
    @NonNull
    public final AppCompatImageView crownIcon2;
    @NonNull
    public final AppCompatImageView crownIcon3;
    /**
     * The three avatars map to iv_online_user1 through iv_online_user3. They are the image class
     * from the common image package, with no setup here.
     */
    @NonNull
    public final RoundedImageView onlineAvatar1;
    @NonNull
    public final RoundedImageView onlineAvatar2;
    @NonNull
    public final RoundedImageView onlineAvatar3;
    @NonNull
    public final AppCompatTextView moreText;
    /**
     * The containers online_user_1 through online_user_3, one per user slot.
     */
    @NonNull
    public final ConstraintLayout onlineUser1Layout;
    @NonNull
    public final ConstraintLayout onlineUser2Layout;
    @NonNull
    public final ConstraintLayout onlineUser3Layout;
    /**
     * Plain TextView under tv_online_num, unlike the AppCompatTextView fields.
     */
    @NonNull
    public final TextView onlineNumText;
    /**
     * Name texts exist only for slots 2 and 3, under tv_online_user2 and tv_online_user3.
     */
    @NonNull
    public final AppCompatTextView onlineUserName2;
    @NonNull
    public final AppCompatTextView onlineUserName3;
    /**
     * The VIP group is made of this avatar, its background view under vip_avatar_bg, and the
     * FrameLayout under vip_view_fl.
     */
    @NonNull
    public final RoundedImageView vipAvatar;
    /**
     * Typed as plain View, so any view class under vip_avatar_bg passes the lookup.
     */
    @NonNull
    public final View vipAvatarBg;
    /**
     * The FrameLayout found under vip_view_fl.
     */
    @NonNull
    public final FrameLayout vipViewLayout;

    /**
     * Assigns all nineteen arguments in order, with no checks. When calling directly, the first
     * two arguments would normally be the same root object, matching what bind passes.
     */
    public LayoutOnlineUserBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat compatLayout,
            @NonNull AppCompatTextView diamondCountText, @NonNull AppCompatImageView crownIcon1,
            @NonNull AppCompatImageView crownIcon2, @NonNull AppCompatImageView crownIcon3,
            @NonNull RoundedImageView onlineAvatar1, @NonNull RoundedImageView onlineAvatar2,
            @NonNull RoundedImageView onlineAvatar3, @NonNull AppCompatTextView moreText,
            @NonNull ConstraintLayout onlineUser1Layout, @NonNull ConstraintLayout onlineUser2Layout,
            @NonNull ConstraintLayout onlineUser3Layout, @NonNull TextView onlineNumText,
            @NonNull AppCompatTextView onlineUserName2, @NonNull AppCompatTextView onlineUserName3,
            @NonNull RoundedImageView vipAvatar, @NonNull View vipAvatarBg, @NonNull FrameLayout vipViewLayout) {
        this.rootLayout = rootLayout;
        this.compatLayout = compatLayout;
        this.diamondCountText = diamondCountText;
        this.crownIcon1 = crownIcon1;
        this.crownIcon2 = crownIcon2;
        this.crownIcon3 = crownIcon3;
        this.onlineAvatar1 = onlineAvatar1;
        this.onlineAvatar2 = onlineAvatar2;
        this.onlineAvatar3 = onlineAvatar3;
        this.moreText = moreText;
        this.onlineUser1Layout = onlineUser1Layout;
        this.onlineUser2Layout = onlineUser2Layout;
        this.onlineUser3Layout = onlineUser3Layout;
        this.onlineNumText = onlineNumText;
        this.onlineUserName2 = onlineUserName2;
        this.onlineUserName3 = onlineUserName3;
        this.vipAvatar = vipAvatar;
        this.vipAvatarBg = vipAvatarBg;
        this.vipViewLayout = vipViewLayout;
    }

    /**
     * Returns the LinearLayoutCompat root, which is the same object as compatLayout when built by
     * bind.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach.
     */
    @NonNull
    public static LayoutOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added to it here after
     * inflation.
     */
    @NonNull
    public static LayoutOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the root view, not the parent, comes back and is
        // handed to bind.
        View root = inflater.inflate(R.layout.layout_online_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed before the constructor runs. Nesting depth equals lookup order, so
     * the earliest missing view in this sequence is the one reported.
     */
    @NonNull
    public static LayoutOnlineUserBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayoutCompat throws
        // ClassCastException even if all children exist.
        LinearLayoutCompat compatLayout = (LinearLayoutCompat) rootView;
        // scannedById is overwritten before each lookup, so at any failure it holds the id that
        // returned null.
        int scannedById = R.id.diamond_count_user1;
        AppCompatTextView diamondCountText = ViewBindings.findChildViewById(rootView, scannedById);
        if (diamondCountText != null) {
            scannedById = R.id.icon_crown_1;
            AppCompatImageView crownIcon1 = ViewBindings.findChildViewById(rootView, scannedById);
            if (crownIcon1 != null) {
                scannedById = R.id.icon_crown_2;
                AppCompatImageView crownIcon2 = ViewBindings.findChildViewById(rootView, scannedById);
                if (crownIcon2 != null) {
                    scannedById = R.id.icon_crown_3;
                    AppCompatImageView crownIcon3 = ViewBindings.findChildViewById(rootView, scannedById);
                    if (crownIcon3 != null) {
                        // Avatar lookups follow the crown lookups, so a layout missing both a
                        // crown and an avatar reports the crown.
                        scannedById = R.id.iv_online_user1;
                        RoundedImageView onlineAvatar1 = ViewBindings.findChildViewById(rootView, scannedById);
                        if (onlineAvatar1 != null) {
                            scannedById = R.id.iv_online_user2;
                            RoundedImageView onlineAvatar2 = ViewBindings.findChildViewById(rootView, scannedById);
                            if (onlineAvatar2 != null) {
                                scannedById = R.id.iv_online_user3;
                                RoundedImageView onlineAvatar3 = ViewBindings.findChildViewById(rootView, scannedById);
                                if (onlineAvatar3 != null) {
                                    scannedById = R.id.moreTv;
                                    AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, scannedById);
                                    if (moreText != null) {
                                        // The slot containers are checked after the "more" text
                                        // and before the count and name texts.
                                        scannedById = R.id.online_user_1;
                                        ConstraintLayout onlineUser1Layout = ViewBindings.findChildViewById(rootView, scannedById);
                                        if (onlineUser1Layout != null) {
                                            scannedById = R.id.online_user_2;
                                            ConstraintLayout onlineUser2Layout = ViewBindings.findChildViewById(rootView, scannedById);
                                            if (onlineUser2Layout != null) {
                                                scannedById = R.id.online_user_3;
                                                ConstraintLayout onlineUser3Layout = ViewBindings.findChildViewById(rootView, scannedById);
                                                if (onlineUser3Layout != null) {
                                                    // From here, only the online count, two names and
                                                    // the VIP group remain.
                                                    scannedById = R.id.tv_online_num;
                                                    TextView onlineNumText = ViewBindings.findChildViewById(rootView, scannedById);
                                                    if (onlineNumText != null) {
                                                        scannedById = R.id.tv_online_user2;
                                                        AppCompatTextView onlineUserName2 = ViewBindings.findChildViewById(rootView, scannedById);
                                                        if (onlineUserName2 != null) {
                                                            scannedById = R.id.tv_online_user3;
                                                            AppCompatTextView onlineUserName3 = ViewBindings.findChildViewById(rootView, scannedById);
                                                            if (onlineUserName3 != null) {
                                                                scannedById = R.id.vip_avatar;
                                                                RoundedImageView vipAvatar = ViewBindings.findChildViewById(rootView, scannedById);
                                                                if (vipAvatar != null) {
                                                                    scannedById = R.id.vip_avatar_bg;
                                                                    View vipAvatarBg = ViewBindings.findChildViewById(rootView, scannedById);
                                                                    if (vipAvatarBg != null) {
                                                                        // Final lookup. Passing this check means all
                                                                        // seventeen children were found.
                                                                        scannedById = R.id.vip_view_fl;
                                                                        FrameLayout vipViewLayout = ViewBindings.findChildViewById(rootView, scannedById);
                                                                        if (vipViewLayout != null) {
                                                                            // compatLayout fills both the rootLayout and
                                                                            // compatLayout parameters, making the two fields the
                                                                            // same object.
                                                                            return new LayoutOnlineUserBinding(compatLayout,
                                                                                    compatLayout, diamondCountText, crownIcon1, crownIcon2,
                                                                                    crownIcon3, onlineAvatar1, onlineAvatar2, onlineAvatar3,
                                                                                    moreText, onlineUser1Layout, onlineUser2Layout, onlineUser3Layout,
                                                                                    onlineNumText, onlineUserName2, onlineUserName3, vipAvatar,
                                                                                    vipAvatarBg, vipViewLayout);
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
        // Reached from any failed check. For example, if the chain passes through online_user_2
        // but online_user_3 is missing, scannedById holds the online_user_3 id and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(scannedById);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same object as getRoot, but typed as LinearLayoutCompat.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }
}
