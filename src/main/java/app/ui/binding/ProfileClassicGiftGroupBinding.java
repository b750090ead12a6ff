/*
 * Binds the profile_classic_gift_group layout to typed final fields: a background image, a
 * RecyclerView for the group's items, a jump text view, an arrow icon, a gradient title view and
 * six Guideline objects. The guidelines are ConstraintLayout positioning helpers, yet bind
 * requires each of them just like the visible views. Both inflate overloads hand the inflated root
 * to bind, which looks up eleven children in a fixed order and passes them to the constructor with
 * the root. A missing child raises a NullPointerException naming that child's resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

public final class ProfileClassicGiftGroupBinding implements ViewBinding {
    /**
     * Found through the ID iv_classic_gift_arrow, whose name differs from this field, so searching
     * the layout for arrowIv will not locate it.
     */
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final ImageView bgView;
    /**
     * Each of the six Guideline fields is a required lookup, so removing one from the layout makes
     * bind throw even though nothing is drawn for it.
     */
    @NonNull
    public final Guideline classicGiftHglRvBottom;
    @NonNull
    public final Guideline classicGiftHglRvTop;
    @NonNull
    public final Guideline classicGiftHglTitleBottom;
    @NonNull
    public final Guideline classicGiftHglTitleTop;
    @NonNull
    public final Guideline classicGiftVglContentEnd;
    @NonNull
    public final Guideline classicGiftVglContentStart;
    /**
     * bind only locates this RecyclerView. Adapter and layout manager setup is left to the caller.
     */
    @NonNull
    public final RecyclerView groupRv;
    @NonNull
    public final TextView jumpBt;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GradientDazzlingTextView titleView;

    @NonNull
    public static ProfileClassicGiftGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attachment, so the root's layout_ attributes are not
        // resolved against a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProfileClassicGiftGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the inflated layout, which bind needs;
        // attachment is done by hand below.
        View root = layoutInflater.inflate(R.layout.profile_classic_gift_group, viewGroup, false);
        // A true flag requires a non-null viewGroup, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameter order differs from field declaration order, with arrowIv placed after groupRv.
     * Direct callers must follow this signature, not the field list.
     */
    public ProfileClassicGiftGroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgView, @NonNull Guideline classicGiftHglRvBottom, @NonNull Guideline classicGiftHglRvTop, @NonNull Guideline classicGiftHglTitleBottom, @NonNull Guideline classicGiftHglTitleTop, @NonNull Guideline classicGiftVglContentEnd, @NonNull Guideline classicGiftVglContentStart, @NonNull RecyclerView groupRv, @NonNull ImageView arrowIv, @NonNull TextView jumpBt, @NonNull GradientDazzlingTextView titleView) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.classicGiftHglRvBottom = classicGiftHglRvBottom;
        this.classicGiftHglRvTop = classicGiftHglRvTop;
        this.classicGiftHglTitleBottom = classicGiftHglTitleBottom;
        this.classicGiftHglTitleTop = classicGiftHglTitleTop;
        this.classicGiftVglContentEnd = classicGiftVglContentEnd;
        this.classicGiftVglContentStart = classicGiftVglContentStart;
        this.groupRv = groupRv;
        this.arrowIv = arrowIv;
        this.jumpBt = jumpBt;
        this.titleView = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ProfileClassicGiftGroupBinding bind(@NonNull View view) {
        // Lookups run from bgView to titleView, and id is updated before each one so the error
        // names the first missing child.
        int id = R.id.bgView;
        ImageView bgView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (bgView != null) {
            id = R.id.classic_gift_hgl_rv_bottom;
            Guideline classicGiftHglRvBottom = (Guideline) ViewBindings.findChildViewById(view, id);
            if (classicGiftHglRvBottom != null) {
                id = R.id.classic_gift_hgl_rv_top;
                Guideline classicGiftHglRvTop = (Guideline) ViewBindings.findChildViewById(view, id);
                if (classicGiftHglRvTop != null) {
                    id = R.id.classic_gift_hgl_title_bottom;
                    Guideline classicGiftHglTitleBottom = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (classicGiftHglTitleBottom != null) {
                        id = R.id.classic_gift_hgl_title_top;
                        Guideline classicGiftHglTitleTop = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (classicGiftHglTitleTop != null) {
                            id = R.id.classic_gift_vgl_content_end;
                            Guideline classicGiftVglContentEnd = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (classicGiftVglContentEnd != null) {
                                id = R.id.classic_gift_vgl_content_start;
                                Guideline classicGiftVglContentStart = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (classicGiftVglContentStart != null) {
                                    id = R.id.groupRv;
                                    RecyclerView groupRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (groupRv != null) {
                                        id = R.id.iv_classic_gift_arrow;
                                        ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (arrowIv != null) {
                                            id = R.id.jumpBt;
                                            TextView jumpBt = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (jumpBt != null) {
                                                // This ID comes from the cn.lannenia.im module's R
                                                // class, not this module's, so the layout must use
                                                // that ID for the title.
                                                id = cn.lannenia.im.R.id.titleView;
                                                GradientDazzlingTextView titleView = (GradientDazzlingTextView) ViewBindings.findChildViewById(view, id);
                                                if (titleView != null) {
                                                    // The root is cast to ConstraintLayout only after
                                                    // all eleven lookups succeed, so a wrong root type
                                                    // surfaces as a ClassCastException at this point.
                                                    return new ProfileClassicGiftGroupBinding((ConstraintLayout) view, bgView, classicGiftHglRvBottom, classicGiftHglRvTop, classicGiftHglTitleBottom, classicGiftHglTitleTop, classicGiftVglContentEnd, classicGiftVglContentStart, groupRv, arrowIv, jumpBt, titleView);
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
        // For example, if only classic_gift_hgl_title_top is absent, id still holds that ID when
        // the chain falls through, and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
