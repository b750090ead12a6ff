/*
 * Binds the views of the dispatch_order_detail_dialog layout to typed final fields, including a
 * rounded avatar image, typeface text views and a loading view from shared view packages. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind. Both paths end in bind, which resolves sixteen child views by ID in a fixed order
 * and hands them to the constructor with the root. One of those IDs is taken from another module's
 * R class, so the layout and that module must agree on it. Any missing view makes bind throw
 * before an instance exists, so a binding returned by bind has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DispatchOrderDetailDialogBinding implements ViewBinding {
    @NonNull
    public final TextView actionBtn;
    @NonNull
    public final FrameLayout actionLayout;
    /**
     * bind casts the view found at R.id.cancelTxt to FrameLayout, so that layout element must be a
     * FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout cancelTxt;
    @NonNull
    public final ImageView contentBgIv;
    @NonNull
    public final TextView contentTxt;
    @NonNull
    public final ImageView detailBgIv;
    @NonNull
    public final TextView errorDescTv;
    @NonNull
    public final ImageView errorView;
    @NonNull
    public final LinearLayout privateChatQuotaLl;
    /**
     * bind casts to TypeFontTextView, so a plain TextView at this ID would raise a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TypeFontTextView privateChatQuotaTxt;
    @NonNull
    public final LinearLayout remainTimeLl;
    @NonNull
    public final TypeFontTextView remainTimeTxt;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView typeTagIv;
    @NonNull
    public final RoundedImageView userAvatarIv;
    @NonNull
    public final TextView userNameTxt;
    /**
     * bind requires this loading view like every other child, so it must be present in the layout
     * even when it is not shown.
     */
    @NonNull
    public final LoadingView verifyLoadingView;

    @NonNull
    public static DispatchOrderDetailDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching. The root's layout_ attributes then have
        // no parent to resolve against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DispatchOrderDetailDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the inflated view, not the parent, is what bind
        // receives.
        View root = layoutInflater.inflate(R.layout.dispatch_order_detail_dialog, viewGroup, false);
        // A true flag with a null viewGroup throws a NullPointerException from addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores references only and performs no lookups or checks. Building an instance directly
     * skips the presence checks that bind performs.
     */
    public DispatchOrderDetailDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView actionBtn, @NonNull FrameLayout actionLayout, @NonNull FrameLayout cancelTxt, @NonNull ImageView contentBgIv, @NonNull TextView contentTxt, @NonNull ImageView detailBgIv, @NonNull TextView errorDescTv, @NonNull ImageView errorView, @NonNull LinearLayout privateChatQuotaLl, @NonNull TypeFontTextView privateChatQuotaTxt, @NonNull LinearLayout remainTimeLl, @NonNull TypeFontTextView remainTimeTxt, @NonNull ImageView typeTagIv, @NonNull RoundedImageView userAvatarIv, @NonNull TextView userNameTxt, @NonNull LoadingView verifyLoadingView) {
        this.rootLayout = rootLayout;
        this.actionBtn = actionBtn;
        this.actionLayout = actionLayout;
        this.cancelTxt = cancelTxt;
        this.contentBgIv = contentBgIv;
        this.contentTxt = contentTxt;
        this.detailBgIv = detailBgIv;
        this.errorDescTv = errorDescTv;
        this.errorView = errorView;
        this.privateChatQuotaLl = privateChatQuotaLl;
        this.privateChatQuotaTxt = privateChatQuotaTxt;
        this.remainTimeLl = remainTimeLl;
        this.remainTimeTxt = remainTimeTxt;
        this.typeTagIv = typeTagIv;
        this.userAvatarIv = userAvatarIv;
        this.userNameTxt = userNameTxt;
        this.verifyLoadingView = verifyLoadingView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootLayout, typed as View to satisfy the
        // ViewBinding contract.
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DispatchOrderDetailDialogBinding bind(@NonNull View view) {
        // Unlike the welfare dialog binding, the root is not cast until construction, so a missing
        // child is reported before a wrong root type could be. id tracks the lookup in progress
        // for the error message.
        int id = R.id.actionBtn;
        TextView actionBtn = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionBtn != null) {
            id = R.id.actionLayout;
            FrameLayout actionLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (actionLayout != null) {
                id = R.id.cancelTxt;
                FrameLayout cancelTxt = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (cancelTxt != null) {
                    id = R.id.contentBgIv;
                    ImageView contentBgIv = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (contentBgIv != null) {
                        // This ID comes from the cn.lannenia.im module's R class, not this module's,
                        // so the layout must use that shared ID for the content text.
                        id = cn.lannenia.im.R.id.contentTxt;
                        TextView contentTxt = (TextView) ViewBindings.findChildViewById(view, id);
                        if (contentTxt != null) {
                            id = R.id.detailBgIv;
                            ImageView detailBgIv = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (detailBgIv != null) {
                                id = R.id.errorDescTv;
                                TextView errorDescTv = (TextView) ViewBindings.findChildViewById(view, id);
                                if (errorDescTv != null) {
                                    id = R.id.errorView;
                                    ImageView errorView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (errorView != null) {
                                        id = R.id.privateChatQuotaLl;
                                        LinearLayout privateChatQuotaLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (privateChatQuotaLl != null) {
                                            id = R.id.privateChatQuotaTxt;
                                            TypeFontTextView privateChatQuotaTxt = (TypeFontTextView) ViewBindings.findChildViewById(view, id);
                                            if (privateChatQuotaTxt != null) {
                                                id = R.id.remainTimeLl;
                                                LinearLayout remainTimeLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (remainTimeLl != null) {
                                                    id = R.id.remainTimeTxt;
                                                    TypeFontTextView remainTimeTxt = (TypeFontTextView) ViewBindings.findChildViewById(view, id);
                                                    if (remainTimeTxt != null) {
                                                        id = R.id.typeTagIv;
                                                        ImageView typeTagIv = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (typeTagIv != null) {
                                                            id = R.id.userAvatarIv;
                                                            RoundedImageView userAvatarIv = (RoundedImageView) ViewBindings.findChildViewById(view, id);
                                                            if (userAvatarIv != null) {
                                                                id = R.id.userNameTxt;
                                                                TextView userNameTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (userNameTxt != null) {
                                                                    id = R.id.verifyLoadingView;
                                                                    LoadingView verifyLoadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
                                                                    if (verifyLoadingView != null) {
                                                                        // The root is cast to ConstraintLayout only here. A
                                                                        // root of another type passes every lookup and then
                                                                        // fails with a ClassCastException.
                                                                        return new DispatchOrderDetailDialogBinding((ConstraintLayout) view, actionBtn, actionLayout, cancelTxt, contentBgIv, contentTxt, detailBgIv, errorDescTv, errorView, privateChatQuotaLl, privateChatQuotaTxt, remainTimeLl, remainTimeTxt, typeTagIv, userAvatarIv, userNameTxt, verifyLoadingView);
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
        // The chain stops at the first null. For example, if both actionBtn and verifyLoadingView
        // are missing, only actionBtn's resource name is reported, and the second gap shows up
        // only after the first is fixed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
